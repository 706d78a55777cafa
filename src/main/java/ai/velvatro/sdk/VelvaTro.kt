/*
 * Declares the three session states, nested inside the VelvaTro class.
 */
package ai.velvatro.sdk

class VelvaTro {
    enum class SESSION_STATE {
        INITIALISED, INITIALISING, UNINITIALISED
    }
}
