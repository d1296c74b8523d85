/*
 * Exercises the beacon proximity screen by calling its rangeNotifier directly with AltBeacon
 * Beacon objects, then reading the rendered list rows, the spoken text, the latest toast and the
 * page URL. The button toggles ranging between START and STOP, and stopping clears the list.
 * Expected distances follow 10^((txPower − rssi) / 20) with txPower -59. addDataDomacioBeacon
 * smooths successive readings of one beacon. Destroying the activity must remove the notifier,
 * clear isRanging and shut TextToSpeech down.
 */
package it.interfase.testbeacon.oproximitybeacon

import android.os.Looper
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import it.interfase.testbeacon.R
import it.interfase.testbeacon.webTabUrl
import it.interfase.testbeacon.beacon.model.AamiraBeacon
import org.altbeacon.beacon.Beacon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import kotlin.math.pow

@RunWith(RobolectricTestRunner::class)
class DomacioProximityActivityTest {

    /**
     * Every test beacon shares id1, id2 and txPower, so only id3 and the RSSI tell readings apart.
     */
    private fun beacon(id3: String, rssi: Int): Beacon = Beacon.Builder()
        .setId1("f7826da6-4fa2-4e98-8024-bc5b71e0893e").setId2("1").setId3(id3)
        .setRssi(rssi).setTxPower(-59).build()

    /**
     * Inflates a fresh row from the adapter, so it reflects the list's data at the time of the
     * call.
     */
    private fun row(list: ListView, position: Int, id: Int): String =
        list.adapter.getView(position, null, list).findViewById<TextView>(id).text.toString()

    @Test
    fun rangedBeaconsAreListedAndArrivalIsAnnounced() {
        val activity = Robolectric.buildActivity(DomacioProximityActivity::class.java).setup().get()
        // Idling the main looper lets work posted to the main thread during setup run before the
        // button is used.
        shadowOf(Looper.getMainLooper()).idle()
        val button = activity.findViewById<Button>(R.id.buttonRanging)
        assertEquals("START", button.text)
        button.performClick()
        assertEquals("STOP", button.text)

        // 999 is not configured and is skipped; 101 is seen far (new beacons start in range).
        activity.rangeNotifier.didRangeBeaconsInRegion(mutableListOf(beacon("999", -40), beacon("101", -80)), activity.beaconRegion)
        val list = activity.findViewById<ListView>(R.id.beaconList)
        assertEquals(1, list.adapter.count)
        assertEquals("101", row(list, 0, R.id.beaconPositionId3))
        assertEquals("-80dB\n-59dBm", row(list, 0, R.id.beaconPositionRssi))
        // (−59 − (−80)) / 20 = 1.05, and 10^1.05 ≈ 11.22.
        assertEquals("11.22 metri", row(list, 0, R.id.beaconPositionDistance))
        assertEquals("L", row(list, 0, R.id.beaconPositionState))

        // Within its configured 2 m: spoken, page loaded, toast shown.
        activity.rangeNotifier.didRangeBeaconsInRegion(mutableListOf(beacon("101", -50)), activity.beaconRegion)
        // 10^((−59 + 50) / 20) = 10^−0.45 ≈ 0.35, which is the new reading alone with no trace of
        // the earlier -80.
        assertEquals("0.35 metri", row(list, 0, R.id.beaconPositionDistance))
        assertEquals("V", row(list, 0, R.id.beaconPositionState))
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals(listOf("Sei arrivato a Ingresso"), speech.spokenTextList)
        assertEquals("Scheda html caricata per Ingresso", ShadowToast.getTextOfLatestToast())

        assertEquals("file:///storage/emulated/0/Documents/aamira/html/ingresso.html", webTabUrl(activity))

        button.performClick()
        assertEquals("START", button.text)
        assertTrue(activity.beaconList.aamiraBeacons.isEmpty())
    }

    @Test
    fun oneReadingIsUsedRawAndSeveralAreSmoothed() {
        // The activity is only constructed, not set up, so addDataDomacioBeacon is called on an
        // activity whose lifecycle never ran.
        val activity = Robolectric.buildActivity(DomacioProximityActivity::class.java).get()
        val beacon = AamiraBeacon().apply { id3 = "101"; txPower = -59 }

        activity.addDataDomacioBeacon(beacon, -69)
        assertEquals(10.0.pow(0.5), beacon.distance, 1e-9)
        // -69 and -79 smooth to -74, not the raw -79 (10 m).
        activity.addDataDomacioBeacon(beacon, -79)
        // With -74, (−59 + 74) / 20 = 0.75, so the distance is about 5.62 m.
        assertEquals(10.0.pow(0.75), beacon.distance, 1e-9)
    }

    @Test
    fun destroyingTheScreenStopsRangingAndShutsSpeechDown() {
        val controller = Robolectric.buildActivity(DomacioProximityActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<Button>(R.id.buttonRanging).performClick()
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

        // Pausing and stopping before destroy follows the real lifecycle order, so teardown is
        // reached through the normal path.
        controller.pause().stop().destroy()
        assertFalse(activity.beaconManager.rangingNotifiers.contains(activity.rangeNotifier))
        assertFalse(activity.isRanging)
        assertTrue(speech.isShutdown)
    }
}
