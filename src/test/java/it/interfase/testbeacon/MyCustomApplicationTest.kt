/*
 * Robolectric creates the manifest's Application before each test, so its start-up work has
 * already run when a test begins: the aamira folders exist and the raw beacons and points of
 * interest are loaded into Configurations. The second test calls onCreate again by hand to see
 * which source wins under each storage state.
 */
package it.interfase.testbeacon

import android.os.Environment
import it.interfase.testbeacon.configuration.model.Configurations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyCustomApplicationTest {

    @Test
    fun startCreatesTheFoldersAndLoadsTheRawData() {
        val aamira = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "aamira")
        assertTrue(File(aamira, "paths").isDirectory)
        assertTrue(File(aamira, "html").isDirectory)

        // Values of the raw resources as loaded at start-up.
        assertEquals(listOf("101", "102", "103"), Configurations.getBeaconIdentifiers())
        val beacon = Configurations.getBeaconConfiguration("102")!!
        assertEquals("Sala uno", beacon.name)
        assertEquals(1.4, beacon.distance, 0.0)
        assertEquals(8, beacon.timeRangeTime)
        assertEquals(listOf("Piazza Unità d'Italia", "Molo Audace", "Castello di San Giusto"), Configurations.pois.map { it.name })
        assertEquals(13.765, Configurations.pois[1].longitude, 0.0)
    }

    @Test
    fun filesOnMountedStorageWinOverTheRawData() {
        // Files placed in the aamira folder before a restart; their values differ from the raw
        // ones, so the source that was read is visible.
        File(Configurations.aamiraFolder, "beacons.json").writeText(
            """[{"name":"Bar","id":"9","id1":"00000000-0000-0000-0000-000000000000","id2":"1","id3":"900",
               "distance":1.0,"voice":false,"htmlFileName":"bar.html","pathLoss":2.0,"timeRangeTime":4}]"""
        )
        File(Configurations.aamiraFolder, "pois.json").writeText(
            """[{"id":7,"name":"Faro","description":"","latitude":45.67,"longitude":13.75,"distance":9.0,"audioOn":false}]"""
        )
        val application = RuntimeEnvironment.getApplication() as MyCustomApplication

        // With storage removed the files are ignored, and the raw three beacons and three points
        // remain.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED)
        application.onCreate()
        assertEquals(listOf("101", "102", "103"), Configurations.getBeaconIdentifiers())
        assertEquals(3, Configurations.pois.size)

        // With storage mounted the files replace the raw data entirely rather than being merged
        // with it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        application.onCreate()
        assertEquals(listOf("900"), Configurations.getBeaconIdentifiers())
        assertEquals("bar.html", Configurations.getBeaconConfiguration("900")!!.htmlFileName)
        assertEquals(listOf("Faro"), Configurations.pois.map { it.name })
        // The JSON distance 9.0 is held as a Float.
        assertEquals(9f, Configurations.pois[0].distance)
    }
}
