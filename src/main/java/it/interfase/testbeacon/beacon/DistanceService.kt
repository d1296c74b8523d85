package it.interfase.testbeacon.beacon

import kotlin.math.pow

class DistanceService {

    /**
     * Example: rssiAtOneMeter -59, rssi -69, path loss 2 gives 10^(10/20), about 3.16 m.
     */
    fun estimateSimpleDistance(rssi: Int, rssiAtOneMeter: Int, beaconPathLoss: Double): Double {
        // gli RSSI sono sempre valori negativi
        // Scientific formula
        return 10.0.pow((rssiAtOneMeter - rssi) / (10 * beaconPathLoss))
    }
}
