/*
 * Holds one beacon's settings. The id3 and id values are required, and every other field starts
 * with a fixed default until it is assigned.
 */
package it.interfase.testbeacon.configuration.model

class BeaconConfiguration(
    var id3: String,
    var id: String
) {

    var htmlFileName: String? = null
    var voice: Boolean = false
    var name: String = "nessun nome"
    var id1: String = "00000000-0000-0000-0000-000000000000"
    var id2: String = "0"
    var distance: Double = 2.0
    var pathLoss: Double = 2.0
    var timeRangeTime: Int = 8


}
