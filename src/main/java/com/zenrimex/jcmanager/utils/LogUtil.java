/*
 * Logs an error or info message through JCLog once JCManager reports that initialisation
 * succeeded, and through Android's Log before that, checking this state on every call.
 */
package com.zenrimex.jcmanager.utils;

import android.util.Log;

import com.zenrimex.cloud.JCLog;
import com.zenrimex.jcmanager.jcinit.JCManager;

public class LogUtil {

    public static void e(String tag, String msg) {
        if (JCManager.getInstance().initOK()) {
            JCLog.error(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (JCManager.getInstance().initOK()) {
            JCLog.info(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }
}
