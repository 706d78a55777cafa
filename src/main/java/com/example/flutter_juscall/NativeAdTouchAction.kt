/*
 * Touch phases read by NativeAdTouchGate, with OTHER for any remaining action.
 */
package com.example.flutter_juscall

enum class NativeAdTouchAction { DOWN, MOVE, UP, CANCEL, OTHER }
