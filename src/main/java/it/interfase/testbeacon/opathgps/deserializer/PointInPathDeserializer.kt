/*
 * Turns one JSON point object into a PointInPath. The "coordinates" string is split into latitude
 * and longitude, and a Location is built only when both exist. The id, name and htmlFileName
 * fields are copied when present, and missing ones stay null.
 */
package it.interfase.testbeacon.opathgps.deserializer

import android.location.Location
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import it.interfase.testbeacon.opathgps.model.PointInPath
import java.lang.reflect.Type

class PointInPathDeserializer : JsonDeserializer<PointInPath> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PointInPath {
        val jsonObject = json?.asJsonObject

        val coordinate = jsonObject?.getAsJsonPrimitive("coordinates")?.asString

        // "45.1, 9.2" gives 45.1 and 9.2, and any parts after the second are ignored; fewer than
        // two parts or a non-numeric part throws.
        var (latitude, longitude) = if (coordinate != null) {
            coordinate.split(",")
                .map { it.trim().toDouble() }
        } else {
            listOf(null, null)
        }

        var location : Location? = null

        if (latitude != null && longitude != null) {
            location = Location("fromJson")
            location.latitude = latitude
            location.longitude = longitude
        }

        val id = jsonObject?.getAsJsonPrimitive("id")?.asInt
        val name = jsonObject?.getAsJsonPrimitive("name")?.asString
        val htmlFileName = jsonObject?.getAsJsonPrimitive("htmlFileName")?.asString

        return PointInPath(latitude, longitude, id, location, name, htmlFileName = htmlFileName)
    }
}
