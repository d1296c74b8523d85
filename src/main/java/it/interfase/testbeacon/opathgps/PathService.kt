/*
 * Geometry helpers over Android Location values: two ways to find a midpoint (a plain average of
 * degrees and a great-circle formula), a haversine distance in metres, and two overloads that test
 * whether a point lies near the segment from start to end. The method is chosen by the tolerance
 * type: a Float tolerance is in degrees, per axis, and a Double tolerance is in metres of detour.
 * The metre test is built on distanceBetweenPoints. Every method depends only on its arguments.
 */
package it.interfase.testbeacon.opathgps

import android.content.res.Resources
import android.location.Location

class PathService(private var resources: Resources) {

    fun computeMiddlePoint(location1: Location, location2: Location): Location {
        // Arithmetic mean in degrees, e.g. (40, 10) and (42, 14) give (41, 12).
        val middlePointLat = (location1.latitude + location2.latitude) / 2
        val middlePointLon = (location1.longitude + location2.longitude) / 2
        val middlePoint = Location("middlePoint")
        middlePoint.latitude = middlePointLat
        middlePoint.longitude = middlePointLon
        return middlePoint
    }


    fun computeMiddlePointHaversine(location1: Location, location2: Location): Location {
        val lat1 = Math.toRadians(location1.latitude)
        val lon1 = Math.toRadians(location1.longitude)
        val lat2 = Math.toRadians(location2.latitude)
        val lon2 = Math.toRadians(location2.longitude)

        val dLon = lon2 - lon1
        // Bx and By place the second point in a frame rotated so the first point sits at longitude
        // 0. Adding the first point's unit vector (cos(lat1), 0) gives a vector along the
        // great-circle midpoint. Example: (0, 0) and (0, 90) give Bx = 0 and By = 1, so lat3 =
        // atan2(0, √2) = 0 and lon3 = atan2(1, 1) = 45°.
        val Bx = Math.cos(lat2) * Math.cos(dLon)
        val By = Math.cos(lat2) * Math.sin(dLon)

        val lat3 =
            Math.atan2(Math.sin(lat1) + Math.sin(lat2), Math.sqrt((Math.cos(lat1) + Bx) * (Math.cos(lat1) + Bx) + By * By))
        val lon3 = lon1 + Math.atan2(By, Math.cos(lat1) + Bx)

        val middlePoint = Location("middlePoint")
        middlePoint.latitude = Math.toDegrees(lat3)
        middlePoint.longitude = Math.toDegrees(lon3)

        return middlePoint
    }





    fun isPointWithinLineTolerance(start: Location, end: Location, point: Location, tolerance: Float): Boolean {
        val pointToCheckVector = floatArrayOf((point.longitude - start.longitude).toFloat(), (point.latitude - start.latitude).toFloat())
        val lineVector = floatArrayOf((end.longitude - start.longitude).toFloat(), (end.latitude - start.latitude).toFloat())
        val dotProduct = pointToCheckVector[0] * lineVector[0] + pointToCheckVector[1] * lineVector[1]
        val lineLengthSquared = lineVector[0] * lineVector[0] + lineVector[1] * lineVector[1]
        // Projection parameter along the segment: 0 at start, 1 at end. Example: start (0, 0), end
        // lon 2 lat 0, point lon 1 lat 0.5 gives 2 / 4 = 0.5. If start equals end the divisor is
        // 0, so this becomes NaN or infinite and the range check returns false.
        val distance = dotProduct / lineLengthSquared
        println("distance $distance")
        // Points projecting past either end fail whatever the tolerance. The leftover offset is
        // checked on each axis separately, in degrees. In the example it is 0 in longitude and 0.5
        // in latitude.
        return distance >= 0 && distance <= 1 && kotlin.math.abs(pointToCheckVector[0] - lineVector[0] * distance) <= tolerance && kotlin.math.abs(pointToCheckVector[1] - lineVector[1] * distance) <= tolerance
    }


    fun distanceBetweenPoints(start: Location, end: Location): Double {
        // Haversine formula. Here lat1 and lon1 hold the differences in radians. One degree of
        // latitude along a meridian gives c = π/180, about 111195 m.
        val R = 6371000 // radius of the Earth in meters
        val lat1 = Math.toRadians(end.latitude - start.latitude)
        val lon1 = Math.toRadians(end.longitude - start.longitude)
        val lat2 = Math.toRadians(start.latitude)
        val lat3 = Math.toRadians(end.latitude)
        val a = Math.sin(lat1 / 2) * Math.sin(lat1 / 2) + Math.sin(lon1 / 2) * Math.sin(lon1 / 2) * Math.cos(lat2) * Math.cos(lat3)
        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        return R * c
    }

    /**
     * By the triangle inequality, d1 + d3 ≥ d2, with near equality only for points on the path.
     * Example: a 1000 m path and a point 10 m off its midpoint give 2 × 500.1 − 1000 ≈ 0.2 m. So
     * the tolerance bounds this detour, not the sideways offset.
     */
    fun isPointWithinLineTolerance(start: Location, end: Location, point: Location, tolerance: Double): Boolean {
        val d1 = distanceBetweenPoints(start, point)
        val d2 = distanceBetweenPoints(start, end)
        val d3 = distanceBetweenPoints(end, point)
        val calculatedDistance = d1 + d3
        val difference = Math.abs(calculatedDistance - d2)
        return difference <= tolerance
    }


}
