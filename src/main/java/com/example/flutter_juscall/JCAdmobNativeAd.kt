/*
 * Answers Flutter method calls that load and destroy AdMob native ads, and streams click,
 * impression and video events over an event channel, as JCMaxNativeAd does for MAX. Each loaded
 * NativeAd is kept under a random UUID, which the JSON bean returned to Flutter carries, so destroy
 * calls and platform views find it through getNativeAd.
 */
package com.example.flutter_juscall

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.UUID

class JCAdmobNativeAd(private val context: Context) : MethodChannel.MethodCallHandler, EventChannel.StreamHandler {

    companion object {
        const val METHOD_LOAD_AD = "loadAd"

        const val METHOD_DESTROY_AD = "destroyAd"
    }

    /**
     * Null until Flutter listens and again after it cancels; sendEvent then drops events without
     * error through events?.success.
     */
    private var events: EventChannel.EventSink? = null

    /**
     * Loaded ads by uuid. An entry leaves only through destroyAd, which also destroys the ad, and
     * getNativeAd reads it for views.
     */
    internal val nativeAdMap = mutableMapOf<String, NativeAd>()

    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink?) {
        events = eventSink
    }

    override fun onCancel(arguments: Any?) {
        events = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            METHOD_LOAD_AD -> {
                // A missing adUnitID makes the !! throw a NullPointerException instead of
                // answering the call with an error.
                val adUnitID = call.argument<String>("adUnitID")!!
                val isLaunchAd = call.argument<Boolean>("isLaunchAd") ?: false
                loadAd(adUnitID, isLaunchAd, result)
            }

            METHOD_DESTROY_AD -> {
                // The bean is built from the call's argument map only for its uuid; an unknown or
                // already removed uuid removes nothing, and success(true) is still answered.
                nativeAdMap.remove(JCNativeAdBean(call).uuid)?.destroy()
                result.success(true)
            }

            else -> result.notImplemented()
        }
    }

    private fun loadAd(adUnitID: String, isLaunchAd: Boolean, result: MethodChannel.Result) {
        // The uuid is chosen before loading so the ad callback and the listener's click and
        // impression events share it.
        val uuid = UUID.randomUUID().toString()
        // Stays null until the ad arrives, so a click or impression reported before then sends no
        // event.
        var nativeAdBean: JCNativeAdBean? = null
        AdLoader.Builder(context, adUnitID)
            .forNativeAd { nativeAd ->
                nativeAdBean = JCNativeAdBean(
                    uuid = uuid,
                    adUnitID = adUnitID,
                    isLaunchAd = isLaunchAd,
                    platformType = nativeAd.responseInfo?.mediationAdapterClassName,
                )
                // Stored before the bean is returned, so Dart can ask for a view of this uuid as
                // soon as it holds the bean.
                nativeAdMap[uuid] = nativeAd
                result.success(Gson().toJson(nativeAdBean))
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Code as text, the SDK message, then details naming the unit, e.g. "3", "No
                    // fill for ad unit id nope" and "onAdFailedToLoad:nope".
                    result.error(error.code.toString(), error.message, "onAdFailedToLoad:$adUnitID")
                }

                override fun onAdClicked() {
                    nativeAdBean?.let { sendEvent("onAdClicked", it) }
                }

                override fun onAdImpression() {
                    nativeAdBean?.let { sendEvent("onAdImpression", it) }
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Each event is a map of the action name and the bean as JSON, so Dart can match it to a
     * loaded ad by uuid.
     */
    fun sendEvent(action: String, nativeAdBean: JCNativeAdBean) {
        events?.success(
            mapOf(
                "action" to action,
                "nativeAd" to Gson().toJson(nativeAdBean)
            )
        )
    }

    /** The view needs a loaded ad: an unknown, destroyed uuid throws. */
    fun getNativeAd(nativeAdBean: JCNativeAdBean): NativeAd {
        return nativeAdMap[nativeAdBean.uuid]
            ?: throw IllegalStateException("No loaded AdMob native ad for uuid ${nativeAdBean.uuid}")
    }
}
