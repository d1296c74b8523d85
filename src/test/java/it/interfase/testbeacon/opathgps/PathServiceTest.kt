/*
 * Checks PathService geometry against hand-computed values, under Robolectric because the service
 * is built from the application's resources and works on android.location.Location objects. One
 * test covers the two midpoint methods and the haversine distance. The other covers both overloads
 * of isPointWithinLineTolerance: a Float tolerance is compared in degrees and a Double one in
 * metres.
 */
package it.interfase.testbeacon.opathgps

import android.location.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PathServiceTest {
    private val service = PathService(RuntimeEnvironment.getApplication().resources)

    private fun at(latitude: Double, longitude: Double) = Location("test").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    @Test
    fun middlePointsAndTheHaversineDistance() {
        // The plain midpoint is the mean of each coordinate: (10+20)/2 = 15 and (20+40)/2 = 30.
        val plain = service.computeMiddlePoint(at(10.0, 20.0), at(20.0, 40.0))
        assertEquals(listOf(15.0, 30.0), listOf(plain.latitude, plain.longitude))
        val onTheSphere = service.computeMiddlePointHaversine(at(0.0, 0.0), at(0.0, 90.0))
        assertEquals(0.0, onTheSphere.latitude, 1e-9)
        assertEquals(45.0, onTheSphere.longitude, 1e-9)
        // With an Earth radius of 6371000 m, one degree of longitude on the equator is about
        // 111195 m, and equator to pole is a quarter circle.
        assertEquals(6371000 * Math.PI / 180, service.distanceBetweenPoints(at(0.0, 0.0), at(0.0, 1.0)), 1e-6)
        assertEquals(6371000 * Math.PI / 2, service.distanceBetweenPoints(at(0.0, 0.0), at(90.0, 0.0)), 1e-6)
    }

    @Test
    fun theToleranceIsInDegreesForAFloatAndInMetresForADouble() {
        val start = at(0.0, 0.0)
        val end = at(0.0, 2.0)
        // The point sits 0.3° off the equator segment, so it passes a 0.5° tolerance and fails a
        // 0.2° one.
        assertTrue(service.isPointWithinLineTolerance(start, end, at(0.3, 1.0), 0.5f))
        assertFalse(service.isPointWithinLineTolerance(start, end, at(0.3, 1.0), 0.2f))
        // (0, 3) lies on the line but past the end, so being on the line is not enough; a segment
        // whose ends coincide rejects even its own start.
        assertFalse(service.isPointWithinLineTolerance(start, end, at(0.0, 3.0), 0.5f))
        assertFalse(service.isPointWithinLineTolerance(start, start, at(0.0, 0.0), 0.5f))

        val north = at(45.0010, 13.77)
        val south = at(45.0000, 13.77)
        assertTrue(service.isPointWithinLineTolerance(south, north, at(45.0005, 13.77), 1.0))
        // 50 m east of the middle of a 111 m segment: a detour of about 38 m.
        val aside = at(45.0005, 13.77 + 50 / (111195 * Math.cos(Math.toRadians(45.0))))
        // Each half of the detour is about √(55.6² + 50²) ≈ 74.8 m, and 2 × 74.8 − 111.2 ≈ 38.4 m,
        // which falls between 35 and 40.
        assertFalse(service.isPointWithinLineTolerance(south, north, aside, 35.0))
        assertTrue(service.isPointWithinLineTolerance(south, north, aside, 40.0))
    }
}
