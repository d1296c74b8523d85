/*
 * Feeds small JSON strings to PathJsonConverter.jsonToPath and checks the Path and points it
 * builds. A point's "coordinates" string yields both its latitude and longitude fields and a
 * Location. Fields absent from the JSON stay null. Malformed coordinates make parsing throw rather
 * than skip the point.
 */
package it.interfase.testbeacon.opathgps.deserializer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PathJsonConverterTest {

    @Test
    fun aPathIsReadWithItsPointsAndTheirLocations() {
        // The spaces around the numbers and the comma show that the two coordinate halves are
        // trimmed before they are parsed.
        val path = PathJsonConverter().jsonToPath(
            """{"code":"BF","name":"Bora fontana","points":[
                 {"coordinates":" 45.6503 ,13.7676","id":1,"name":"Piazza","htmlFileName":"piazza.html"},
                 {"id":2}]}"""
        )
        assertEquals(listOf("BF", "Bora fontana"), listOf(path.code, path.name))
        val (piazza, unnamed) = path.points
        assertEquals(listOf(45.6503, 13.7676), listOf(piazza.latitude, piazza.longitude))
        assertEquals(listOf(45.6503, 13.7676), listOf(piazza.location!!.latitude, piazza.location!!.longitude))
        assertEquals(listOf<Any?>(1, "Piazza", "piazza.html"), listOf(piazza.id, piazza.name, piazza.htmlFileName))
        // A freshly read point has userDistance -1 until something measures it.
        assertEquals(-1f, piazza.userDistance)

        assertEquals(2, unnamed.id)
        assertNull(unnamed.location)
        assertNull(unnamed.latitude)
        assertNull(unnamed.name)
        assertNull(unnamed.htmlFileName)
    }

    @Test
    fun coordinatesNeedTwoNumbers() {
        val converter = PathJsonConverter()
        // A single number leaves no second part to read, and the exception escapes jsonToPath
        // instead of being caught there.
        assertThrows(IndexOutOfBoundsException::class.java) {
            converter.jsonToPath("""{"code":"X","name":"X","points":[{"coordinates":"45.1","id":1}]}""")
        }
        assertThrows(NumberFormatException::class.java) {
            converter.jsonToPath("""{"code":"X","name":"X","points":[{"coordinates":"nord, est","id":1}]}""")
        }
    }
}
