/*
 * Routes the calling plugin's method calls: getCountryList answers with CountryManager's list;
 * any other method is not implemented.
 */
package com.zenrimex.jcmanager.fluttermethod;

import android.content.Context;

import com.zenrimex.jcmanager.utils.CountryManager;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.Result;

public final class JCMethodChannel {
    public static void onMethodCall(MethodCall call, Result result, Context context) {
        if ("getCountryList".equals(call.method)) {
            result.success(CountryManager.getCountryList(context));
            return;
        }
        result.notImplemented();
    }

    private JCMethodChannel() {
    }
}
