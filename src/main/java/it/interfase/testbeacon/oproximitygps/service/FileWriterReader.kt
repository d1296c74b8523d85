/*
 * Loads and stores the app's data: a point-of-interest list from a raw resource, JSON files under
 * a folder in the public Documents directory, and HTML files in a subfolder there.
 * createAamiraFolder must run first, because it creates the folders and stores them in
 * Configurations, which the other external-storage methods read. readListOfJsonFilesFromFolder
 * parses every path file and loads the results into Configurations.completeTour. The save and
 * read-to-string methods catch I/O failures and return false or null instead of throwing.
 */
package it.interfase.testbeacon.oproximitygps.service

import android.content.Context
import android.os.Environment
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import it.interfase.testbeacon.R
import it.interfase.testbeacon.configuration.model.Configurations
import it.interfase.testbeacon.opathgps.deserializer.PathJsonConverter
import it.interfase.testbeacon.opathgps.model.Path
import it.interfase.testbeacon.oproximitygps.model.PointOfInterest
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

class FileWriterReader {

    /**
     * Must be set, through the one-argument constructor or directly, before
     * readPointsOfInterestFromRaw; the no-argument constructor leaves it uninitialized.
     */
    lateinit var context: Context

    constructor ()

    constructor(context: Context) : this() {
        this.context = context
    }

    fun readPointsOfInterestFromRaw(): List<PointOfInterest> {
        val inputStream: InputStream = context.resources.openRawResource(R.raw.poi)
        val inputStreamReader = InputStreamReader(inputStream)
        // The anonymous TypeToken subclass captures the generic list type, so Gson builds
        // PointOfInterest elements rather than generic maps.
        val pointOfInterestListType: Type = object : TypeToken<List<out PointOfInterest>>() {}.type
        // use closes the reader and the raw stream even if parsing throws; Gson errors are not
        // caught here.
        return inputStreamReader.use { Gson().fromJson(it, pointOfInterestListType) }
    }

    /**
     * Requires a writable mount and Configurations.aamiraFolder set by createAamiraFolder. Any
     * existing file is overwritten. Returns false when unmounted or on IOException.
     */
    fun saveJsonToExternalStorage(jsonString: String, fileName: String): Boolean {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val file = File(Configurations.aamiraFolder, fileName)
            try {
                // use closes the writer, flushing the text before true is returned.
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
        // Reading also accepts a read-only mount; unmounted storage, a missing file or an
        // IOException all yield null.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED || Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED_READ_ONLY) {
            val file = File(Configurations.aamiraFolder, fileName)
            if (file.exists()) {
                try {
                    return FileInputStream(file).bufferedReader().use { it.readText() }
                } catch (e: IOException) {
                    Log.e("*******", "Error reading to file: $fileName")
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    fun readHtmlFile(fileName: String): String? {
        // Same as readJsonFromExternalStorage, but the name resolves against the HTML folder.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED || Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED_READ_ONLY) {
            val file = File(Configurations.aamiraHtmlFolder, fileName)
            if (file.exists()) {
                try {
                    return FileInputStream(file).bufferedReader().use { it.readText() }
                } catch (e: IOException) {
                    Log.e("*******", "Error reading to file: $fileName")
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    fun fileExistsInExternalStorage(fileName: String): Boolean {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED || Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED_READ_ONLY) {
            val file = File(Configurations.aamiraFolder, fileName)
            return file.exists()
        }
        return false
    }

    fun createAamiraFolder() {
        val documentsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)

        val aamiraDir = File(documentsDirectory, Configurations.aamiraFolderName)
        // mkdirs also creates missing parents, and the exists checks let repeated calls leave
        // existing folders untouched.
        if (!aamiraDir.exists()) {
            aamiraDir.mkdirs()
        }

        val pathsDir = File(aamiraDir, Configurations.aamiraPathsFolderName)
        if (!pathsDir.exists()) {
            pathsDir.mkdirs()
        }

        val htmlDir = File(aamiraDir, Configurations.aamiraHtmlFolderName)
        if (!htmlDir.exists()) {
            htmlDir.mkdirs()
        }

        // Stored only after creation, so later methods resolve file names against these folders.
        Configurations.aamiraFolder = aamiraDir
        Configurations.aamiraPathFolder = pathsDir
        Configurations.aamiraHtmlFolder = htmlDir
    }

    fun readListOfJsonFilesFromFolder() {
        val pathList: MutableList<Path> = mutableListOf()
        // listFiles returns null for a missing or unreadable folder, which the safe call turns
        // into an empty path list.
        Configurations.aamiraPathFolder.listFiles()?.forEach { file ->
            if (file.extension == "json") {
                // Only files with the json extension reach here; each is read as UTF-8 and
                // converted by a fresh PathJsonConverter.
                val json = file.readText(Charsets.UTF_8)
                val converter = PathJsonConverter()
                pathList.add(converter.jsonToPath(json))
            }
        }
        // The tour's paths are replaced, not merged; pathInUse becomes the first file in listing
        // order only when at least one was parsed, otherwise it keeps its previous value.
        Configurations.completeTour.paths = pathList
        if (pathList.size > 0) {
            Configurations.completeTour.pathInUse = pathList[0]
        }
    }

    /**
     * Reads from the app's internal storage through the passed context, not the field; lines are
     * joined without separators, so newlines are dropped, and any exception yields null.
     */
    fun readJsonFromFile(context: Context, fileName: String): String? {
        return try {
            context.openFileInput(fileName).use { stream ->
                val reader = BufferedReader(InputStreamReader(stream))
                val builder = StringBuilder()
                reader.forEachLine { line ->
                    builder.append(line)
                }
                builder.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
