/*
 * Keeps the set of tracked beacons, merges each new batch of scan results into it and moves
 * beacons between proximity states. Each beacon is held twice, in a list sorted by id3 and in a
 * map keyed by id3, so adding and removing must change both. A known beacon gets its rssi and
 * distance refreshed, and its state is checked against its configured distance threshold.
 */
package it.interfase.testbeacon.beacon.model

import android.util.Log
import it.interfase.testbeacon.beacon.BeaconProximityListener
import it.interfase.testbeacon.configuration.model.Configurations

class AamiraManagedBeacons(
    var beaconProximityListener: BeaconProximityListener?,
) {
    val MAX_LOST_CYCLES: Int = 10

    companion object {
        val TAG = "OutputProximityBeaconActivity"
    }

    var aamiraBeacons = ArrayList<AamiraBeacon>()
    var aamiraBeaconsMap = HashMap<String, AamiraBeacon>()

    fun reset() {
        aamiraBeacons.clear()
        aamiraBeaconsMap.clear()
    }

    fun updateBeacons(beacons: Collection<AamiraBeacon>, shouldRemove: Boolean = true) {
        beacons.forEach {
            var found = false
            for (aamiraBeacon in aamiraBeacons) {
                // A match needs all three identifiers, but the map is keyed by id3 alone, so
                // beacons sharing an id3 replace each other in the map.
                if (aamiraBeacon.id1 == it.id1 && aamiraBeacon.id2 == it.id2 && aamiraBeacon.id3 == it.id3) {
                    Log.d(TAG, "Updating beacon with id3 ${it.id3}")
                    aamiraBeacon.rssi = it.rssi
                    aamiraBeacon.distance = it.distance
                    updateBeaconState(aamiraBeacon)
                    found = true
                    break
                }
            }

            // New beacons start as IN_RANGE and are not checked against the threshold until a
            // later batch, so no callback fires on the first sighting.
            if (!found) {
                Log.d(TAG, "Adding beacon with id3 ${it.id3}")
                val addedBeacon: AamiraBeacon = addAamiraBeacon(
                    it.id1,
                    it.id2,
                    it.id3,
                    it.rssi,
                    it.distance,
                    it.txPower
                )
                aamiraBeaconsMap[addedBeacon.id3] = addedBeacon
            }
        }
    }

    fun addAamiraBeacon(
        id1: String,
        id2: String,
        id3: String,
        rssi: Int,
        distance: Double,
        txPower: Int
    ): AamiraBeacon {
        val aamiraBeacon = AamiraBeacon()
        aamiraBeacon.id1 = id1
        aamiraBeacon.id2 = id2
        aamiraBeacon.id3 = id3
        aamiraBeacon.rssi = rssi
        aamiraBeacon.distance = distance
        aamiraBeacon.txPower = txPower
        aamiraBeacon.state = AamiraBeaconState.IN_RANGE

        aamiraBeacons.add(aamiraBeacon)
        if (aamiraBeacons.size > 1)
            aamiraBeacons.sortBy { it.id3 }

        return aamiraBeacon
    }

    fun updateBeaconState(aamiraBeacon: AamiraBeacon) {
        // Throws if no configuration exists for this id3, so every tracked beacon needs an entry
        // in Configurations.
        val beaconConfiguration = Configurations.getBeaconConfiguration(aamiraBeacon.id3)!!

        if (aamiraBeacon.distance < beaconConfiguration.distance) {
            // The listener fires only when a beacon enters VERY_CLOSE, not on every update while
            // it stays close.
            if (aamiraBeacon.state != AamiraBeaconState.VERY_CLOSE) {
                beaconProximityListener?.onVeryClose(aamiraBeacon.id3)
                aamiraBeacon.state = AamiraBeaconState.VERY_CLOSE
            }
        } else {
            // Example: with a threshold of 1.5, a distance of 1.2 sets VERY_CLOSE and notifies
            // once, then 2.0 sets LOST, so a later 1.2 notifies again.
            aamiraBeacon.state = AamiraBeaconState.LOST
        }
    }

    fun removeAamiraBeacon(id3: String) {
        // An unknown id3 is ignored, and the instance taken from the map is the one removed from
        // the list.
        aamiraBeaconsMap[id3]?.let {
            aamiraBeacons.remove(it)
            aamiraBeaconsMap.remove(id3)
        }
    }

    fun getAamiraBeacon(id3: String): AamiraBeacon? {
        return aamiraBeaconsMap[id3]
    }
}
