/*
 * Runs the same calls on the points-of-interest and path FileWriterReader classes and compares
 * their answers side by side. Storage state is switched through ShadowEnvironment. Files are made
 * or removed with java.io directly under the Configurations folders, so the tests show which
 * folder each call uses. The folder-listing test also reads and changes
 * Configurations.completeTour, which both classes fill.
 */
package it.interfase.testbeacon

import android.content.Context
import android.os.Environment
import it.interfase.testbeacon.configuration.model.Configurations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import it.interfase.testbeacon.opathgps.service.FileWriterReader as PathFileWriterReader
import it.interfase.testbeacon.oproximitygps.service.FileWriterReader as PoiFileWriterReader

/** Both FileWriterReader classes, side by side. */
@RunWith(RobolectricTestRunner::class)
class FileWriterReaderTest {
    /**
     * Both readers share this one application context, so they see the same private files.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val poiFiles = PoiFileWriterReader(context)
    private val pathFiles = PathFileWriterReader(context)

    @Test
    fun unmountedStorageGivesNullAndFalseAndAReadOnlyOneIsOnlyRead() {
        // Written with java.io before the storage is unmounted, so the unmounted checks below have
        // a real file to miss.
        File(Configurations.aamiraFolder, "a.json").writeText("[]")
        // Unmounted: every call answers as if nothing were there, though a.json is on disk, so the
        // readers check the storage state before touching files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED)
        assertEquals(listOf(false, false), listOf(poiFiles.saveJsonToExternalStorage("x", "b.json"), pathFiles.saveJsonToExternalStorage("x", "b.json")))
        assertEquals(listOf(null, null), listOf(poiFiles.readJsonFromExternalStorage("a.json"), pathFiles.readJsonFromExternalStorage("a.json")))
        assertEquals(listOf(false, false), listOf(poiFiles.fileExistsInExternalStorage("a.json"), pathFiles.fileExistsInExternalStorage("a.json")))

        // Read-only: reads and existence checks work, but writes still return false.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY)
        assertEquals(listOf("[]", "[]"), listOf(poiFiles.readJsonFromExternalStorage("a.json"), pathFiles.readJsonFromExternalStorage("a.json")))
        assertEquals(listOf(true, true), listOf(poiFiles.fileExistsInExternalStorage("a.json"), pathFiles.fileExistsInExternalStorage("a.json")))
        assertEquals(listOf(false, false), listOf(poiFiles.saveJsonToExternalStorage("x", "b.json"), pathFiles.saveJsonToExternalStorage("x", "b.json")))
        // A refused write leaves no file behind.
        assertFalse(File(Configurations.aamiraFolder, "b.json").exists())
    }

    @Test
    fun mountedStorageIsWrittenOverAndMissingFilesGiveNull() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // One class writes and the other reads, so both use the same folder, and the second save
        // replaces the content rather than appending to it.
        assertTrue(poiFiles.saveJsonToExternalStorage("[1]", "a.json"))
        assertEquals("[1]", pathFiles.readJsonFromExternalStorage("a.json"))
        assertTrue(pathFiles.saveJsonToExternalStorage("[2]", "a.json"))
        assertEquals("[2]", poiFiles.readJsonFromExternalStorage("a.json"))
        assertEquals(listOf(null, null), listOf(poiFiles.readJsonFromExternalStorage("no.json"), pathFiles.readJsonFromExternalStorage("no.json")))
        assertEquals(listOf(false, false), listOf(poiFiles.fileExistsInExternalStorage("no.json"), pathFiles.fileExistsInExternalStorage("no.json")))

        // HTML pages come from the html folder, and a missing page gives null.
        File(Configurations.aamiraHtmlFolder, "p.html").writeText("<p>ciao</p>")
        assertEquals("<p>ciao</p>", poiFiles.readHtmlFile("p.html"))
        assertNull(poiFiles.readHtmlFile("no.html"))
    }

    @Test
    fun theFolderListingReadsOnlyJsonFilesAndKeepsThePathInUseWhenThereAreNone() {
        val folder = Configurations.aamiraPathFolder
        // Only the lower-case .json file is listed: due.JSON and note.txt hold valid paths but are
        // skipped, so the name match is case sensitive.
        File(folder, "uno.json").writeText("""{"code":"1","name":"Uno","points":[]}""")
        File(folder, "due.JSON").writeText("""{"code":"2","name":"Due","points":[]}""")
        File(folder, "note.txt").writeText("""{"code":"3","name":"Tre","points":[]}""")
        poiFiles.readListOfJsonFilesFromFolder()
        assertEquals(listOf("Uno"), Configurations.completeTour.paths.map { it.name })
        // After the listing, the path in use is the one path that was read.
        assertEquals("Uno", Configurations.completeTour.pathInUse!!.name)

        File(folder, "uno.json").delete()
        // An empty listing clears paths but keeps the previous path in use.
        pathFiles.readListOfJsonFilesFromFolder()
        assertEquals(emptyList<String>(), Configurations.completeTour.paths.map { it.name })
        assertEquals("Uno", Configurations.completeTour.pathInUse!!.name)
        File(folder, "uno.json").writeText("""{"code":"1","name":"Uno bis","points":[]}""")
        // Once a file is back, the path in use is taken from it again, here with its new name.
        pathFiles.readListOfJsonFilesFromFolder()
        assertEquals("Uno bis", Configurations.completeTour.pathInUse!!.name)
    }

    @Test
    fun privateFilesAreReadAsOneLineAndMissingOnesGiveNull() {
        context.openFileOutput("p.json", Context.MODE_PRIVATE).use { it.write("[\n1,\n2]\n".toByteArray()) }
        // Private files are read with their line breaks removed: "[\n1,\n2]\n" comes back as
        // "[1,2]".
        assertEquals(listOf("[1,2]", "[1,2]"), listOf(poiFiles.readJsonFromFile(context, "p.json"), pathFiles.readJsonFromFile(context, "p.json")))
        assertEquals(listOf(null, null), listOf(poiFiles.readJsonFromFile(context, "no.json"), pathFiles.readJsonFromFile(context, "no.json")))
    }

    @Test
    fun rawPointsOfInterestAndThePathsFolder() {
        // Latitudes of the raw points of interest, in file order.
        assertEquals(listOf(45.6503, 45.6507, 45.6468), pathFiles.readPointsOfInterestFromRaw().map { it.latitude })

        // Removing the whole aamira folder shows that createAamiraFolder rebuilds it with its
        // paths folder and points aamiraPathFolder there.
        File(Configurations.aamiraFolder.parentFile, "aamira").deleteRecursively()
        pathFiles.createAamiraFolder()
        assertTrue(File(Configurations.aamiraFolder, "paths").isDirectory)
        assertEquals(File(Configurations.aamiraFolder, "paths"), Configurations.aamiraPathFolder)
    }
}
