/*
 * Holds the application for the calling SDK's process-wide registration.
 */
package com.zenrimex.jcmanager;

import android.app.Application;

final class ContextBridge {
    final Application application;

    ContextBridge(Application application) {
        this.application = application;
    }
}
