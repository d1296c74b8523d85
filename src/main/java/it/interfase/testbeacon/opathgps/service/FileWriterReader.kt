/*
 * Reads and writes the app's JSON data from four places: a bundled raw resource of points of
 * interest, a named folder under the public Documents directory, a paths subfolder inside it, and
 * app-private internal storage. createAamiraFolder creates both folders and stores them in the
 * shared Configurations object, which the external-storage methods and
 * readListOfJsonFilesFromFolder then read. readListOfJsonFilesFromFolder turns every .json file in
 * the paths subfolder into a Path and writes the list into Configurations.completeTour. The
 * context must be set before readPointsOfInterestFromRaw runs.
 */
package it.interfase.testbeacon.opathgps.service

import android.content.Context
import android.os.Environment
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import it.interfase.testbeacon.R
import it.interfase.testbeacon.configuration.model.Configurations
import it.interfase.testbeacon.opathgps.deserializer.PathJsonConverter
import it.interfase.testbeacon.opathgps.model.Path
import it.interfase.testbeacon.opathgps.model.PointOfInterest
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader

class FileWriterReader {
    /**
     * Set only by the one-argument constructor or by direct assignment; reading it while unset
     * throws UninitializedPropertyAccessException, whereas readJsonFromFile takes its own context
     * and does not need it.
     */
    lateinit var context: Context

    constructor()

    constructor(context: Context) : this(){
        this.context = context
    }

    fun readPointsOfInterestFromRaw(): List<PointOfInterest> {
        // Open the raw resource
        val inputStream  = context.resources.openRawResource(R.raw.poi)
        val reader = InputStreamReader(inputStream)

        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // PointOfInterest objects instead of generic maps.
        val pointOfInterestType = object : TypeToken<List<PointOfInterest>>() {}.type
        val gson = Gson()
        // Use Gson to parse the JSON data into a List<PointOfInterest>
        return reader.use { gson.fromJson<List<PointOfInterest>>(it, pointOfInterestType) }
    }

    fun saveJsonToExternalStorage(jsonString: String, fileName: String): Boolean {
        // Writing needs a read-write mount; on a read-only or missing mount it returns false
        // without trying.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // Configurations.aamiraFolder is assigned in createAamiraFolder, so that must run
            // before any of the external storage methods.
            val file = File(Configurations.aamiraFolder, fileName)
            try {
                // FileWriter replaces any existing content, and use closes the writer even when
                // write throws.
                FileWriter(file).use { it.write(jsonString) }
                return true
            } catch (e: IOException) {
                e.printStackTrace()
                Log.e("*******", "Error writing to file: $fileName", e)
            }
        }
        return false
    }

    fun readJsonFromExternalStorage(fileName: String): String? {
        // Reading, unlike writing, also accepts a read-only mount.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED ||
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED_READ_ONLY) {

            val file = File(Configurations.aamiraFolder, fileName)
            // A missing file, an IOException and unmounted storage all end in null, so callers
            // cannot tell them apart.
            if (file.exists()) {
                try {
                    val inputStream = FileInputStream(file)
                    val reader = InputStreamReader(inputStream, Charsets.UTF_8)
                    return reader.use { it.readText() }
                } catch (e: IOException) {
                    Log.e("*******", "Error reading to file: $fileName")
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    fun fileExistsInExternalStorage(fileName: String): Boolean {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED ||
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED_READ_ONLY) {
            val file = File(Configurations.aamiraFolder, fileName)
            return file.exists()
        }
        return false
    }

    fun createAamiraFolder() {

        var aamiraFolder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            Configurations.aamiraFolderName)
        // The mkdirs result is not checked, so the folders are stored in Configurations even if
        // they could not be created.
        if (!aamiraFolder.exists()) aamiraFolder.mkdirs()

        val aamiraPathFolder = File(aamiraFolder, Configurations.aamiraPathsFolderName)
        if (!aamiraPathFolder.exists()) aamiraPathFolder.mkdirs()
        Configurations.aamiraFolder = aamiraFolder
        Configurations.aamiraPathFolder = aamiraPathFolder
    }

    fun readListOfJsonFilesFromFolder() {
        val pathsList = ArrayList<Path>()

        // listFiles returns null when the folder is not a directory or cannot be read; the safe
        // call then leaves pathsList empty.
        Configurations.aamiraPathFolder.listFiles()?.forEach {
            // The extension match is case-sensitive, so a file named route.JSON is skipped.
            if (it.extension == "json") {
                val jsonString: String = it.readText()
                val pathJsonConverter = PathJsonConverter()
                pathsList.add(pathJsonConverter.jsonToPath(jsonString))
            }
        }
        // The old paths list is always replaced, even by an empty one, but pathInUse changes only
        // when at least one file was read, so with no files the previous pathInUse stays.
        Configurations.completeTour.paths = pathsList
        if (pathsList.size > 0) {
            Configurations.completeTour.pathInUse = pathsList[0]
        }
    }

    fun readJsonFromFile(context: Context, fileName: String): String? {
        try {
            // Opens a file in the app's private internal storage, not in the Documents folder used
            // by the other methods.
            context.openFileInput(fileName).use { fileInputStream ->
                val reader = BufferedReader(InputStreamReader(fileInputStream))
                val stringBuilder = StringBuilder()
                // forEachLine drops line terminators, so a multi-line file is joined into one
                // line.
                reader.forEachLine { stringBuilder.append(it) }
                return stringBuilder.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
