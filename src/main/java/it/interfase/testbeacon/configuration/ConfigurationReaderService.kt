/*
 * Loads the beacon list from JSON, taken either from a raw resource or from a file in external
 * storage, and puts the parsed result into the shared Configurations.beaconConfigurations. The new
 * list replaces the old one and is not merged with it.
 */
package it.interfase.testbeacon.configuration

import android.content.res.Resources

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import it.interfase.testbeacon.configuration.model.BeaconConfiguration
import it.interfase.testbeacon.configuration.model.Configurations
import it.interfase.testbeacon.oproximitygps.service.FileWriterReader
import it.interfase.testbeacon.util.FileReaderService

class ConfigurationReaderService(private var resources: Resources) {



    /**
     * The text comes from FileReaderService and is parsed as a JSON array of BeaconConfiguration.
     * Every call discards whatever list was loaded before.
     */
    fun readTextFileFromResources(resourceId: Int) {
        val fileReaderService = FileReaderService(resources)
        val jsonString = fileReaderService.readTextFileFromResources(resourceId)

        Configurations.beaconConfigurations = Gson().fromJson(
            jsonString,
            object : TypeToken<List<BeaconConfiguration>>() {}.type
        )


    }

    fun readDefaultConfigurationFromExternalStorage() {
        val fileWriterReader = FileWriterReader()
        // The let block runs only when the reader returns a non-null string, so a failed read
        // leaves the previously loaded list in place.
        fileWriterReader.readJsonFromExternalStorage(Configurations.beaconsFileName)?.let {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds BeaconConfiguration objects instead of generic maps.
            Configurations.beaconConfigurations = Gson().fromJson(it, object : TypeToken<List<BeaconConfiguration>>() {}.type)
        }
    }
}
