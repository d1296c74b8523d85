/*
 * Reads a raw resource as text, one line at a time, and returns it with '\n' after every line.
 */
package it.interfase.testbeacon.util

import android.content.res.Resources
import java.io.BufferedReader
import java.io.InputStreamReader

class FileReaderService(private var resources: Resources) {

	fun readTextFileFromResources(resourceId: Int): String {
		val inputStream = resources.openRawResource(resourceId)
		val reader = BufferedReader(InputStreamReader(inputStream))
		val stringBuilder = StringBuilder()
		try {
			var line: String?
			while (reader.readLine().also { line = it } != null) {
				// readLine strips line terminators, so CRLF input comes back with LF only.
				stringBuilder.append(line).append('\n')
			}
		} catch (e: Exception) {
			// Errors are only printed, and the lines read so far are still returned.
			e.printStackTrace()
		} finally {
			try {
				reader.close()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		return stringBuilder.toString()
	}
}
