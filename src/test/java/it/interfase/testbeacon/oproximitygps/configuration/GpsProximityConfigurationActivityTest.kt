/*
 * Drives the points-of-interest editor through its list, form fields, image buttons and
 * confirmation dialog, then checks Configurations.pois and the pois.json file in
 * Configurations.aamiraFolder. External storage is marked mounted before each activity is built.
 * Clicking a row selects it and loads the form; save and delete act only on that selection, delete
 * asks first, and a number that does not parse aborts the save. Calling
 * MyCustomApplication.onCreate again reads pois.json back, showing that what was saved survives a
 * restart.
 */
package it.interfase.testbeacon.oproximitygps.configuration

import android.app.AlertDialog
import android.os.Environment
import android.os.Looper
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GpsProximityConfigurationActivityTest {
    /**
     * A getter, so the path is resolved against aamiraFolder each time it is read.
     */
    private val poisFile get() = File(Configurations.aamiraFolder, "pois.json")
    /**
     * fill and formText both use this order of ids: name, latitude, longitude, radius.
     */
    private val form = listOf(R.id.editLabel, R.id.editLatitude, R.id.editLongitude, R.id.editDistance)
    private lateinit var activity: GpsProximityConfigurationActivity

    @Before
    fun open() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        activity = Robolectric.buildActivity(GpsProximityConfigurationActivity::class.java).setup().get()
    }

    private fun pick(name: String) {
        val list = activity.findViewById<ListView>(R.id.poisList)
        val position = Configurations.pois.indexOfFirst { it.name == name }
        // The row's position is taken from Configurations.pois, which assumes the adapter shows
        // that list in the same order.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    private fun click(button: Int) {
        activity.findViewById<ImageButton>(button).performClick()
        // Idling runs anything the click posted, such as showing the dialog or the toast, before
        // the test looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * zip stops at the shorter list, so passing fewer values changes only the leading fields and
     * leaves the rest as they are.
     */
    private fun fill(vararg values: String) =
        form.zip(values).forEach { (id, value) -> activity.findViewById<EditText>(id).setText(value) }

    private fun formText() = form.map { activity.findViewById<EditText>(it).text.toString() }

    private fun answerDelete(button: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPointIsAddedEditedDeletedAndReadBackAtTheNextStart() {
        val list = activity.findViewById<ListView>(R.id.poisList)
        val row = list.adapter.getView(1, null, list)
        // The row shows the radius as "20s", while the form shows plain "20" after a pick.
        assertEquals(
            listOf("Molo Audace", "45.6507", "13.765", "20s"),
            listOf(R.id.label, R.id.latitude, R.id.longitude, R.id.distance).map { row.findViewById<TextView>(it).text.toString() }
        )

        click(R.id.newButton)
        // The new button fills the form with fixed defaults rather than clearing it.
        assertEquals(listOf("Nome", "45.5", "13.7", "5"), formText())
        fill("Faro della Vittoria", "45.6756", "13.7548", "25")
        click(R.id.saveButton)
        assertEquals("POI saved", ShadowToast.getTextOfLatestToast())
        // Saving a new point adds it, taking the list from 3 to 4.
        assertEquals(4, list.adapter.count)

        pick("Molo Audace")
        assertEquals(listOf("Molo Audace", "45.6507", "13.765", "20"), formText())
        // Only the name field changes here.
        fill("Molo")
        // After this click and the save, the reread Molo has audioOn false, while the new Faro has
        // true.
        click(R.id.audioOnButton)
        click(R.id.saveButton)

        pick("Piazza Unità d'Italia")
        click(R.id.deleteButton)
        answerDelete(AlertDialog.BUTTON_POSITIVE)
        assertEquals("POI deleted", ShadowToast.getTextOfLatestToast())
        // After a delete, the form falls back to the same defaults that the new button gives.
        assertEquals(listOf("Nome", "45.5", "13.7", "5"), formText())
        assertEquals(3, list.adapter.count)

        (RuntimeEnvironment.getApplication() as MyCustomApplication).onCreate()
        // The points come back as Castello, Faro, Molo, which is not the order in which they were
        // added or edited.
        assertEquals(listOf("Castello di San Giusto", "Faro della Vittoria", "Molo"), Configurations.pois.map { it.name })
        val (castello, faro, molo) = Configurations.pois
        assertEquals(listOf(45.6756, 13.7548), listOf(faro.latitude, faro.longitude))
        // Molo keeps its 20 m radius because only its name was edited.
        assertEquals(listOf(25f, 20f), listOf(faro.distance, molo.distance))
        assertEquals(listOf(true, false), listOf(faro.audioOn, molo.audioOn))
        // htmlFileName is not in the form, yet existing points keep theirs through a save.
        assertEquals(listOf("san_giusto.html", "molo_audace.html"), listOf(castello.htmlFileName, molo.htmlFileName))
    }

    @Test
    fun withNothingSelectedSaveAndDeleteDoNothing() {
        // No row was picked, so the form holds values with nothing to save them to.
        fill("Altro", "1.0", "2.0", "3")
        click(R.id.saveButton)
        click(R.id.deleteButton)

        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(poisFile.exists())
        assertEquals(3, Configurations.pois.size)
    }

    @Test
    fun answeringNoKeepsThePointAndASavedFileHasTheRawKeys() {
        pick("Molo Audace")
        click(R.id.deleteButton)
        // Answering no deletes nothing and writes no file.
        answerDelete(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(3, Configurations.pois.size)
        assertFalse(poisFile.exists())

        click(R.id.saveButton)
        val raw = activity.resources.openRawResource(R.raw.poi).reader().readText()
        // Compares the sets of key sets, so a save must not add or drop any field name relative to
        // the bundled raw resource, whatever the values or their order.
        val keys = { json: String -> JsonParser.parseString(json).asJsonArray.map { it.asJsonObject.keySet() }.toSet() }
        assertEquals(keys(raw), keys(poisFile.readText()))
    }

    @Test
    fun aBadNumberSavesNothingAndNewCoordinatesMoveThePoint() {
        pick("Molo Audace")
        val molo = activity.selectedPoi!!
        val cached = molo.location!!
        // An empty latitude fails to parse, so the toast reports it and the point keeps both its
        // old name and its old latitude.
        fill("Molo", "", "13.765", "20")
        click(R.id.saveButton)
        assertEquals("POI not saved: invalid number", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Molo Audace", 45.6507), listOf(molo.name, molo.latitude))
        assertFalse(poisFile.exists())

        fill("Molo", "45.651", "13.765", "20")
        click(R.id.saveButton)
        // cached is the Location taken before the edit; 0.0003° of latitude is about 33 m, so
        // molo.location now reflects the saved coordinates.
        assertEquals(33f, cached.distanceTo(molo.location!!), 1f)
    }
}
