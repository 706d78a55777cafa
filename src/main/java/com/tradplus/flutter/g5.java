/*
 * One AdMounts entry: view id (a), generation (b), value (c) and the object it is mounted on (d),
 * null while nothing shows it.
 */
package com.tradplus.flutter;

final class g5 {
    final String a;
    final long b;
    final Object c;
    Object d;

    g5(String viewId, long generation, Object value) {
        this.a = viewId;
        this.b = generation;
        this.c = value;
    }
}
