/*
 * A FrameLayout that decides, for each touch, whether the event reaches its children. On
 * ACTION_DOWN it measures the on-screen bounds of every registered asset view that is visible and
 * has a non-empty area, and passes them with the raw touch point to touchGate. Later actions pass
 * an empty list, so any decision after the down rests on touchGate itself. When the gate declines,
 * the event is consumed here and never dispatched further.
 */
package com.example.flutter_juscall

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class JCAssetOnlyNativeAdContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Insertion-ordered set, so registering the same view twice keeps one entry.
     */
    private val clickableAssetViews = linkedSetOf<View>()
    private val touchGate = NativeAdTouchGate()

    fun addClickableAssetView(view: View) {
        clickableAssetViews.add(view)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Bounds are measured only at the start of a gesture, which spares the layout queries on
        // every MOVE.
        val gateBounds = if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            clickableAssetViews.mapNotNull { visibleGlobalBounds(it) }
        } else {
            emptyList()
        }
        val shouldForward = touchGate.shouldForward(
            action = event.actionMasked.toNativeAdTouchAction(),
            rawX = event.rawX,
            rawY = event.rawY,
            clickableAssetBounds = gateBounds,
        )
        if (!shouldForward) {
            // Returning true claims the event, so neither the children nor this container's own
            // onTouchEvent see it.
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * This replaces the whole set, and an empty collection clears it.
     */
    fun setClickableAssetViews(views: Collection<View>) {
        clickableAssetViews.clear()
        clickableAssetViews.addAll(views)
    }

    private fun Int.toNativeAdTouchAction(): NativeAdTouchAction {
        return when (this) {
            MotionEvent.ACTION_DOWN -> NativeAdTouchAction.DOWN
            MotionEvent.ACTION_UP -> NativeAdTouchAction.UP
            MotionEvent.ACTION_CANCEL -> NativeAdTouchAction.CANCEL
            MotionEvent.ACTION_MOVE -> NativeAdTouchAction.MOVE
            else -> NativeAdTouchAction.OTHER
        }
    }

    /**
     * Returns the screen-space rectangle clipped to the visible part. For example, a 100x50 view
     * half scrolled off screen yields a 100x25 rectangle. It returns null when the view or an
     * ancestor is hidden, when the view has zero size, or when the view is fully clipped.
     */
    private fun visibleGlobalBounds(view: View): NativeAdClickableBounds? {
        if (!view.isShown) return null
        if (view.width <= 0 || view.height <= 0) return null
        val rect = Rect()
        val visible = view.getGlobalVisibleRect(rect)
        if (!visible || rect.isEmpty) return null
        // The visible rectangle is relative to the window, which may sit away from the screen's
        // origin (a dialog, split screen); the raw touch points are relative to the screen.
        val onScreen = IntArray(2).also { view.getLocationOnScreen(it) }
        val inWindow = IntArray(2).also { view.getLocationInWindow(it) }
        rect.offset(onScreen[0] - inWindow[0], onScreen[1] - inWindow[1])
        return NativeAdClickableBounds(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
    }
}
