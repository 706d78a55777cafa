/*
 * Names the sensor type the calling SDK reads, set up once on the plugin's first attach.
 */
package com.zenrimex.jcmanager;

final class SensorProvider {
    final int sensorType;

    SensorProvider(int sensorType) {
        this.sensorType = sensorType;
    }
}
