/*
 * Keeps the app's shared configuration state in companion-object globals: folder handles, file
 * names, the beacon list and the point-of-interest list. Beacons are looked up by id3, and points
 * of interest are added, replaced or removed in memory. Either list can be written as
 * pretty-printed JSON through FileWriterReader. The two nested serializers decide which fields
 * reach that JSON and in what order. The lateinit folders must be assigned before they are read,
 * or Kotlin throws UninitializedPropertyAccessException.
 */
package it.interfase.testbeacon.configuration.model

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import it.interfase.testbeacon.opathgps.model.CompleteTour
import it.interfase.testbeacon.oproximitygps.model.PointOfInterest
import it.interfase.testbeacon.oproximitygps.service.FileWriterReader

import java.io.File

class Configurations {

    companion object {
        lateinit var aamiraFolder: File
        lateinit var aamiraHtmlFolder: File
        lateinit var aamiraPathFolder: File

        val aamiraFolderName:String = "aamira"
        val aamiraPathsFolderName:String = "paths"
        val aamiraHtmlFolderName:String = "html"

        val poiFileName: String = "pois.json"
        val beaconsFileName: String = "beacons.json"
        val completeTour: CompleteTour = CompleteTour()

        /**
         * This is a read-only List, so callers change it by assigning a whole new list, as
         * ConfigurationReaderService does.
         */
        var beaconConfigurations: List<BeaconConfiguration> = ArrayList()
        var pois: MutableList<PointOfInterest> = ArrayList()

        /**
         * Scans the list in order and returns the first entry whose id3 equals the argument, or
         * null if none does. With duplicate id3 values, the earlier entry wins.
         */
        fun getBeaconConfiguration(id3: String): BeaconConfiguration? {
            for (item in beaconConfigurations)
                if (item.id3.equals(id3))
                    return item

            return null
        }

        fun removePoi(poi: PointOfInterest) {
            pois.remove(poi)
        }

        /**
         * Removal matches by PointOfInterest.equals, so the new value replaces an old entry only
         * when the two are equal. In every case the value is appended at the end, so its position
         * changes.
         */
        fun updatePoi(poi: PointOfInterest) {
            pois.remove(poi)
            pois.add(poi)
        }


        fun addPoi(poi: PointOfInterest) {
            pois.add(poi)
        }

        /**
         * Registering PoiSerializer limits each element to the eight fields that serializer
         * writes. The resulting string goes to FileWriterReader under poiFileName.
         */
        fun savePoisAsJson() {
            val gson = GsonBuilder()
                .registerTypeAdapter(PointOfInterest::class.java,PoiSerializer())
                .setPrettyPrinting()
                .create()
            val jsonString: String = gson.toJson(pois)

            val fileWriterReader = FileWriterReader()

            fileWriterReader.saveJsonToExternalStorage(jsonString, poiFileName)
        }

        fun saveBeaconsAsJson() {
            // The custom serializer is needed here, not only for field order: without it Gson
            // would reflect over every declared field of BeaconConfiguration.
            val gson = GsonBuilder()
                .registerTypeAdapter(BeaconConfiguration::class.java,BeaconSerializer())
                .setPrettyPrinting()
                .create()
            val jsonString: String = gson.toJson(beaconConfigurations)

            val fileWriterReader = FileWriterReader()
            fileWriterReader.saveJsonToExternalStorage(jsonString, beaconsFileName)
        }





        /**
         * Returns the id3 of every beacon in list order, with duplicates kept.
         */
        fun getBeaconIdentifiers(): List<String> {
            return beaconConfigurations.map { it.id3 }
        }


    }

    /**
     * Writes ten fields in a fixed order. A null htmlFileName becomes JsonNull in the tree rather
     * than being skipped at this point.
     */
    class BeaconSerializer : JsonSerializer<BeaconConfiguration> {
        override fun serialize(src: BeaconConfiguration, typeOfSrc: java.lang.reflect.Type, context: JsonSerializationContext): JsonElement {
            val jsonObject = JsonObject()

            jsonObject.add("name", context.serialize(src.name))
            jsonObject.add("id", context.serialize(src.id))
            jsonObject.add("id1", context.serialize(src.id1))
            jsonObject.add("id2", context.serialize(src.id2))
            jsonObject.add("id3", context.serialize(src.id3))
            jsonObject.add("distance", context.serialize(src.distance))
            jsonObject.add("voice", context.serialize(src.voice))
            jsonObject.add("htmlFileName", context.serialize(src.htmlFileName))
            jsonObject.add("pathLoss", context.serialize(src.pathLoss))
            jsonObject.add("timeRangeTime", context.serialize(src.timeRangeTime))


            return jsonObject
        }
    }

    /**
     * Writes only the eight listed fields, so any other PointOfInterest property is left out of
     * pois.json.
     */
    class PoiSerializer : JsonSerializer<PointOfInterest> {
        override fun serialize(
            src: PointOfInterest,
            typeOfSrc: java.lang.reflect.Type,
            context: JsonSerializationContext
        ): JsonElement {
            val jsonObject = JsonObject()
            jsonObject.add("id", context.serialize(src.id))
            jsonObject.add("name", context.serialize(src.name))
            jsonObject.add("description", context.serialize(src.description))
            jsonObject.add("latitude", context.serialize(src.latitude))
            jsonObject.add("longitude", context.serialize(src.longitude))
            jsonObject.add("distance", context.serialize(src.distance))
            jsonObject.add("audioOn", context.serialize(src.audioOn))
            jsonObject.add("htmlFileName", context.serialize(src.htmlFileName))
            return jsonObject
        }
    }

}
