/*
 * Both get and post funnel into request, which queues the call on one daemon thread, so requests
 * run one at a time in the order made. Request bodies go out, and answers come back, as JSON
 * through one shared Gson.
 */
package com.lanlatra.repository.api

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.lanlatra.repository.bean.AppConfig
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * The app's client of its server: calls run off the main thread and answer on it, with the parsed
 * answer, or null when the server could not be reached or answered an error.
 */
object ApiClient {
    private val gson = Gson()
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "api").apply { isDaemon = true } }

    fun <T> get(path: String, type: Class<T>, callback: (T?) -> Unit) = request("GET", path, null, type, callback)

    fun <T> post(path: String, body: Map<String, Any?>, type: Class<T>, callback: (T?) -> Unit) =
        request("POST", path, body, type, callback)

    private fun <T> request(method: String, path: String, body: Any?, type: Class<T>, callback: (T?) -> Unit) {
        // The path is appended as is, so it needs its leading slash. The URL is built on the
        // caller's thread, before the call is queued.
        val url = AppConfig.getInstance().serverUrl + path
        executor.execute {
            val result = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = method
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    // use closes the writer, which flushes the JSON body before the response code
                    // is read.
                    connection.outputStream.writer().use { gson.toJson(body, it) }
                }
                // Any status other than 200, even another 2xx, gives null, as does any exception
                // thrown along the way.
                if (connection.responseCode == 200) connection.inputStream.reader().use { gson.fromJson(it, type) } else null
            } catch (e: Exception) {
                null
            }
            // The callback runs on the main thread in every case, including when the result is
            // null.
            Handler(Looper.getMainLooper()).post { callback(result) }
        }
    }
}
