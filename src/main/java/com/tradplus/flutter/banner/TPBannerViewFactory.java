/*
 * Builds one TPBannerAdView per platform view request, passing the stored messenger and the
 * creation arguments.
 */
package com.tradplus.flutter.banner;

import android.content.Context;

import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class TPBannerViewFactory extends PlatformViewFactory {
    BinaryMessenger messenger;

    public TPBannerViewFactory(BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int id, Object o) {
        // Unchecked cast; a non-map argument throws ClassCastException, while null passes through.
        Map<String, Object> creationParams = (Map<String, Object>) o;
        return new TPBannerAdView(context, messenger, creationParams);
    }
}
