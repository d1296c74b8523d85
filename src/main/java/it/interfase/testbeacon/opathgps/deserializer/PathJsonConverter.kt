/*
 * Parses path JSON into a Path with Gson, sending every PointInPath element through
 * PointInPathDeserializer so its coordinates string becomes latitude, longitude and a Location.
 */
package it.interfase.testbeacon.opathgps.deserializer

import com.google.gson.Gson
import it.interfase.testbeacon.opathgps.model.Path
import it.interfase.testbeacon.opathgps.model.PointInPath

class PathJsonConverter {

    fun jsonToPath(json: String): Path {
        var builder = Gson().newBuilder()
        builder.registerTypeAdapter(PointInPath::class.java, PointInPathDeserializer())
        var gson = builder.create()
        return gson.fromJson(json, Path::class.java)
    }

}
