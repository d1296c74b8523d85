/*
 * Callback through which beacon tracking reports that the beacon with a given id3 has become very
 * close.
 */
package it.interfase.testbeacon.beacon

interface BeaconProximityListener {
    fun onVeryClose(id3: String)
}
