/*
 * Runs one queued ServerRequest on an IO coroutine and posts its params to the base URL plus its
 * route path, but only when a session id exists. It then reports success or failure to the request
 * and tells the queue it completed. Finally it resets the busy count and posts a
 * RequestQueueRunnable to the main looper so the queue can advance.
 */
package ai.velvatro.sdk.request

import ai.velvatro.sdk.SdkConfig
import ai.velvatro.sdk.VelvaTro.SESSION_STATE
import ai.velvatro.sdk.VelvaTroSession
import ai.velvatro.sdk.Logger
import ai.velvatro.sdk.network.HttpClient

import android.os.Handler
import android.os.Looper

import java.net.HttpURLConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ServerRequestAsyncQueue {
    fun executeVelvaTroTask(request: ServerRequest, queue: RequestQueue) {
        CoroutineScope(Dispatchers.IO).launch {
            val session = VelvaTroSession.session()
            // Without a session id no call is made, so the request fails below with the
            // null-response message.
            val response = if (session?.sessionId != null) {
                HttpClient.execute(
                    SdkConfig.baseUrl + request.route.path,
                    request.params()
                )
            } else {
                null
            }
            if (response == null) {
                request.fail("Response is null.")
                queue.onComplete(request)
                queue.busyCount = 0
                Handler(Looper.getMainLooper()).post(RequestQueueRunnable(this, queue))
                return@launch
            }
            val raw = response.rawBody
            // HTTP 200 only means the transport succeeded, so the request succeeds only if the
            // body parses and the error object's code is also 200.
            if (response.statusCode == HttpURLConnection.HTTP_OK) {
                val body = response.json

                if (body == null) {
                    request.fail("Response body is null.")
                } else if (response.error().errorCode != 200) {
                    val errorMessage = response.error().errorMessage
                    request.fail(errorMessage ?: "")
                } else {
                    request.succeed(response)
                }

                // A SessionRequest marks the session INITIALISED after any HTTP 200, whatever the
                // body check decided.
                if (request is SessionRequest) {
                    VelvaTroSession.session()?.state = SESSION_STATE.INITIALISED
                }

                queue.onComplete(request)
            } else {
                Logger.error("onExecuteFailed $raw")

                request.fail("Network request error $raw")

                queue.onComplete(request)
            }

            queue.busyCount = 0

            // Continue with the next queued request on the main thread.
            Handler(Looper.getMainLooper()).post(RequestQueueRunnable(this, queue))
        }
    }
}
