/*
 * Drives CompleteTour.update with GPS fixes along one meridian and checks which point is closest,
 * when an arrival is flagged and how far along the path the user is. tourOn builds a path from
 * JSON and makes it both the only path and pathInUse. Without pathInUse, update instead picks
 * closestPath. Expected distances come from Location.distanceTo between the path's points, so they
 * follow the points rather than the user's fixes.
 */
package it.interfase.testbeacon.opathgps.model

import android.location.Location
import it.interfase.testbeacon.opathgps.deserializer.PathJsonConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompleteTourTest {

    /**
     * Keeping every longitude at 13.77 makes each 0.001° step of latitude a leg of about 111 m.
     */
    private fun at(latitude: Double) = Location("gps").apply {
        this.latitude = latitude
        longitude = 13.77
    }

    private fun tourOn(points: String) = CompleteTour().apply {
        val path = PathJsonConverter().jsonToPath("""{"code":"P","name":"Percorso","points":[$points]}""")
        paths = listOf(path)
        pathInUse = path
    }

    private fun leg(from: Double, to: Double) = at(from).distanceTo(at(to)).toDouble()

    @Test
    fun theClosestPointArrivalsAndDistancesFollowTheFixes() {
        val tour = tourOn(
            """{"coordinates":"45.650, 13.77","id":1,"name":"A"},{"coordinates":"45.651, 13.77","id":2},
               {"coordinates":"45.652, 13.77","id":3,"name":"C"},{"coordinates":"45.653, 13.77","id":4,"name":"D"}"""
        )
        val points = tour.pathInUse!!.points

        tour.update(at(45.650))
        // closestPointPosition is zero-based, while indexOf + 1 checks that closestPoint is the
        // same object as the first point.
        assertEquals(listOf(0, 1), listOf(tour.closestPointPosition, points.indexOf(tour.closestPoint) + 1))
        assertTrue(tour.justArrived && points[0].isClose && points[0].isClosest)
        assertEquals(0.0, tour.distanceFromStart, 0.0)
        assertEquals(leg(45.650, 45.651) + leg(45.651, 45.652) + leg(45.652, 45.653), tour.distanceToEnd, 0.01)

        // A move of about 2 m that keeps A closest does not raise justArrived again, and neither
        // does reaching the unnamed second point.
        tour.update(at(45.65002))
        assertFalse(tour.justArrived)
        tour.update(at(45.651))
        assertFalse(tour.justArrived)
        assertFalse(points[0].isClosest)
        assertTrue(points[1].isClosest)

        // 45.65195 is about 5.6 m short of C, which is already enough to arrive there; the
        // distances then count whole legs up to C and after it.
        tour.update(at(45.65195))
        assertTrue(tour.justArrived)
        assertEquals("C", tour.closestPoint!!.name)
        assertEquals(leg(45.650, 45.651) + leg(45.651, 45.652), tour.distanceFromStart, 0.01)
        assertEquals(leg(45.652, 45.653), tour.distanceToEnd, 0.01)
    }

    @Test
    fun pointsWithoutCoordinatesAreNeverClosestAndAreLeftOutOfTheDistances() {
        val tour = tourOn(
            """{"coordinates":"45.650, 13.77","id":1,"name":"A"},{"id":2,"name":"Senza"},
               {"coordinates":"45.652, 13.77","id":3,"name":"C"}"""
        )
        val unlocated = tour.pathInUse!!.points[1]
        assertNull(unlocated.location)
        assertNull(unlocated.latitude)

        // The point without a location keeps its -1 userDistance, and the leg A to C skips it;
        // with C last, nothing remains to the end.
        tour.update(at(45.652))
        assertEquals("C", tour.closestPoint!!.name)
        assertEquals(-1f, unlocated.userDistance)
        assertEquals(leg(45.650, 45.652), tour.distanceFromStart, 0.01)
        assertEquals(0.0, tour.distanceToEnd, 0.0)
    }

    @Test
    fun withoutAPathInUseTheClosestPathIsTheNearestAtTheLatestFix() {
        val tour = CompleteTour().apply {
            paths = listOf("Lontano" to "45.65003", "Vicino" to "45.64999").map { (name, latitude) ->
                PathJsonConverter().jsonToPath("""{"code":"$name","name":"$name","points":[{"coordinates":"$latitude, 13.77","id":1}]}""")
            }
        }
        // Lontano is about 3.3 m away and Vicino about 1.1 m; at the second fix Lontano is 0 m
        // away and Vicino about 4.4 m, so closestPath is recomputed on each update.
        tour.update(at(45.650))
        assertEquals("Vicino", tour.closestPath!!.name)
        tour.update(at(45.65003))
        assertEquals("Lontano", tour.closestPath!!.name)
    }
}
