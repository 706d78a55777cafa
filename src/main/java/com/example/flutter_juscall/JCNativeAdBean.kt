/*
 * Identifies one loaded native ad between Dart and the native side: the uuid the loader gave it,
 * its ad unit, whether it is the launch ad, its revenue and the network that served it. It goes to
 * Dart as Gson JSON, and comes back as method-call arguments or platform-view creation params.
 */
package com.example.flutter_juscall

import io.flutter.plugin.common.MethodCall

data class JCNativeAdBean(
    val uuid: String?,
    val adUnitID: String?,
    val isLaunchAd: Boolean = false,
    val revenue: Double? = null,
    val platformType: String? = null,
) {
    constructor(params: Map<*, *>) : this(
        uuid = params["uuid"] as String?,
        adUnitID = params["adUnitID"] as String?,
        isLaunchAd = params["isLaunchAd"] as Boolean? ?: false,
        revenue = (params["revenue"] as Number?)?.toDouble(),
        platformType = params["platformType"] as String?,
    )

    constructor(call: MethodCall) : this(call.arguments<Map<*, *>>() ?: emptyMap<Any, Any>())
}
