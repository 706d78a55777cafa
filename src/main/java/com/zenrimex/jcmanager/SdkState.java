/*
 * Process-wide registration of the application and its bridge, guarded by lock; set once on the
 * plugin's first attach.
 */
package com.zenrimex.jcmanager;

import android.app.Application;

final class SdkState {
    static final Object lock = new Object();
    static Application application;
    static ContextBridge bridge;

    private SdkState() {
    }
}
