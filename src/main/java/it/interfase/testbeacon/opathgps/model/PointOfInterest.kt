/*
 * Optional coordinates and a numeric identifier for a point of interest.
 */
package it.interfase.testbeacon.opathgps.model

data class PointOfInterest (   val latitude: Double?,
                               val longitude: Double?,
                               val poiId: Int?)
