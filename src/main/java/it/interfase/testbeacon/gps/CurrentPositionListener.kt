/*
 * Receives each location that the position locator delivers.
 */
package it.interfase.testbeacon.gps

import android.location.Location

interface CurrentPositionListener {
    fun handleNewLocation(location: Location)
}
