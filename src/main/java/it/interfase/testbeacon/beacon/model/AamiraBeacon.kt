/*
 * Mutable record of one tracked beacon: its identifiers, last reading, distance and proximity
 * state, plus a rolling window of timestamped RSSI samples. The window holds at most 20 samples
 * and drops the oldest first. Reading it with a time cutoff also deletes the older samples for
 * good.
 */
package it.interfase.testbeacon.beacon.model

class AamiraBeacon {
    var rssi: Int = 0
    var id1: String = "00000000-0000-0000-0000-000000000000"
    var id2: String = "0"
    var id3: String = "0"
    var distance: Double = -1.0
    var state: AamiraBeaconState = AamiraBeaconState.UNKNOWN
    var txPower: Int = -1
    var counterLossStrikes: Int = 0
    val rssiAtTimeList: MutableList<RssiAtTime> = mutableListOf()

    fun resetRssiAtTimeList() {
        rssiAtTimeList.clear()
    }

    fun getRssiAfterTime(timestamp: Long): IntArray {
        removeOldRssiValues(timestamp)
        return rssiAtTimeList.map{ rssiAtTimestamp -> rssiAtTimestamp.rssi }.toIntArray()
    }

    fun addRssiAtTime(rssi: Int, timestamp: Long) {
        rssiAtTimeList.add(RssiAtTime(rssi, timestamp))
        if(rssiAtTimeList.size > 20) {
            rssiAtTimeList.removeAt(0)
        }
    }

    fun removeOldRssiValues(timestamp: Long) {
        rssiAtTimeList.removeIf { rssiAtTimestamp -> rssiAtTimestamp.timestamp < timestamp }
    }

    fun getAverageRssi(): Int {
        // An empty window averages to NaN, which toInt turns into 0.
        return rssiAtTimeList.map{ rssiAtTimestamp -> rssiAtTimestamp.rssi }.average().toInt()
    }

    data class RssiAtTime (
        val rssi: Int,
        val timestamp: Long = 0
    )
}
