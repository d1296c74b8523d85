package it.interfase.testbeacon.beacon

import it.interfase.testbeacon.beacon.kalmanfilter.KalmanFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class KalmanFilterTest {
    private val filter = KalmanFilter()

    @Test
    fun populationAndSampleVariance() {
        assertEquals(1.0, filter.computeVariance(intArrayOf(-60, -62)), 0.0)
        assertEquals(2.0, filter.calculateSampleVariance(intArrayOf(-60, -62)), 0.0)
        assertTrue(filter.calculateSampleVariance(intArrayOf(-60)).isNaN())
    }

    @Test
    fun eachReadingMovesTheEstimateByTheGain() {
        // Covariance 1 and noise 4: gain 0.2, so -70 moves a fifth of the way to -60.
        assertEquals(-68.0, filter.calculateKalmanRssi(intArrayOf(-60), 0.0, 4.0, -70.0), 1e-9)
        // Then covariance 0.8 + 0.2 = 1 again: gain 0.2 once more.
        assertEquals(-68.0 + 0.2 * (-50 + 68.0), filter.calculateKalmanRssi(intArrayOf(-60, -50), 0.2, 4.0, -70.0), 1e-9)
        // Predict first: covariance 1 + 1 = 2, gain 2 / (2 + 2) = 0.5.
        assertEquals(-65.0, filter.applyKalmanFilter(intArrayOf(-60), 1.0, 2.0, -70.0), 1e-9)
        // From the mean with the sample variance as noise: -69 and -79 give about -74.
        assertEquals(-74.0, filter.applyMyKalmanFilter(intArrayOf(-69, -79)), 0.01)
        assertEquals(-74.0, filter.applyKalmanFilter(intArrayOf(-69, -79)), 0.01)
        assertTrue(filter.applyMyKalmanFilter(intArrayOf(-69)).isNaN())
    }
}
