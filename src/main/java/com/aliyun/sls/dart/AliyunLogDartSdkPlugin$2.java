/*
 * A string-to-object map subclass whose constructor leaves it empty.
 */
package com.aliyun.sls.dart;

import java.util.HashMap;

class AliyunLogDartSdkPlugin$2 extends HashMap<String, Object> {
    public AliyunLogDartSdkPlugin$2() {
    }
}
