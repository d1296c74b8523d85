/*
 * Application startup: sets up the AltBeacon manager to parse one beacon layout, then loads the
 * beacon and point-of-interest settings into the shared Configurations object before any activity
 * runs. For each of the two data sets, a copy in external storage is used if present, otherwise
 * the bundled raw resource. The folder is created first, so the existence checks and reads that
 * follow have a place to look.
 */
package it.interfase.testbeacon

import android.app.Application
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import it.interfase.testbeacon.configuration.ConfigurationReaderService
import it.interfase.testbeacon.configuration.model.Configurations
import it.interfase.testbeacon.oproximitygps.model.PointOfInterest
import it.interfase.testbeacon.oproximitygps.service.FileWriterReader
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Region

class MyCustomApplication : Application() {
    var insideRegion: Boolean = false

    private val TAG = "BeaconReferenceApp"
    /**
     * Null identifiers make this region match every beacon, whatever its id1, id2 or id3.
     */
    val wildcardRegion = Region("wildcardRegion", null, null, null)

    private val defaultConfigurationFile = R.raw.beacons

    override fun onCreate() {
        super.onCreate()
        val beaconManager = BeaconManager.getInstanceForApplication(this)
        // Clearing the default parsers means only beacons matching the layout added below are
        // parsed.
        beaconManager.beaconParsers.clear()
        beaconManager.beaconParsers.add(
            BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19," +
                    "i:20-21,i:22-23,p:24-24")
        )
        BeaconManager.setDebug(true)

        val fileWriterReader = FileWriterReader(this)
        fileWriterReader.createAamiraFolder()

        val fileExistsInExternalStorage = fileWriterReader.fileExistsInExternalStorage(Configurations.beaconsFileName)
        val configurationReaderService = ConfigurationReaderService(resources)
        if (fileExistsInExternalStorage) {
            Log.d(TAG, "Reading beacons from external storage")
            configurationReaderService.readDefaultConfigurationFromExternalStorage()
        } else {
            Log.d(TAG, "Reading beacons from raw file")
            configurationReaderService.readTextFileFromResources(defaultConfigurationFile)
        }

        if (fileWriterReader.fileExistsInExternalStorage(Configurations.poiFileName)) {
            // If this read returns null, Configurations.pois keeps its previous value and the raw
            // file is not used instead.
            fileWriterReader.readJsonFromExternalStorage(Configurations.poiFileName)?.let {
                Log.d(TAG, "Reading pois from external storage")
                Configurations.pois = Gson().fromJson(
                    it, object : TypeToken<List<PointOfInterest>>() {}.type
                )
            }
        } else {
            Log.d(TAG, "Reading pois from raw file")
            val readPointsOfInterestFromRaw = fileWriterReader.readPointsOfInterestFromRaw()
            Configurations.pois = readPointsOfInterestFromRaw.toMutableList()
        }
    }

}
