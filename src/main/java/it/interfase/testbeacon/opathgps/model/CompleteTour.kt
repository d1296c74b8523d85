/*
 * Tracks a user's position against a set of paths. Each fix passed to update refreshes the
 * distances of points and paths, then picks and flags the nearest point that has a location. Until
 * pathInUse is set, every path is scanned and the nearest close path is stored in closestPath.
 * Once a path is in use, only its points are scanned, and the distances from its start and to its
 * end are summed. All results are kept in public mutable fields.
 */
package it.interfase.testbeacon.opathgps.model

import android.location.Location

class CompleteTour {

    var paths: List<Path> = ArrayList()

    var pathInUse : Path? = null
    var location: Location? = null

    /**
     * Radius in metres under which a point counts as close, since Location.distanceTo returns
     * metres.
     */
    val valueCloseDistance = 5.0

    var closestPath : Path? = null
    var closestPoint : PointInPath? = null

    /**
     * Index into pathInUse.points when a path is in use; otherwise the index in paths of the path
     * holding the closest point. It is -1 when no point was found.
     */
    var closestPointPosition = -1

    var justArrived = false

    /**
     * Both stay -1.0 until computed, and they keep their last values while computeDistances is
     * false or no path is in use.
     */
    var distanceFromStart = -1.0
    var distanceToEnd = -1.0

    var computeDistances = true

    fun update(location: Location) {
        this.location = location

        // Distances are refreshed before the closest point is picked because the selection reads
        // userDistance.
        pathInUse?.let {
            updatePath(it, location)
            computeClosestPoint()
            computeDistances()
        } ?: run {
            updatePaths(location)
            closestPath = computeClosestPath()
            computeClosestPoint()
        }
    }

    /**
     * Returns the close path with the smallest userDistance, keeping the earlier one on ties, or
     * null when no path is close.
     */
    fun computeClosestPath() : Path? {
        var bestPath: Path? = null

        for (path in paths) {
            if (path.isClose) {
                if (bestPath == null || bestPath.userDistance > path.userDistance) {
                    bestPath = path
                }
            }
        }

        return bestPath
    }

    fun computeClosestPoint() {
        //reset the previous closest point
        closestPoint?.isClosest = false

        var bestPoint: PointInPath? = null
        var bestPointPosition = -1

        pathInUse?.let {
            for ((index, point) in it.points.withIndex()) {
                if (point.location != null && (bestPoint == null || (bestPoint.userDistance > point.userDistance))) {
                    bestPoint = point
                    bestPointPosition = index
                }
            }
        } ?: run {

            // without a path in use the position is the index of the path holding the point
            for ((pathIndex, path) in paths.withIndex()) {
                for (point in path.points) {
                    if (point.location != null && (bestPoint == null || (bestPoint.userDistance > point.userDistance))) {
                        bestPoint = point
                        bestPointPosition = pathIndex
                    }
                }
            }
        }

        bestPoint?.isClosest = true

        // True on the first pick. Afterwards it is true only when the new closest point's name
        // differs from the previous one: "A" to "B" gives true, and a nameless new point gives
        // false.
        justArrived =
            if (closestPoint == null) {
                true
            } else {
                if (bestPoint!!.name != null) {
                    closestPoint!!.name != bestPoint!!.name
                } else {
                    false
                }
            }

        closestPoint = bestPoint
        closestPointPosition = bestPointPosition
    }
    fun updatePaths(location: Location) {

        for (path in paths) {
            updatePath(path, location)
        }
    }

    /**
     * Points without a location are skipped and keep their earlier userDistance; path.userDistance
     * becomes the distance of its nearest point at this fix.
     */
    fun updatePath(path: Path, location: Location) {
        // -1 marks that no located point has been measured yet, so the first located point always
        // replaces it. A path with no located point keeps -1 and isClose false.
        path.isClose = false
        path.userDistance = -1f

        for (point in path.points) {
            if (point.location != null) {
                point.userDistance = location.distanceTo(point.location)
                point.isClose = point.userDistance < valueCloseDistance

                if (path.userDistance == -1.0f || path.userDistance > point.userDistance) {
                    path.userDistance = point.userDistance
                }

                if (point.isClose) {
                    path.isClose = true
                }
            }
        }
    }

    fun computeDistances() {
        if (computeDistances) {
            computeDistanceFromStart()
            computeDistanceToEnd()
        }
    }

    /**
     * Sums the legs from point 0 to the closest point, e.g. legs of 10 m with closest index 2 give
     * 20 m. Points without a location are left out.
     */
    fun computeDistanceFromStart() {
        pathInUse?.let {
            closestPoint?.let {
                var distance = 0.0
                var previousPoint = pathInUse!!.points.get(0)

                for (i in 1..closestPointPosition) {
                    val point = pathInUse!!.points.get(i)
                    if (point.location == null) continue
                    distance += previousPoint.location?.distanceTo(point.location) ?: 0f
                    previousPoint = point
                }
                distanceFromStart = distance
            }
        }
    }

    /**
     * Sums the legs from the closest point to the last point, skipping points without a location.
     * For example, closest index 1 of four points 10 m apart gives 20 m, and when the closest
     * point is the last one the range is empty and the result is 0.
     */
    fun computeDistanceToEnd() {
        pathInUse?.let {
            closestPoint?.let {
                var distance = 0.0

                var previousPoint = pathInUse!!.points.get(closestPointPosition)

                for (i in closestPointPosition+1..pathInUse!!.points.size-1) {
                    val point = pathInUse!!.points.get(i)
                    if (point.location == null) continue
                    distance += previousPoint.location!!.distanceTo(point.location!!)
                    previousPoint = point
                }

                distanceToEnd = distance
            }
        }
    }
}
