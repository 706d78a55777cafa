/*
 * Reports a binding whose layout lacks a required view; bind then returns null.
 */
package com.example.flutter_juscall.databinding;

import android.util.Log;

final class ViewBindingErrors {
    static void report(String message) {
        Log.e("ViewBinding", message);
    }

    private ViewBindingErrors() {
    }
}
