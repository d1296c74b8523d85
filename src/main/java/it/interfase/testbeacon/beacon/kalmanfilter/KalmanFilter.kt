/*
 * Smooths a window of RSSI readings into one value with a one-dimensional Kalman filter. Both
 * entry points start the estimate at the sample mean and use the sample variance as measurement
 * noise, with a fixed process noise. They differ only in whether process noise is added before or
 * after the gain is computed.
 */
package it.interfase.testbeacon.beacon.kalmanfilter

class KalmanFilter {

    private val PROCESS_NOISE_DEFAULT = 0.008

    fun applyMyKalmanFilter(rssiList: IntArray): Double {
        // With fewer than two samples the variance is NaN, and so is the result.
        val measurementNoise = calculateSampleVariance(rssiList)
        val meanRssi = rssiList.average()
        return calculateKalmanRssi(rssiList, PROCESS_NOISE_DEFAULT, measurementNoise, meanRssi)
    }

    fun calculateKalmanRssi(rssiList: IntArray, processNoise: Double, measurementNoise: Double, meanRssi: Double): Double {
        var estimatedRssi = meanRssi // initial estimate
        var lastErrorCovarianceRssi = 1.0 // initial error covariance
        rssiList.forEach { rssi ->
            var kalmanGain = lastErrorCovarianceRssi / (lastErrorCovarianceRssi + measurementNoise)

            // update
            estimatedRssi += kalmanGain * (rssi - estimatedRssi)
            // Process noise is added after the update, so it changes only the next sample's gain;
            // the first gain uses 1.0 alone.
            lastErrorCovarianceRssi = (1 - kalmanGain) * lastErrorCovarianceRssi + processNoise
        }
        return estimatedRssi
    }

    fun applyKalmanFilter(rssiList: IntArray): Double {
        val measurementNoise = calculateSampleVariance(rssiList)
        val meanRssi = rssiList.average()
        return applyKalmanFilter(rssiList, PROCESS_NOISE_DEFAULT, measurementNoise, meanRssi)
    }

    fun applyKalmanFilter(rssiList: IntArray, processNoise: Double, measurementNoise: Double, meanRssi: Double): Double {
        var x = meanRssi // stato iniziale
        var P = 1.0 // errore iniziale

        for (rssi in rssiList) {
            // Predict
            val Xp = x
            val Pp = P + processNoise

            // Update
            val K = Pp / (Pp + measurementNoise)
            // Example: for [-70, -72] the mean is -71 and the variance 2, so the first gain is
            // 1.008/3.008 ≈ 0.335, giving -70.665, and the second is ≈ 0.253, giving about -71.0.
            x = Xp + K * (rssi - Xp)
            P = (1 - K) * Pp
        }
        return x
    }

    fun computeVariance(rssiList: IntArray): Double {
        val mean = rssiList.average()
        val sumOfSquaredDifferences = rssiList.map { (it - mean) * (it - mean) }.sum()
        // Divides by n, unlike the n - 1 sample variance the filter uses.
        return sumOfSquaredDifferences / rssiList.size
    }

    fun calculateSampleVariance(data: IntArray): Double {
        val mean = data.average()
        val sumOfSquaredDifferences = data.map { (it - mean) * (it - mean) }.sum()
        return sumOfSquaredDifferences / (data.size - 1)
    }

}
