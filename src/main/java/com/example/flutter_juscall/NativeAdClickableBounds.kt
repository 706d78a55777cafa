/*
 * Axis-aligned rectangle whose contains test includes the left and top edges and excludes the
 * right and bottom edges.
 */
package com.example.flutter_juscall

data class NativeAdClickableBounds(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) {
    fun contains(x: Float, y: Float): Boolean =
        x >= left && x < right && y >= top && y < bottom
}
