/*
 * Handles one gesture at a time. The DOWN event decides whether the rest of that gesture is
 * forwarded, and a single flag is the only state kept between calls.
 */
package com.example.flutter_juscall

class NativeAdTouchGate {
    private var blockCurrentGesture = false

    /**
     * Returns whether a touch should be forwarded. A gesture that starts
     * outside every clickable bound stays blocked until it is released or
     * cancelled.
     */
    fun shouldForward(
        action: NativeAdTouchAction,
        rawX: Float,
        rawY: Float,
        clickableAssetBounds: List<NativeAdClickableBounds>,
    ): Boolean {
        if (action == NativeAdTouchAction.DOWN) {
            blockCurrentGesture = clickableAssetBounds.none { it.contains(rawX, rawY) }
        }

        // Captured before the reset, so an UP or CANCEL still gets its gesture's result. For
        // example, DOWN at (5,5) inside bounds 0..10 forwards every event through UP. With empty
        // bounds, every gesture is blocked.
        val forward = !blockCurrentGesture
        if (action == NativeAdTouchAction.UP || action == NativeAdTouchAction.CANCEL) {
            blockCurrentGesture = false
        }

        return forward
    }
}
