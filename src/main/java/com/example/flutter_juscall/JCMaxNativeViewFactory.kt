/*
 * Builds a JCMaxNativeView for each Flutter platform view request, and every view shares one
 * JCMaxNativeAd so it can find ads loaded through it.
 */
package com.example.flutter_juscall

import android.content.Context
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory
import io.flutter.plugin.common.StandardMessageCodec

class JCMaxNativeViewFactory(private val maxNativeAd: JCMaxNativeAd) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // This is an unchecked cast, and null or non-map args throw.
        val creationParams = args as Map<String, Any>
        return JCMaxNativeView(context, creationParams, maxNativeAd)
    }
}
