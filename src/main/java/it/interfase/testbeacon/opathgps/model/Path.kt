/*
 * A named route of points whose userDistance and isClose CompleteTour rewrites.
 */
package it.interfase.testbeacon.opathgps.model

data class Path (
    val code: String,
    val name: String,
    val points: List<PointInPath>,
    var userDistance : Float = -1f,
    var isClose : Boolean = false
)
