/*
 * Follows a path on OutdoorPathGpsActivity with mounted storage. Path files are written to the
 * paths folder, a path is chosen from the spinner, and GPS fixes are passed straight to
 * handleNewLocation. Each step checks the point rows, the distances from the start and to the end,
 * the toast, the spoken text and finally the Web tab's page. The second test covers a selection
 * made without a row view and the speech shutdown on destroy.
 */
package it.interfase.testbeacon.opathgps

import android.location.Location
import android.os.Environment
import android.os.Looper
import android.widget.ImageButton
import android.widget.ListView
import android.widget.Spinner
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.DecimalFormat

@RunWith(RobolectricTestRunner::class)
class OutdoorPathGpsActivityTest {

    /**
     * A fix with only latitude and longitude set, as handleNewLocation receives it.
     */
    private fun fix(latitude: Double, longitude: Double) = Location("gps").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    /**
     * Each row as name, distance and close text joined by spaces, with * added when the star icon
     * is on.
     */
    private fun rows(activity: OutdoorPathGpsActivity): List<String> {
        val list = activity.findViewById<ListView>(R.id.pointsView)
        return (0 until list.adapter.count).map { position ->
            val row = list.adapter.getView(position, null, list)
            val star = shadowOf(row.findViewById<android.widget.ImageView>(R.id.iconView).drawable).createdFromResId
            listOf(R.id.pointInPathName, R.id.pointInPathDistance, R.id.pointInPathClose)
                .joinToString(" ") { row.findViewById<TextView>(it).text.toString() } +
                if (star == android.R.drawable.btn_star_big_on) " *" else ""
        }
    }

    private fun text(activity: OutdoorPathGpsActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun aPathFileIsFollowedFixByFix() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        File(Configurations.aamiraPathFolder, "giro.json").writeText(
            """{"code":"G1","name":"Giro del molo","points":[
                 {"coordinates":"45.6500, 13.7700","id":1,"name":"Partenza","htmlFileName":"partenza.html"},
                 {"coordinates":"45.6510, 13.7700","id":2},
                 {"coordinates":"45.6520, 13.7700","id":3,"name":"Fontana","htmlFileName":"fontana.html"}]}"""
        )
        File(Configurations.aamiraPathFolder, "altro.json").writeText(
            """{"code":"A1","name":"Altro","points":[{"coordinates":"45.7, 13.8","id":1,"name":"Uno"}]}"""
        )
        // Configurations is shared global state, so the closest point is cleared before the screen
        // starts.
        Configurations.completeTour.closestPoint = null
        val activity = Robolectric.buildActivity(OutdoorPathGpsActivity::class.java).setup().get()
        // Runs the work queued on the main looper, such as the spinner's first selection.
        shadowOf(Looper.getMainLooper()).idle()

        val spinner = activity.findViewById<Spinner>(R.id.pathSpinner)
        // Compared as a set, since the order of the listed files is not asserted.
        assertEquals(setOf("Giro del molo", "Altro"), (0 until spinner.count).map { spinner.getItemAtPosition(it) }.toSet())
        // Selecting and then idling the looper is what delivers onItemSelected to the activity.
        val pick = { name: String ->
            spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == name })
            shadowOf(Looper.getMainLooper()).idle()
        }
        pick("Altro")
        assertEquals("Altro", text(activity, R.id.pathName))
        // Before any fix a point shows -1 as its distance and F for not close.
        assertEquals(listOf("Uno -1 mt F"), rows(activity))
        pick("Giro del molo")
        assertEquals("Giro del molo", text(activity, R.id.pathName))
        assertEquals("Giro del molo", Configurations.completeTour.pathInUse!!.name)

        // The expected values are made with Location.distanceTo and this format, so the screen
        // must give the same figures to at most two decimals.
        val df = DecimalFormat("#.##")
        val leg = fix(45.6500, 13.7700).distanceTo(fix(45.6510, 13.7700))
        val leg2 = fix(45.6510, 13.7700).distanceTo(fix(45.6520, 13.7700))
        activity.handleNewLocation(fix(45.6500, 13.7700))
        assertEquals("(45.65, 13.77)", text(activity, R.id.actualCoordinates))
        // Standing on the start point: distance 0, close, starred.
        assertEquals("Partenza 0 mt T *", rows(activity)[0])
        // The middle point has no name, so its row starts with a space.
        assertEquals(" ${df.format(leg)} mt F", rows(activity)[1])
        assertEquals("0", text(activity, R.id.distanceFromStart))
        // At the start the whole path remains: both legs added.
        assertEquals(df.format(leg + leg2.toDouble()), text(activity, R.id.distanceToEnd))
        // Reaching a named point with an html page shows this toast.
        assertEquals("Scheda html caricata per Partenza", ShadowToast.getTextOfLatestToast())
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Audio is still off, so nothing is spoken.
        assertEquals(emptyList<String>(), speech.spokenTextList)

        // The audio button turns speech on and shows the sound-on icon.
        activity.findViewById<ImageButton>(R.id.audioOnButton).performClick()
        assertEquals(android.R.drawable.ic_lock_silent_mode_off,
            shadowOf(activity.findViewById<ImageButton>(R.id.audioOnButton).drawable).createdFromResId)
        // The middle point has no name: no arrival.
        activity.handleNewLocation(fix(45.6510, 13.7700))
        assertEquals(" 0 mt T *", rows(activity)[1])
        assertEquals(df.format(leg), text(activity, R.id.distanceFromStart))
        // Still one toast: the unnamed point produced none.
        assertEquals(1, ShadowToast.shownToastCount())

        // This fix is 0.0001° of latitude, about 11 m, short of Fontana, yet Fontana is announced
        // as reached and the distance to the end reads 0.
        activity.handleNewLocation(fix(45.6519, 13.7700))
        assertEquals("Fontana", rows(activity)[2].substringBefore(" "))
        assertEquals(listOf("Sei arrivato a Fontana"), speech.spokenTextList)
        assertEquals("0", text(activity, R.id.distanceToEnd))

        // The Web tab shows the page of the point reached, loaded from the html folder on emulated
        // storage.
        assertEquals("file:///storage/emulated/0/Documents/aamira/html/fontana.html", webTabUrl(activity))
    }

    @Test
    fun aSelectionWithNoRowViewIsTakenAndDestroyingTheScreenShutsSpeechDown() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        File(Configurations.aamiraPathFolder, "altro.json").writeText(
            """{"code":"A1","name":"Altro","points":[{"coordinates":"45.7, 13.8","id":1,"name":"Uno"}]}"""
        )
        val controller = Robolectric.buildActivity(OutdoorPathGpsActivity::class.java).setup()
        val spinner = controller.get().findViewById<Spinner>(R.id.pathSpinner)
        // Calls the listener directly with a null view; the selection must still be applied.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 0, 0)
        assertEquals("Altro", text(controller.get(), R.id.pathName))

        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Running the lifecycle down to destroy must shut the TextToSpeech instance down.
        controller.pause().stop().destroy()
        assertTrue(speech.isShutdown)
    }
}
