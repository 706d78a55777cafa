/*
 * Packs a producer result into a map with code, data and error entries.
 */
package com.aliyun.sls.dart;

import android.text.TextUtils;

import com.aliyun.sls.android.producer.LogProducerResult;

import java.util.HashMap;
import java.util.Map;

class AliyunLogDartSdkPlugin$3 extends HashMap<String, Object> {
    public AliyunLogDartSdkPlugin$3(LogProducerResult logProducerResult, Map map, String str) {
        // The code is the enum's ordinal, so reordering the LogProducerResult constants changes
        // it.
        put("code", Integer.valueOf(logProducerResult.ordinal()));
        if (map == null) {
            map = new HashMap();
        }
        put("data", map);
        // A null or empty str is stored as "", so error is never null.
        put("error", TextUtils.isEmpty(str) ? "" : str);
    }
}
