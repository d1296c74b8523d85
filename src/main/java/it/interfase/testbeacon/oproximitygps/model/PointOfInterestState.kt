/*
 * Enumerates a point of interest's proximity states; UNKNOWN is its default.
 */
package it.interfase.testbeacon.oproximitygps.model

enum class PointOfInterestState {
    UNKNOWN,
    IN_RANGE,
    NEAR,
    SPOT_ON
}
