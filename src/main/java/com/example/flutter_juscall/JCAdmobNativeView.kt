/*
 * Builds a native ad view that Flutter shows as a platform view. The creation params pick the
 * layout and click flags, and the same params build a JCNativeAdBean that is used to fetch the
 * loaded ad from the shared JCAdmobNativeAd. createNativeAd inflates the layout, fills the text,
 * icon and media, and registers clickable asset views on NativeAdView. The work differs for ads
 * served through the Facebook mediation adapter and for the notification layout, which only shows
 * assets. The view is built lazily on the first getView, video start and end are forwarded as
 * events, and dispose clears the media and detaches the view.
 */
package com.example.flutter_juscall

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import io.flutter.plugin.platform.PlatformView

/**
 * 原生广告 PlatformView（AdMob）
 */
class JCAdmobNativeView(
    context: Context,
    creationParams: Map<String?, Any>,
    private val admobNativeAd: JCAdmobNativeAd
) : PlatformView {
    // 用于持有 AdView 实例
  private val nativeAdView: View by lazy {
    // 创建 AdView 并应用自定义样式
    val factoryID = creationParams["factoryID"] as String
    // Each flag must be in the params as a Boolean, because a missing key makes the non-null cast
    // throw when the view is first built.
    val disableFacebookAdClick = creationParams["disableFBLaunchAdClick"] as Boolean
    val disableAdmobClick = creationParams["disableAdmobClick"] as Boolean
    val enableAdmobNonCTAClick = creationParams["enableAdmobNonCTAClick"] as Boolean
    val nativeAd = admobNativeAd.getNativeAd(nativeAdBean)
    val layoutInflater = LayoutInflater.from(context)
    createNativeAd(nativeAd, layoutInflater, factoryID, disableFacebookAdClick, disableAdmobClick, enableAdmobNonCTAClick)
  }
  /**
   * This is set in the constructor, so it is ready before the lazy block above reads it. That
   * block only runs on the first access to nativeAdView.
   */
  private val nativeAdBean = JCNativeAdBean(creationParams)

  companion object {
    // These are the factoryID values the Flutter side can pass, and each selects its own layout
    // below.
    const val FACTORY_ID_MEDIUM = "JCMediumNativeAd"
    const val FACTORY_ID_BANNER = "JCBannerNativeAd"
    const val FACTORY_ID_LAUNCH = "JCLaunchNativeAd"
    const val FACTORY_ID_NOTIFICATION = "JCNotificationNativeAd"
  }

    private fun createNativeAd(nativeAd: NativeAd, layoutInflater: LayoutInflater, factoryID: String, disableFacebookAdClick: Boolean, disableAdmobClick: Boolean, enableAdmobNonCTAClick: Boolean): View {
        // An unrecognized factoryID falls back to the medium layout.
        val resLayoutId = when (factoryID) {
            FACTORY_ID_MEDIUM       -> R.layout.native_ad_view
            FACTORY_ID_BANNER       -> R.layout.native_ad_view_banner
            FACTORY_ID_LAUNCH       -> R.layout.native_ad_view_launch
            FACTORY_ID_NOTIFICATION -> R.layout.native_ad_view_notification
            else                    -> R.layout.native_ad_view
        }
        // Only the notification layout wraps the NativeAdView in a JCAssetOnlyNativeAdContainer,
        // which gets its own list of clickable views below.
        val isAssetOnly = factoryID == FACTORY_ID_NOTIFICATION

        val rootView = layoutInflater.inflate(resLayoutId, null)
        val assetOnlyRoot = if (isAssetOnly) rootView as JCAssetOnlyNativeAdContainer else null
        val adView = if (assetOnlyRoot != null) {
            // The container must hold a child with id native_ad_view, otherwise requireNotNull
            // throws IllegalArgumentException.
            requireNotNull(assetOnlyRoot.findViewById<View>(R.id.native_ad_view)) as NativeAdView
        } else {
            // For every other layout the inflated root itself must be the NativeAdView, or this
            // cast throws.
            rootView as NativeAdView
        }

        val constraintLayout =
            adView.findViewById<ConstraintLayout>(R.id.native_ad_constraint)
        // These five views are looked up as non-null, so every layout has to define them. The four
        // nullable lookups below are only touched through safe calls.
        val iconView = adView.findViewById<ImageView>(R.id.native_ad_icon)
        val headlineView = adView.findViewById<TextView>(R.id.native_ad_title)
        val bodyView = adView.findViewById<TextView>(R.id.native_ad_body)
        val mediaView = adView.findViewById<MediaView>(R.id.native_ad_media)
        val ctaView = adView.findViewById<TextView>(R.id.native_ad_call_to_action)
        val ratingContainer = adView.findViewById<View?>(R.id.native_ad_rating_container)
        val ratingText = adView.findViewById<TextView?>(R.id.native_ad_rating)
        val starView = adView.findViewById<ImageView?>(R.id.native_ad_star)
        val headlineRow = adView.findViewById<View?>(R.id.native_ad_headline_row)

        // 判断是否为 Meta 网盟广告
        val isFacebookAd = isFacebookAd(nativeAd)

        // 非 Meta 广告才手动绑定 headline
        if (!isFacebookAd) {
            // Facebook ads put the advertiser into this view further down, instead of the
            // headline.
            headlineView.text = nativeAd.headline
        }
        mediaView.mediaContent = nativeAd.mediaContent
        val mediaContent = nativeAd.mediaContent
        // Lifecycle callbacks are attached only to video ads. Each event carries nativeAdBean, so
        // the listener can tell which ad view sent it.
        if (mediaContent?.hasVideoContent() == true) {
              nativeAd.mediaContent?.videoController?.setVideoLifecycleCallbacks(object :
                    VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        admobNativeAd.sendEvent("onVideoEnd", nativeAdBean)
                    }

                    override fun onVideoStart() {
                        admobNativeAd.sendEvent("onVideoStart", nativeAdBean)
                    }
                })
        }
        if (nativeAd.body != null) {
            bodyView.text = nativeAd.body
        } else {
            // INVISIBLE keeps the body's space in the layout, while a missing icon below uses GONE
            // and collapses.
            bodyView.visibility = View.INVISIBLE
        }

        if (nativeAd.callToAction != null) {
            ctaView.text = nativeAd.callToAction
        } else {
            ctaView.visibility = View.INVISIBLE
        }

        if (nativeAd.icon != null) {
            iconView.setImageDrawable(nativeAd.icon!!.drawable)
        } else {
            iconView.visibility = View.GONE
        }

        // Meta 广告手动绑定 advertiser 作为品牌名
        if (isFacebookAd) {
            if (nativeAd.advertiser != null) {
                headlineView.text = nativeAd.advertiser
            } else {
                headlineView.visibility = View.INVISIBLE
            }
        }

        val aspectRatio = nativeAd.mediaContent?.aspectRatio
        // 仅 Launch 型使用广告返回的 AspectRatio
        if (factoryID == FACTORY_ID_LAUNCH && aspectRatio != null) {
            ConstraintSet().run {
                clone(constraintLayout)
                getConstraint(R.id.native_ad_media).layout.dimensionRatio = aspectRatio.toString()
                applyTo(constraintLayout)
            }
        }
        // Facebook ads register only the media view and, unless disabled, the call to action.
        // AdMob ads also register headline, icon and body when enableAdmobNonCTAClick is true.
        if (isFacebookAd) {
            adView.mediaView = mediaView
            if (!disableFacebookAdClick) adView.setCallToActionView(ctaView)
        } else {
            if (enableAdmobNonCTAClick) {
                adView.headlineView = headlineView
                adView.iconView = iconView
                adView.bodyView = bodyView
            }
            adView.mediaView = mediaView
            if (!disableAdmobClick) adView.setCallToActionView(ctaView)
        }
        // The notification layout overrides the wiring above. Media and body are always hidden
        // from registration, and icon, headline, CTA and rating are shown and registered only when
        // the ad supplies them.
        if (isAssetOnly) {
            mediaView.visibility = View.GONE
            adView.mediaView = null
            adView.bodyView = null
            if (nativeAd.icon != null) {
                iconView.visibility = View.VISIBLE
                adView.iconView = iconView
            } else {
                iconView.visibility = View.GONE
                adView.iconView = null
            }
            if (!nativeAd.headline.isNullOrBlank()) {
                headlineRow?.visibility = View.VISIBLE
                headlineView.visibility = View.VISIBLE
                headlineView.text = nativeAd.headline
                adView.headlineView = headlineView
            } else {
                headlineRow?.visibility = View.GONE
                adView.headlineView = null
            }
            // When a CTA is present, its view stays registered only if the click flags above
            // registered it.
            if (!nativeAd.callToAction.isNullOrBlank()) {
                ctaView.visibility = View.VISIBLE
                ctaView.text = nativeAd.callToAction
            } else {
                ctaView.visibility = View.GONE
                adView.setCallToActionView(null)
            }
            if (nativeAd.starRating != null) {
                // starRating is shown as its Double text, for example 4.5 becomes "4.5".
                ratingText?.text = nativeAd.starRating.toString()
                ratingContainer?.visibility = View.VISIBLE
                ratingText?.visibility = View.VISIBLE
                starView?.visibility = View.VISIBLE
                adView.starRatingView = ratingContainer
            } else {
                ratingContainer?.visibility = View.GONE
                adView.starRatingView = null
            }
            if (assetOnlyRoot != null) {
                // The list is read back from the adView getters after the registrations above, so
                // listOfNotNull leaves out every asset that was cleared.
                assetOnlyRoot.setClickableAssetViews(listOfNotNull(
                    adView.headlineView,
                    adView.iconView,
                    adView.bodyView,
                    adView.mediaView,
                    adView.callToActionView,
                    adView.starRatingView
                ))
            }
        }

        // The ad is assigned last, after every asset view is registered or cleared, so the view
        // receives the final set.
        adView.nativeAd = nativeAd

        if (isAssetOnly) {
            // The overlay search is deferred with post until after the ad is set. If no overlay is
            // found, nothing is moved.
            adView.post {
                val adChoicesParent = findSdkAdChoicesOverlay(adView) ?: return@post
                val density = adView.resources.displayMetrics.density
                // The offset is 4dp converted to pixels, for example a density of 2.75 gives 11px.
                // The overlay shifts 11px left and 11px down and is then made clickable in the
                // container.
                val offset = 4f * density
                adChoicesParent.translationX = -offset
                adChoicesParent.translationY = offset
                assetOnlyRoot?.addClickableAssetView(adChoicesParent)
            }
        }
        return rootView
    }

    /**
     * 查找 SDK 添加到 [NativeAdView] 子树中的 AdChoices 视图（宿主 XML 无同名 id）：
     * 可点击且带非空 contentDescription 的 ViewGroup。
     */
    private fun findSdkAdChoicesOverlay(view: View): View? {
        // This is a depth-first, pre-order search that returns the first match. The starting view
        // itself is never tested, and a non-ViewGroup start yields null.
        return (view as? ViewGroup)?.let { vg ->
            for (i in 0 until vg.childCount) {
                val c = vg.getChildAt(i)
                if (c is ViewGroup && c.isClickable && c.contentDescription?.isNotBlank() == true) {
                    return c
                }
                // A child that fails the test is searched into before its next sibling is checked.
                findSdkAdChoicesOverlay(c)?.let { return it }
            }
            null
        }
    }

    /**
     * 判断广告是否来自 Meta 网盟。
     * AdMob mediation 会把 Meta 的广告类名写入 responseInfo，
     * 通过类名特征识别，无需依赖具体 SDK artifact。
     */
    private fun isFacebookAd(nativeAd: NativeAd): Boolean {
        val adapterClass = nativeAd.responseInfo?.mediationAdapterClassName
        // The result is false when responseInfo or the adapter class name is null. Otherwise it is
        // a case-insensitive substring match.
        return adapterClass?.contains("facebook", ignoreCase = true) == true
    }

    override fun getView(): View {
        // The first call builds the view through the lazy block, and later calls return the same
        // instance.
        return nativeAdView
    }

    override fun dispose() {
        // This reads nativeAdView, so the lazy block runs here if getView was never called.
        Log.d("原生广告排查", "AdMob: dispose() 开始执行, adUnitID=${nativeAdBean.adUnitID}")
        // 从 Flutter platform view 回收：清空 Media 内容并从父视图移除
        nativeAdView.findViewById<MediaView>(R.id.native_ad_media)?.mediaContent = null
        (nativeAdView.parent as? ViewGroup)?.removeView(nativeAdView)
    }

    /**
     * The input-connection hooks and the Flutter attach and detach hooks all do nothing for this
     * view.
     */
    @SuppressLint("NewApi")
    override fun onInputConnectionLocked() {
    }

    @SuppressLint("NewApi")
    override fun onInputConnectionUnlocked() {
    }

    @SuppressLint("NewApi")
    override fun onFlutterViewAttached(@NonNull flutterView: View) {
    }

    @SuppressLint("NewApi")
    override fun onFlutterViewDetached() {
    }
}
