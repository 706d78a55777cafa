/*
 * The process-wide sensor provider.
 */
package com.zenrimex.jcmanager;

final class SensorRegistry {
    static volatile SensorProvider provider;

    private SensorRegistry() {
    }
}
