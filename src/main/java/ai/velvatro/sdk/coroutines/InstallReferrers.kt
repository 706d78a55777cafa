/*
 * Starts a Google Play install referrer connection on an IO coroutine, with an
 * InstallReferrerListener built from the client and callback receiving the connection result.
 */
package ai.velvatro.sdk.coroutines

import com.android.installreferrer.api.InstallReferrerClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object InstallReferrers {
    /**
     * Returns before the connection starts, and onReferrer is called later by the listener, not
     * here.
     */
    fun googleInstallReferrer(client: InstallReferrerClient, onReferrer: (String?) -> Unit) {
        // The listener hands the referrer to the callback once the connection is set up.
        CoroutineScope(Dispatchers.IO).launch {
            client.startConnection(
                InstallReferrerListener(client, onReferrer)
            )
        }
    }
}
