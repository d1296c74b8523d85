/*
 * Drives ConfigurationActivity with mounted storage. The list shows the beacon configurations, a
 * row is picked through the list's item click, the editors are changed and saved, and the written
 * beacons.json is checked against the raw resource and by restarting the application. Helpers pick
 * rows, choose spinner values and read the voice button's icon.
 */
package it.interfase.testbeacon.configuration

import android.os.Environment
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.JsonParser
import it.interfase.testbeacon.MyCustomApplication
import it.interfase.testbeacon.R
import it.interfase.testbeacon.configuration.model.Configurations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConfigurationActivityTest {
    /**
     * A getter, so the path is worked out from Configurations.aamiraFolder each time it is used.
     */
    private val beaconsFile get() = File(Configurations.aamiraFolder, "beacons.json")

    @Before
    fun mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    /**
     * performItemClick with a freshly made row view fires the list's item listener the way a tap
     * would.
     */
    private fun pick(activity: ConfigurationActivity, position: Int) {
        val list = activity.findViewById<ListView>(R.id.beaconsList)
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    private fun select(activity: ConfigurationActivity, spinner: Int, value: Float) {
        val view = activity.findViewById<Spinner>(spinner)
        // Spinner items are Float, so the value must be given as a Float; a value not in the
        // spinner makes first throw NoSuchElementException.
        view.setSelection((0 until view.adapter.count).first { view.adapter.getItem(it) == value })
    }

    /**
     * The icon's resource id is how the tests read the voice setting on screen.
     */
    private fun voiceIcon(activity: ConfigurationActivity): Int =
        shadowOf(activity.findViewById<ImageButton>(R.id.checkboxVeryCloseVoice).drawable).createdFromResId

    @Test
    fun aPickedBeaconIsEditedSavedAndReadBackAtTheNextStart() {
        val activity = Robolectric.buildActivity(ConfigurationActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.beaconsList)
        assertEquals(3, list.adapter.count)
        val row = list.adapter.getView(1, null, list)
        // Row formats: the distance has an m suffix, the path loss follows PL: and the time
        // interval follows TI:.
        assertEquals(
            listOf("102", "Sala uno", "1.4m", "sala_uno.html", "PL:2.2", "TI:8"),
            listOf(R.id.textId3, R.id.nameTextView, R.id.distanceTextView, R.id.htmlFileName, R.id.pathLossTextView, R.id.timeIntervalTextView)
                .map { row.findViewById<TextView>(it).text.toString() }
        )

        pick(activity, 1)
        assertEquals("Sala uno", activity.findViewById<EditText>(R.id.editTextName).text.toString())
        assertEquals("sala_uno.html", activity.findViewById<EditText>(R.id.htmlFileName).text.toString())
        // The spinners hold Float items, so 1.4 is compared as 1.4f.
        assertEquals(1.4f, activity.findViewById<Spinner>(R.id.spinnerVeryCloseDistance).selectedItem)
        assertEquals(2.2f, activity.findViewById<Spinner>(R.id.pathLossSpinner).selectedItem)
        assertEquals(8f, activity.findViewById<Spinner>(R.id.timeIntervalSpinner).selectedItem)
        // Beacon 102 starts with voice off; one click on the button shows it on.
        assertEquals(android.R.drawable.ic_lock_silent_mode, voiceIcon(activity))
        activity.findViewById<ImageButton>(R.id.checkboxVeryCloseVoice).performClick()
        assertEquals(android.R.drawable.ic_lock_silent_mode_off, voiceIcon(activity))

        activity.findViewById<EditText>(R.id.editTextName).setText("Sala grande")
        activity.findViewById<EditText>(R.id.htmlFileName).setText("grande.html")
        select(activity, R.id.spinnerVeryCloseDistance, 1.8f)
        select(activity, R.id.pathLossSpinner, 2.6f)
        select(activity, R.id.timeIntervalSpinner, 3f)
        activity.findViewById<ImageButton>(R.id.saveButton).performClick()
        // The toast is the only on-screen sign that the save went through.
        assertEquals("Beacon configurations saved", ShadowToast.getTextOfLatestToast())

        val raw = activity.resources.openRawResource(R.raw.beacons).reader().readText()
        val keys = { json: String -> JsonParser.parseString(json).asJsonArray.map { it.asJsonObject.keySet() } }
        // Only the key set of each object is compared, so the saved file must keep the raw
        // resource's fields.
        assertEquals(keys(raw), keys(beaconsFile.readText()))

        (RuntimeEnvironment.getApplication() as MyCustomApplication).onCreate()
        // The restart reads the saved file back, since storage is mounted.
        val saved = Configurations.getBeaconConfiguration("102")!!
        assertEquals(listOf("Sala grande", "grande.html", true), listOf(saved.name, saved.htmlFileName, saved.voice))
        // Compared exactly, so the stored values must be exactly 1.8 and 2.6; the spinner's Float
        // widened to Double would not equal them.
        assertEquals(listOf(1.8, 2.6), listOf(saved.distance, saved.pathLoss))
        assertEquals(3, saved.timeRangeTime)
        // Beacons that were not picked are saved unchanged.
        assertEquals("Ingresso", Configurations.getBeaconConfiguration("101")!!.name)
    }

    @Test
    fun withNothingPickedSaveAndVoiceDoNothing() {
        // No row is picked here.
        val activity = Robolectric.buildActivity(ConfigurationActivity::class.java).setup().get()
        activity.findViewById<ImageButton>(R.id.checkboxVeryCloseVoice).performClick()
        activity.findViewById<ImageButton>(R.id.saveButton).performClick()

        // Both clicks are ignored: nothing is selected, no toast is shown, no file is written and
        // the voice flags stay as loaded.
        assertNull(activity.selectedBeacon)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(beaconsFile.exists())
        assertEquals(listOf(true, false, true), Configurations.beaconConfigurations.map { it.voice })
    }

    @Test
    fun aDistanceOnAnyStepIsShownAndSavedUnchanged() {
        // Set before the screen starts, so the list and the spinner see it.
        Configurations.getBeaconConfiguration("103")!!.distance = 2.6
        val activity = Robolectric.buildActivity(ConfigurationActivity::class.java).setup().get()
        pick(activity, 2)
        // The spinner shows 2.6 as it was loaded.
        assertEquals(2.6f, activity.findViewById<Spinner>(R.id.spinnerVeryCloseDistance).selectedItem)

        activity.findViewById<ImageButton>(R.id.saveButton).performClick()
        // Saving without changes writes 2.6 back unchanged.
        assertEquals(2.6, Configurations.getBeaconConfiguration("103")!!.distance, 0.0)
    }
}
