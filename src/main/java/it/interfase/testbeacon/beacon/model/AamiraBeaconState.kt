/*
 * Proximity stages that a tracked beacon can be assigned.
 */
package it.interfase.testbeacon.beacon.model

enum class AamiraBeaconState {
    UNKNOWN,
    LOST,
    IN_RANGE,
    NEAR,
    VERY_CLOSE
}
