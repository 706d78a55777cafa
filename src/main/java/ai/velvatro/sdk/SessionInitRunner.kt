/*
 * Gathers device signals, then queues a session init request. run() records the network transport
 * and a root score in NetworkState and samples the gravity sensor for 200 ms through
 * SensorRegistry. It then builds a SessionRequest into the shared sessionRequest ref. Last, under
 * RequestQueue.lock, it adds that request unless one marked as init is already queued, and starts
 * queue processing.
 */
package ai.velvatro.sdk

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils

import java.io.File

import ai.velvatro.sdk.VelvaTro.SESSION_STATE
import ai.velvatro.sdk.request.RequestQueue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import unnamed.Logger
import unnamed.NetworkState
import unnamed.RequestScope
import unnamed.SdkConfig
import unnamed.SensorRegistry
import unnamed.SessionRequest
import unnamed.TurboLinkSession

/**
 * To init session in background
 */
internal class SessionInitRunner(
    private val context: Ref.ObjectRef<Context>,
    private val session: TurboLinkSession,
    private val request: SessionInitOptions,
    private val sessionRequest: Ref.ObjectRef<SessionRequest>,
    private val scope: RequestScope
) {
    /**
     * Suspends only at the 200 ms delay. The context ref must hold a Context, because casting a
     * null system service to ConnectivityManager or SensorManager throws.
     */
    suspend fun run() {
        // Estimate internet network status
        val connectivityManager =
            context.element?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Writes 2 when the active network reports the VPN transport, and 1 otherwise, including
        // when there is no active network or its capabilities are null.
        NetworkState.vpnState = if (network?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) 2 else 1

        // Check root or custom device
        val buildTag = Build.TAGS
        // Counts the device as rooted if the build tags contain test-keys or any listed su or
        // Magisk path exists. The path check stops at the first match.
        val isRooted = (buildTag != null && buildTag.contains("test-keys")) || arrayOf(
            "/system/app/SuperSU/",
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/su/bin/su",
            "/magisk/.core"
        ).any {
            File(it).exists()
        }
        // The score is all or nothing: 100 for any hit, 0 for none.
        NetworkState.rootScore = if (isRooted) 100 else 0

        // Record motion values
        val sensorManager = context.element?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        SensorRegistry.sensorManager = sensorManager
        // On devices without a gravity sensor this is null and no listener is registered.
        val gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        gravitySensor?.also { gravity ->
            SensorRegistry.sensorManager?.registerListener(
                SensorRegistry.listener,
                gravity,
                SensorManager.SENSOR_DELAY_UI
            )
        }

        // Sensor default 不一定获取到值，所以这里缓存监听一下短暂时间
        delay(200L)
        // Unregistering after the wait limits sampling to roughly the 200 ms window.
        SensorRegistry.sensorManager?.unregisterListener(SensorRegistry.listener)


        // Pick the request type from the configured init mode
        if (request.initMode != "auto" && listOf("install", "open").contains(request.initMode)
        ) {
            // An explicit install mode gives 0 and open gives 1. Both are built with the context
            // from the ref.
            val isInstall = request.initMode == "install"
            sessionRequest.element = if (isInstall) {
                SessionRequest(context.element, scope, request.initFlag, 0)
            } else {
                SessionRequest(context.element, scope, request.initFlag, 1)
            }
        } else {
            // For auto or any other mode the value rests on a stored device id and uses
            // session.context. For example, with a config present and no
            // velvaTro_bundle_device_id saved, the request gets 0. With an id saved, or with no
            // instance or config, it gets 1.
            val instance: TurboLinkSession? = TurboLinkSession.getInstance()
            val sdkConfig = instance?.sdkConfig
            sessionRequest.element =
                if (sdkConfig != null && TextUtils.isEmpty(
                        sdkConfig.sharedPreferences.getString("velvaTro_bundle_device_id", null)
                    )
                ) {
                    SessionRequest(session.context, scope, request.initFlag, 0)
                } else {
                    SessionRequest(session.context, scope, request.initFlag, 1)
                }
        }
        // Project id and token are required before the session can initialise
        session.run {
            // A missing project id or token resets the state to UNINITIALISED and logs a warning,
            // so nothing is queued or processed.
            if (TextUtils.isEmpty(SdkConfig.projectId) || TextUtils.isEmpty(SdkConfig.projectToken)) {
                sessionState = SESSION_STATE.UNINITIALISED
                Logger.w("Warning: Please enter your projectID in your project`s manifest file.")
                return@run
            }
            // Only an uninitialised or initialising session queues the init request
            if (sessionState != SESSION_STATE.UNINITIALISED && sessionState != SESSION_STATE.INITIALISING) {
                // This non-local return leaves run() at once when the session is already
                // INITIALISED.
                return
            }
            // The state moves to INITIALISING before the queue is checked, so a second run while
            // this one is pending still passes the check above.
            sessionState = SESSION_STATE.INITIALISING
            // Skip adding an init request if the queue already holds one
            var haveInitReq: SessionRequest? = null
            // The search runs under RequestQueue.lock, the same lock held for the add below.
            requestQueue?.run {
                synchronized(RequestQueue.lock) {
                    haveInitReq = this.requests.firstOrNull {
                        it is SessionRequest && it.isInitRequest
                    } as? SessionRequest
                }
            }
            // A new request is added only when no queued SessionRequest has isInitRequest set.
            // Otherwise the existing one is left in place.
            if (haveInitReq == null) {
                requestQueue?.run {
                    synchronized(RequestQueue.lock) {
                        try {
                            // An IndexOutOfBoundsException from the add is logged and not
                            // rethrown, so run() still goes on to process the queue.
                            this.requests.add(sessionRequest.element)
                        } catch (e: IndexOutOfBoundsException) {
                            Logger.error("Add request to queue raise exception ${e.message}")
                        }
                    }
                }
            }
            // Processing starts whether or not a request was added, so the queue is processed even
            // when an init request was already waiting. With no queue, nothing happens.
            requestQueue?.process()
        }
    }
}
