/*
 * Creates one JCAdmobNativeView per Flutter platform view request, decoding args with the standard
 * message codec. Every view it creates shares the same JCAdmobNativeAd.
 */
package com.example.flutter_juscall

import android.content.Context

import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * 原生广告工厂（AdMob）
 *
 */
class JCAdmobNativeViewFactory(private val admobNativeAd: JCAdmobNativeAd) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // Args must decode to a map, or the cast throws.
        val params = args as Map<String?, Any>
        return JCAdmobNativeView(context, params, admobNativeAd)
    }
}
