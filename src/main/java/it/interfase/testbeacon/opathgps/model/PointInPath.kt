/*
 * One point of a path; CompleteTour refreshes userDistance, isClose and isClosest, and -1 means
 * not yet measured.
 */
package it.interfase.testbeacon.opathgps.model

import android.location.Location

data class PointInPath(
    val latitude: Double?,
    val longitude: Double?,
    val id: Int?,
    val location: Location?,
    var name: String? = null,
    var userDistance : Float = -1f,
    var isClose : Boolean = false,
    var isClosest : Boolean = false,
    var htmlFileName : String? = null
)
