package httpcall

import android.util.Log
import http.HttpClient
import http.HttpRequest
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/** One request of the client, run on a background thread by enqueue. */
class HttpCall(val client: HttpClient, val request: HttpRequest, val forWebSocket: Boolean) {
    /** Gives the response body to the callback, or the failure; a null callback drops both. */
    fun enqueue(callback: Callback?) {
        thread(name = "HttpCall") {
            try {
                val connection = URL(request.url).openConnection() as HttpURLConnection
                try {
                    val body = connection.inputStream.bufferedReader().use { it.readText() }
                    callback?.onResponse(connection.responseCode, body)
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                Log.w("HttpCall", "GET ${request.url} failed: $e")
                callback?.onFailure(e)
            }
        }
    }

    interface Callback {
        fun onFailure(e: Exception)
        fun onResponse(code: Int, body: String)
    }
}
