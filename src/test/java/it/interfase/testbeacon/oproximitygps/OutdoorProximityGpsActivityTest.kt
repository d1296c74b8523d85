/*
 * Feeds fixes to OutdoorProximityGpsActivity.handleNewLocation and reads back the points list, the
 * spoken text, the toasts and the loaded page. The points come from the shared
 * Configurations.pois: Piazza Unità d'Italia, Molo Audace and Castello di San Giusto, in list
 * order. A point moves from "U" to "V" when a fix falls inside its radius, which speaks once,
 * shows a toast and loads its page. Leaving the radius or stopping the screen puts it back to "U",
 * so a later entry is announced again. A point with audio off is entered without speech.
 */
package it.interfase.testbeacon.oproximitygps

import android.location.Location
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import it.interfase.testbeacon.R
import it.interfase.testbeacon.webTabUrl
import it.interfase.testbeacon.configuration.model.Configurations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OutdoorProximityGpsActivityTest {

    private fun fix(latitude: Double, longitude: Double) = Location("gps").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * Each row is read as label, air distance and state, so the state is index 2.
     */
    private fun rows(activity: OutdoorProximityGpsActivity): List<List<String>> {
        val list = activity.findViewById<ListView>(R.id.poisList)
        return (0 until list.adapter.count).map { position ->
            val row = list.adapter.getView(position, null, list)
            listOf(R.id.label, R.id.airDistance, R.id.pointState).map { row.findViewById<TextView>(it).text.toString() }
        }
    }

    /**
     * Reads the spoken list of the most recently created TextToSpeech instance.
     */
    private fun spoken() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList

    @Test
    fun fixesListThePointsAndEnteringARadiusIsAnnouncedOnce() {
        // No location permission is granted here: the screen opens and requests nothing.
        val activity = Robolectric.buildActivity(OutdoorProximityGpsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.handleNewLocation(fix(45.6480, 13.7700))
        // Coordinates are shown as Kotlin prints a Double, so 45.6480 appears as 45.648.
        assertEquals("(45.648, 13.77)", activity.findViewById<TextView>(R.id.actualCoordinates).text.toString())
        assertEquals(listOf("U", "U", "U"), rows(activity).map { it[2] })

        val piazza = fix(45.6503, 13.7676)
        activity.handleNewLocation(piazza)
        // The same fix twice must still give one announcement and one toast, since the point is
        // already "V".
        activity.handleNewLocation(piazza)
        // The air distance is Location.distanceTo truncated to whole metres.
        val moloMetres = piazza.distanceTo(fix(45.6507, 13.765)).toInt()
        assertEquals(listOf("Piazza Unità d'Italia", "0 metri", "V"), rows(activity)[0])
        assertEquals(listOf("Molo Audace", "$moloMetres metri", "U"), rows(activity)[1])
        assertEquals(listOf("Sei arrivato a Piazza Unità d'Italia"), spoken())
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("Scheda html caricata per Piazza Unità d'Italia", ShadowToast.getTextOfLatestToast())

        // Leaving the radius resets the point, so coming back announces it again.
        activity.handleNewLocation(fix(45.6480, 13.7700))
        assertEquals("U", rows(activity)[0][2])
        activity.handleNewLocation(piazza)
        assertEquals(2, spoken().size)

        assertEquals("file:///storage/emulated/0/Documents/aamira/html/piazza_unita.html", webTabUrl(activity))
    }

    @Test
    fun theRadiusIsStrictAndStoppingTheScreenResetsThePoints() {
        // Setting every radius to 20 m changes the shared Configurations.pois before the screen
        // opens, so the later checks depend on this value rather than on the configured radius.
        Configurations.pois.forEach { it.distance = 20f }
        val controller = Robolectric.buildActivity(OutdoorProximityGpsActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val molo = fix(45.6507, 13.765)
        // About 22 m north, then 17 m south of Molo Audace.
        activity.handleNewLocation(fix(45.6509, 13.765))
        // The first fix is beyond the 20 m radius set above, and the second is within it.
        assertEquals("U", rows(activity)[1][2])
        activity.handleNewLocation(fix(45.65055, 13.765))
        assertEquals("V", rows(activity)[1][2])
        assertEquals(listOf("Sei arrivato a Molo Audace"), spoken())

        // Stopping alone resets the row to "U", so after the restart a fix right on Molo announces
        // it a second time.
        controller.pause().stop()
        assertEquals("U", rows(activity)[1][2])
        controller.restart().start().resume()
        activity.handleNewLocation(molo)
        assertEquals(listOf("Sei arrivato a Molo Audace", "Sei arrivato a Molo Audace"), spoken())

        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        controller.pause().stop().destroy()
        assertTrue(speech.isShutdown)
    }

    @Test
    fun aPointWithItsAudioOffIsEnteredSilently() {
        val activity = Robolectric.buildActivity(OutdoorProximityGpsActivity::class.java).setup().get()
        // This fix is exactly on Castello di San Giusto, the third row.
        activity.handleNewLocation(fix(45.6468, 13.7717))
        assertEquals(listOf("Castello di San Giusto", "0 metri", "V"), rows(activity)[2])
        assertEquals(emptyList<String>(), spoken())
        // The toast and the page still appear even though nothing is spoken.
        assertEquals("Scheda html caricata per Castello di San Giusto", ShadowToast.getTextOfLatestToast())
    }
}
