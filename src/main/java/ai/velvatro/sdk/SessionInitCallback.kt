/*
 * Receives the outcome of a session init request as a five-argument callback and copies its fields
 * into the shared SessionStore. One companion instance is created with the class and handed to
 * callers.
 */
package ai.velvatro.sdk

import unnamed.FiveArgFunction
import unnamed.SessionStore

internal class SessionInitCallback :
    FiveArgFunction<Boolean, String?, Long, Long, Boolean> {
    /***
     * Stores the values reported by the session init request when it succeeded.
     */
    override fun invoke(
        isSuccess: Boolean,
        vpnName: String?,
        timestampInMilliSecond: Long,
        errorCode: Long,
        isXHeader: Boolean
    ) {
        // A failed result returns without touching SessionStore, so the values from the last
        // success stay in place.
        if (isSuccess) {
            // A null name is stored as an empty string, so the stored name is not null.
            SessionStore.vpnName = vpnName ?: ""
            SessionStore.isXHeader = isXHeader
            SessionStore.errorCode = errorCode
            SessionStore.timestampInMilliSecond = timestampInMilliSecond
        }
    }

    companion object {
        /**
         * Gets the single instance of SessionInitCallback.
         *
         * @return instance
         */
        val instance = SessionInitCallback()
    }
}
