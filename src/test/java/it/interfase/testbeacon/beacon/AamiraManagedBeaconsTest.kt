/*
 * Feeds one beacon, id3 7 with a configured distance of 2.0, to AamiraManagedBeacons at chosen
 * distances and records each onVeryClose call.
 */
package it.interfase.testbeacon.beacon

import it.interfase.testbeacon.beacon.model.AamiraBeacon
import it.interfase.testbeacon.beacon.model.AamiraBeaconState
import it.interfase.testbeacon.beacon.model.AamiraManagedBeacons
import it.interfase.testbeacon.configuration.model.BeaconConfiguration
import it.interfase.testbeacon.configuration.model.Configurations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AamiraManagedBeaconsTest {

    @Test
    fun aBeaconIsAnnouncedOnceOnEnteringItsDistanceAndAgainAfterLeaving() {
        Configurations.beaconConfigurations = listOf(BeaconConfiguration("7", "1").apply { distance = 2.0 })
        val announced = mutableListOf<String>()
        val beacons = AamiraManagedBeacons(object : BeaconProximityListener {
            override fun onVeryClose(id3: String) {
                announced.add(id3)
            }
        })
        // Each call is one ranging update with a single sighting; the state read back is that of
        // the kept entry.
        fun seenAt(distance: Double): AamiraBeaconState {
            beacons.updateBeacons(listOf(AamiraBeacon().apply { id3 = "7"; this.distance = distance }))
            return beacons.getAamiraBeacon("7")!!.state
        }

        // A first sighting at 1.0 is only IN_RANGE and announces nothing.
        assertEquals(AamiraBeaconState.IN_RANGE, seenAt(1.0))
        assertEquals(emptyList<String>(), announced)
        // At 1.5 it turns VERY_CLOSE and is announced; staying close at 0.5 adds no second
        // announcement.
        assertEquals(AamiraBeaconState.VERY_CLOSE, seenAt(1.5))
        assertEquals(AamiraBeaconState.VERY_CLOSE, seenAt(0.5))
        assertEquals(listOf("7"), announced)
        // At exactly the configured 2.0 it counts as LOST, so the next close sighting at 1.0 is
        // announced again.
        assertEquals(AamiraBeaconState.LOST, seenAt(2.0))
        assertEquals(AamiraBeaconState.VERY_CLOSE, seenAt(1.0))
        assertEquals(listOf("7", "7"), announced)
        // Repeated sightings of the same id3 update one entry.
        assertEquals(1, beacons.aamiraBeacons.size)
    }
}
