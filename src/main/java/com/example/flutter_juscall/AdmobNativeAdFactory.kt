/*
 * Builds the native ad view that the Flutter Google Mobile Ads plugin shows for a given factory
 * id. It picks one of two layouts, fills the icon, headline, body, media and call-to-action views
 * from the NativeAd, and colours the button by the app's package name. It then resizes the media
 * area to the media's aspect ratio. The asset views are registered with the NativeAdView before
 * setNativeAd is called last.
 */
package com.example.flutter_juscall

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin

/// Admob Native Ad layout factory.
class AdmobNativeAdFactory(
    private val layoutInflater: LayoutInflater,
    private val factoryId: String
) : GoogleMobileAdsPlugin.NativeAdFactory {
    override fun createNativeAd(
        nativeAd: NativeAd,
        customOptions: MutableMap<String, Any>?
    ): NativeAdView {
        // The two ids are tested differently. An id matching neither string inflates the launch
        // layout below, but because isLaunch is false it gets the text-colour styling instead of a
        // button background.
        val isLaunch = factoryId == "global.juscall.admobNativeAdLaunch"
        // The layout is inflated with no parent, and its root must be a NativeAdView or the cast
        // throws.
        val adView =
                layoutInflater.inflate(
                        if (factoryId == "global.juscall.admobNativeAd") R.layout.native_ad_view else R.layout.native_ad_view_launch,
                        null
                ) as NativeAdView

        // Set other ad assets.
        val constraintLayout = adView.findViewById<ConstraintLayout>(R.id.native_ad_constraint)
        val iconView = adView.findViewById<ImageView>(R.id.native_ad_icon)
        val headlineTextView = adView.findViewById<TextView>(R.id.native_ad_title)
        val bodyTextView = adView.findViewById<TextView>(R.id.native_ad_body)
        val mediaView = adView.findViewById<MediaView>(R.id.native_ad_media)
        val ctaButton = adView.findViewById<TextView>(R.id.native_ad_call_to_action)

        // Hiding the icon with GONE removes it from the layout instead of leaving an empty slot.
        if (nativeAd.icon != null) {
            iconView.setImageDrawable(nativeAd.icon!!.drawable)
        } else {
            iconView.visibility = View.GONE
        }

        headlineTextView.text = nativeAd.headline
        bodyTextView.text = nativeAd.body
        // An ad without media content leaves the media view empty.
        mediaView.setMediaContent(nativeAd.mediaContent)
        ctaButton.text = nativeAd.callToAction

        val context = layoutInflater.context
        // These are substring tests, checked in order: a name containing both strings gets the
        // juscall resources, and a name containing neither falls back to duovoice.
        val isJuscall = context.packageName.contains("juscall")
        val isHangoutsVoice = context.packageName.contains("hangoutsvoice")

        if (isLaunch) {
            ViewCompat.setBackground(
                    ctaButton,
                    ContextCompat.getDrawable(
                            context,
                            if (isJuscall) R.drawable.launch_native_ad_button_bg_juscall
                            else if (isHangoutsVoice) R.drawable.launch_native_ad_button_bg_hangoutsvoice
                            else R.drawable.launch_native_ad_button_bg_duovoice
                    )
            )
        } else {
            ctaButton.setTextColor(
                    ContextCompat.getColor(
                            context,
                            if (isJuscall) R.color.theme_color_juscall
                            else if (isHangoutsVoice) R.color.theme_color_hangoutsvoice
                            else R.color.theme_color_duovoice
                    )
            )
        }

        // update layout based on MediaContent's aspect ratio
        val aspectRatio = nativeAd.mediaContent?.aspectRatio

        if (factoryId == "global.juscall.admobNativeAd") {
            // Only media wider than 16:9 overrides the container's ratio. For example, 2.0 exceeds
            // about 1.78 and becomes "2.0", while 4:3 (about 1.33) keeps the layout's own ratio.
            if (aspectRatio != null && aspectRatio > 16.0 / 9.0) {
                ConstraintSet()
                        .apply {
                            // Cloning copies the current constraints, so applyTo changes only the
                            // dimension ratio.
                            clone(constraintLayout)
                            setDimensionRatio(R.id.native_ad_media_container, aspectRatio.toString())
                        }
                        .applyTo(constraintLayout)
            }
        } else if (aspectRatio != null) {
            // The launch layout sizes the media view itself to the ratio of the ad's media.
            ConstraintSet()
                    .apply {
                        clone(constraintLayout)
                        setDimensionRatio(R.id.native_ad_media, aspectRatio.toString())
                    }
                    .applyTo(constraintLayout)
        }

        // Registering each asset view lets the SDK attribute clicks and impressions to it, so this
        // must happen before setNativeAd binds the ad.
        adView.headlineView = headlineTextView
        adView.iconView = iconView
        adView.bodyView = bodyTextView
        adView.mediaView = mediaView
        adView.callToActionView = ctaButton
        adView.setNativeAd(nativeAd)

        return adView
    }
}
