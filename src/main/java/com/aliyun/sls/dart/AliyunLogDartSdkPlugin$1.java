/*
 * A map from string keys to objects whose constructor adds no entries.
 */
package com.aliyun.sls.dart;

import java.util.HashMap;

class AliyunLogDartSdkPlugin$1 extends HashMap<String, Object> {
    public AliyunLogDartSdkPlugin$1() {
    }
}
