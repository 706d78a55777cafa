/*
 * Builds one TPBannerAdView per platform view request, passing the stored messenger and the
 * creation arguments.
 */
package com.tradplus.flutter.banner;

import android.content.Context;

import java.util.Map;

import unnamed.bo2;
import unnamed.n32;
import unnamed.p32;
import unnamed.xk;

public class TPBannerViewFactory extends p32 {
    xk messenger;

    public TPBannerViewFactory(xk messenger) {
        super(bo2.a);
        this.messenger = messenger;
    }

    @Override
    public n32 create(Context context, int id, Object o) {
        // Unchecked cast; a non-map argument throws ClassCastException, while null passes through.
        Map<String, Object> creationParams = (Map<String, Object>) o;
        return new TPBannerAdView(context, messenger, creationParams);
    }
}
