/*
 * Checks where ConfigurationReaderService fills Configurations from, and that FileReaderService
 * returns a raw resource's text as it is in the source tree.
 */
package it.interfase.testbeacon.configuration

import android.os.Environment
import it.interfase.testbeacon.R
import it.interfase.testbeacon.configuration.model.Configurations
import it.interfase.testbeacon.util.FileReaderService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ConfigurationReaderServiceTest {
    private val resources = RuntimeEnvironment.getApplication().resources

    @Test
    fun theBeaconsFileOnStorageReplacesTheConfigurationsAndAMissingOneLeavesThem() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val service = ConfigurationReaderService(resources)
        service.readDefaultConfigurationFromExternalStorage()
        // Without a beacons.json on storage, the raw three beacons stay.
        assertEquals(listOf("101", "102", "103"), Configurations.getBeaconIdentifiers())

        File(Configurations.aamiraFolder, "beacons.json").writeText(
            """[{"name":"Bar","id":"9","id1":"x","id2":"1","id3":"900","distance":1.0,"voice":true,"pathLoss":2.0,"timeRangeTime":4}]"""
        )
        // A beacons.json on storage replaces them entirely.
        service.readDefaultConfigurationFromExternalStorage()
        assertEquals(listOf("900"), Configurations.getBeaconIdentifiers())

        // Reading the raw resource through the service loads its beacons back into Configurations.
        service.readTextFileFromResources(R.raw.beacons)
        assertEquals(listOf("101", "102", "103"), Configurations.getBeaconIdentifiers())
    }

    @Test
    fun aResourceIsReadWithEveryLineEndedByANewline() {
        val text = FileReaderService(resources).readTextFileFromResources(R.raw.poi)
        // Equal to the source file's text, so each line, the last one included, ends with a
        // newline.
        assertEquals(File("src/main/res/raw/poi.json").readText(), text)
    }
}
