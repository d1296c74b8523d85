/*
 * Checks estimateSimpleDistance against 10^((second − first) / (10 × third)): −69 against −59 with
 * 2.0 gives 10^0.5 ≈ 3.1623, and −34 against −59 with 2.5 gives 10^−1 = 0.1.
 */
package it.interfase.testbeacon.beacon

import org.junit.Assert.assertEquals
import org.junit.Test

class DistanceServiceTest {

    @Test
    fun theDistanceGrowsTenfoldPerTenTimesThePathLossInDecibels() {
        val service = DistanceService()
        assertEquals(3.1623, service.estimateSimpleDistance(-69, -59, 2.0), 1e-4)
        assertEquals(1.0, service.estimateSimpleDistance(-59, -59, 2.0), 0.0)
        assertEquals(10.0, service.estimateSimpleDistance(-79, -59, 2.0), 1e-9)
        assertEquals(0.1, service.estimateSimpleDistance(-34, -59, 2.5), 1e-9)
    }
}
