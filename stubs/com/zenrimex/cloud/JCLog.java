// Stand-in for the calling SDK's log (the SDK can't be had): writes to Android's log.
package com.zenrimex.cloud;

import android.util.Log;

public final class JCLog {
  public static void error(String tag, String msg) {
    Log.e(tag, msg);
  }

  public static void info(String tag, String msg) {
    Log.i(tag, msg);
  }

  private JCLog() {}
}
