/*
 * Finds a view by id below the children of a binding's root, as generated view bindings do; null
 * when the root has no such descendant.
 */
package com.example.flutter_juscall.databinding;

import android.view.View;
import android.view.ViewGroup;

final class ViewLookup {
    static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }

    private ViewLookup() {
    }
}
