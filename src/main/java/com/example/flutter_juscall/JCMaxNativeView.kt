/*
 * A Flutter platform view that shows a MAX native ad loaded earlier through the shared
 * JCMaxNativeAd. The creation params rebuild a JCNativeAdBean, whose uuid looks up the stored ad
 * and loader. When both are found, a MaxNativeAdView is inflated from a layout chosen by
 * factoryID, rendered, and then adjusted. Otherwise a hidden, zero-size FrameLayout is returned
 * instead. The view is built on first access, and dispose removes it from its parent and recycles
 * it when it is a MaxNativeAdView.
 */
package com.example.flutter_juscall

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import io.flutter.plugin.platform.PlatformView

class JCMaxNativeView(
    context: Context,
    creationParams: Map<String, Any>,
    private val maxNativeAd: JCMaxNativeAd
) : PlatformView {

    companion object {
        const val FACTORY_ID_LAUNCH = "JCLaunchNativeAd"
        const val FACTORY_ID_MEDIUM = "JCMediumNativeAd"
        const val FACTORY_ID_BANNER = "JCBannerNativeAd"

        private fun buildNativeAdView(
            creationParams: Map<String, Any>,
            nativeView: JCMaxNativeView,
            context: Context
        ): FrameLayout {

            // The cast throws if factoryID is absent or is not a string.
            val factoryID = creationParams["factoryID"] as String
            val nativeAd = nativeView.maxNativeAd.getNativeAd(nativeView.nativeAdBean)
            val nativeAdLoader = nativeView.maxNativeAd.getNativeAdLoader(nativeView.nativeAdBean)

            // Both objects must exist. If either is missing, for example after destroy or expiry,
            // the hidden empty view is used.
            if (!(nativeAd == null || nativeAdLoader == null)) {
                Log.d("原生广告排查", "MAX: factoryID=$factoryID")
                return nativeView.createNativeAd(nativeAd, nativeAdLoader, context, factoryID)
            }

            return FrameLayout(context).apply {
                // Zero size plus GONE means the view takes no space in the Flutter layout.
                layoutParams = ViewGroup.LayoutParams(0, 0)
                visibility = View.GONE
            }

        }
    }

    private val nativeAdBean = JCNativeAdBean(creationParams)
    /**
     * The view is built on first access, by which point construction has already set nativeAdBean.
     */
    private val nativeAdView by lazy {
        buildNativeAdView(
            creationParams = creationParams,
            nativeView = this,
            context = context
        )
    }

    override fun getView(): View {
        return nativeAdView
    }
    
    @SuppressLint("NewApi")
    override fun onFlutterViewAttached(flutterView: View) {

    }
    
    @SuppressLint("NewApi")
    override fun onFlutterViewDetached() {

    }
    
    @SuppressLint("NewApi")
    override fun onInputConnectionLocked() {
    }
    
    @SuppressLint("NewApi")
    override fun onInputConnectionUnlocked() {
    }

    override fun dispose() {
        // Reading nativeAdView here builds the view if getView was never called.
        if (nativeAdView.parent != null) {
            (nativeAdView.parent as? ViewGroup)?.removeView(nativeAdView)
        }
        // The hidden fallback FrameLayout is not a MaxNativeAdView, so only rendered ads are
        // recycled.
        if (nativeAdView is MaxNativeAdView) {
            (nativeAdView as MaxNativeAdView).recycle()
        }
    }

    private fun createNativeAd(
        nativeAd: MaxAd,
        nativeAdLoader: MaxNativeAdLoader,
        context: Context,
        factoryID: String
    ): MaxNativeAdView {
        // The when(true) picks the first true branch, so FACTORY_ID_MEDIUM and any unknown id use
        // the default layout.
        val layout = when (true) {
            (factoryID == FACTORY_ID_LAUNCH) -> R.layout.max_native_ad_view_launch
            (factoryID == FACTORY_ID_BANNER) -> R.layout.max_native_ad_view_banner
            else  -> R.layout.max_native_ad_view
        }

        // Every chosen layout must contain each of these ids for the binder to fill the asset
        // slots.
        val binder = MaxNativeAdViewBinder.Builder(layout)
            .setTitleTextViewId(R.id.native_ad_title)
            .setBodyTextViewId(R.id.native_ad_body)
            .setIconImageViewId(R.id.native_ad_icon)
            .setMediaContentViewGroupId(R.id.native_ad_media)
            .setCallToActionButtonId(R.id.native_ad_call_to_action)
            .build()
        val adView = MaxNativeAdView(binder, context)
        // Rendering fills the bound views first, so the visibility changes below override it.
        nativeAdLoader.render(adView, nativeAd)

        val constraintLayout = adView.findViewById<ConstraintLayout>(R.id.native_ad_constraint)
        adView.titleTextView.isClickable = false
        adView.bodyTextView.isClickable = false
        adView.iconImageView.isClickable = false

        // INVISIBLE keeps the body and button space so the layout does not shift, while GONE lets
        // neighbours take the icon's place.
        if (nativeAd.nativeAd!!.body == null) {
            adView.bodyTextView.visibility = View.INVISIBLE
        }
        if (nativeAd.nativeAd!!.callToAction == null) {
            adView.callToActionButton.visibility = View.INVISIBLE
        }
        if (nativeAd.nativeAd!!.icon == null && nativeAd.nativeAd!!.iconView == null) {
            adView.iconImageView.visibility = View.GONE
        }

        // This is width over height; for 16:9 media it is about 1.778, which the ConstraintLayout
        // ratio string reads as width:height.
        val mediaAspectRatio = nativeAd.nativeAd!!.mediaContentAspectRatio

        if (factoryID == FACTORY_ID_LAUNCH) { // 冷启动广告强制适配
            // The constraints are cloned from the layout, one ratio is changed, and applyTo writes
            // them back.
            ConstraintSet().run {
                clone(constraintLayout)
                getConstraint(R.id.native_ad_media).layout.dimensionRatio = mediaAspectRatio.toString()
                applyTo(constraintLayout)
            }
        } else if(factoryID == FACTORY_ID_MEDIUM) {
            // The division 16 / 9.0 is done in double, about 1.778, whereas 16 / 9 would be the
            // integer 1. A ratio of 2.0 is applied here, while 1.5 keeps the layout's own ratio.
            if (mediaAspectRatio > 16 / 9.0) { // 大图素材强制适配
                ConstraintSet().run {
                    clone(constraintLayout)
                    getConstraint(R.id.native_ad_media).layout.dimensionRatio = mediaAspectRatio.toString()
                    applyTo(constraintLayout)
                }
            }
        }
        return adView
    }

}
