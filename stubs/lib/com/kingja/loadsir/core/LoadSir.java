// Stand-in for LoadSir's entry point (com.kingja.loadsir): wraps a view in a LoadLayout.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.SuccessCallback;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /** Puts a LoadLayout in the target's place (if it has a parent) with the target as its content. */
    public LoadService<?> register(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent == null ? 0 : parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) parent.removeView(target);
        LoadLayout loadLayout = new LoadLayout(target.getContext(), null);
        loadLayout.setupSuccessLayout(new SuccessCallback(target, target.getContext(), null));
        if (parent != null) parent.addView(loadLayout, index, params);
        return new LoadService<>(loadLayout);
    }
}
