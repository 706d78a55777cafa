/*
 * One AdMounts entry: its view id, generation and value, and the object it is mounted on, null
 * while nothing shows it.
 */
package com.tradplus.flutter;

final class AdMountEntry {
    final String viewId;
    final long generation;
    final Object value;
    Object mountedObject;

    AdMountEntry(String viewId, long generation, Object value) {
        this.viewId = viewId;
        this.generation = generation;
        this.value = value;
    }
}
