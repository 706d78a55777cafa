/*
 * Answers Flutter method calls that load and destroy AppLovin MAX native ads, and streams click
 * and expiry events over an event channel. Each successful load gets a random UUID. The loaded
 * MaxAd and its loader are stored under that UUID in two maps. The JSON bean returned to Flutter
 * carries the UUID, so later destroy calls and platform views can find both objects through
 * getNativeAd and getNativeAdLoader. The event sink exists only between onListen and onCancel, and
 * events sent outside that window are dropped.
 */
package com.example.flutter_juscall

import android.content.Context
import com.applovin.applovin_max.AppLovinMAX
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.gson.Gson
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.UUID

class JCMaxNativeAd(private val context: Context) : MethodChannel.MethodCallHandler, EventChannel.StreamHandler {

    companion object {
        const val METHOD_LOAD_AD = "loadAd"

        const val METHOD_DESTROY_AD = "destroyAd"

        private fun replySuccess(result: MethodChannel.Result, bean: JCNativeAdBean) {
            // The bean reaches Flutter as a JSON string, not a map, so the Dart side must decode
            // it.
            result.success(Gson().toJson(bean))
        }

        private fun replyError(result: MethodChannel.Result, adUnitId: String, code: Int, message: String) {
            // The MAX error code is sent as a string, and the details tag the failure with the ad
            // unit id.
            result.error(
                code.toString(),
                message,
                "onAdFailedToLoad:$adUnitId"
            )
        }
    }

    private var events: EventChannel.EventSink? = null

    /**
     * Keyed by UUID, an entry stays until destroy or expiry removes it.
     */
    internal val nativeAdMap = mutableMapOf<String, MaxAd>()

    internal val nativeAdLoaderMap = mutableMapOf<String, MaxNativeAdLoader>()

    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink?) {
        events = eventSink
    }

    override fun onCancel(arguments: Any?) {
        events = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            METHOD_LOAD_AD -> {
                // A missing adUnitID throws here, before any reply is sent.
                val adUnitID = call.argument<String>("adUnitID")!!

                // The result is answered later from the listener callbacks, not before this branch
                // returns.
                loadAd(
                    adUnitID,
                    onAdLoaded = {
                        replySuccess(result, bean = it)
                    },
                    onAdFailedToLoad = { code, message ->
                        replyError(result, adUnitID, code, message)
                    }
                )
            }

            METHOD_DESTROY_AD -> {
                destroy(JCNativeAdBean(call))
                // This replies true even when no stored ad matched the uuid.
                result.success(true)
            }

            else -> result.notImplemented()
        }
    }

    private fun loadAd(
        adUnitID: String,
        onAdLoaded: (nativeAdBean: JCNativeAdBean) -> Unit,
        onAdFailedToLoad: (code: Int, message: String) -> Unit
    ) {
        // The UUID is created before loading, so every listener callback below shares it.
        val uuid = UUID.randomUUID().toString()
        // This is set only on load, so a click or expiry arriving before then sends no event.
        var nativeAdBean: JCNativeAdBean? = null
        val nativeAdLoader = MaxNativeAdLoader(adUnitID, AppLovinMAX.getInstance().sdk, context)
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd) {
                nativeAdBean = JCNativeAdBean(
                    uuid = uuid,
                    adUnitID = nativeAd.adUnitId,
                    isLaunchAd = false,
                    revenue = nativeAd.revenue,
                    platformType = nativeAd.networkName,
                )
                // Both maps are filled before Flutter is told, so a view created on the reply can
                // already find the ad.
                nativeAdMap[uuid] = nativeAd
                nativeAdLoaderMap[uuid] = nativeAdLoader
                onAdLoaded(nativeAdBean!!)
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                onAdFailedToLoad(error.code, error.message)
            }

            override fun onNativeAdClicked(nativeAd: MaxAd) {
                nativeAdBean?.let { sendEvent("onAdClicked", it) }
            }

            override fun onNativeAdExpired(nativeAd: MaxAd) {
                // The iterator's remove is used because removing through the map while looping
                // over it would throw ConcurrentModificationException. Each entry holding the
                // expired ad is removed and destroyed with its loader.
                val iterator = nativeAdMap.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    if (entry.value == nativeAd) {
                        iterator.remove()
                        nativeAdLoaderMap.remove(entry.key)?.destroy(entry.value)
                    }
                }
                // The event still carries the bean whose uuid no longer resolves to a stored ad.
                nativeAdBean?.let { sendEvent("onAdExpired", it) }
            }

        })
        nativeAdLoader.loadAd()
    }

    private fun destroy(nativeAdBean: JCNativeAdBean) {
        for (entry in nativeAdMap) {
            if (entry.key == nativeAdBean.uuid) {
                // Removing inside the for loop is tolerated only because the break ends iteration
                // right after; continuing would throw ConcurrentModificationException.
                nativeAdMap.remove(entry.key)
                nativeAdLoaderMap.remove(entry.key)?.destroy(entry.value)
                break
            }
        }
    }

    fun sendEvent(action: String, nativeAdBean: JCNativeAdBean) {
        // The payload is a map with the action name and the bean as a JSON string.
        events?.success(
            mapOf(
                "action" to action,
                "nativeAd" to Gson().toJson(nativeAdBean)
            )
        )
    }

    fun getNativeAd(nativeAdBean: JCNativeAdBean): MaxAd? {
        // Returns null for an unknown, destroyed or expired uuid.
        return nativeAdMap[nativeAdBean.uuid]
    }

    fun getNativeAdLoader(nativeAdBean: JCNativeAdBean): MaxNativeAdLoader? {
        return nativeAdLoaderMap[nativeAdBean.uuid]
    }

}
