/*
 * Exception carrying an error message and the fixed code 20001.
 */
package ai.velvatro.sdk.network

class VelvaTroNetworkException(val errorMessage: String) : Exception() {
    val errorCode: Int = 20001
}
