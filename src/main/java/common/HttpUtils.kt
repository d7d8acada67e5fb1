/*
 * Sends a GET to url with each Bundle entry appended as a query parameter and returns the body as
 * text, throwing IOException on any status outside 2xx: 204 / 100 is 2 and passes, while 500 / 100
 * is 5 and throws.
 */
package common

import android.net.Uri
import android.os.Bundle
import java.io.IOException
import java.net.*

object HttpUtils {
    fun request(url: String?, params: Bundle): String? {
        val query = Uri.parse(url).buildUpon()
        for (key in params.keySet()) query.appendQueryParameter(key, params.getString(key))
        val connection = URL("$query").openConnection() as HttpURLConnection
        if (connection.responseCode / 100 != 2) throw IOException("HTTP ${connection.responseCode}")
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}
