/*
 * Holds one point of interest: its text, audio flag, proximity state, distances and coordinates.
 * It also exposes them as an Android Location, built lazily unless initLocation sets one.
 */
package it.interfase.testbeacon.oproximitygps.model

import android.location.Location

class PointOfInterest {
    var id: Int = 0
    var name: String? = null
    var description: String? = null
    var audioOn: Boolean = true
    var state: PointOfInterestState = PointOfInterestState.UNKNOWN
    var distance: Float = 5F
    var airDistanceToActualLocation: Float = 0F
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var htmlFileName: String? = null

    var location: Location? = null
        get() {
            // The first read builds a Location from the current latitude and longitude and caches
            // it, so later changes to those two fields do not move it.
            if (field == null) {
                val location = Location("actualLocation")
                location.latitude = latitude
                location.longitude = longitude
                field = location
            }
            return field
        }

    fun initLocation(latitude: Double, longitude: Double, altitude: Double) {
        location = Location("actualLocation")
        location!!.latitude = latitude
        location!!.longitude = longitude
        location!!.altitude = altitude
    }
}
