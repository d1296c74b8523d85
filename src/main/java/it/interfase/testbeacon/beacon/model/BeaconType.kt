/*
 * Lists the two beacon types, BLUEUP and KIO.
 */
package it.interfase.testbeacon.beacon.model

enum class BeaconType {
    BLUEUP,
    KIO
}
