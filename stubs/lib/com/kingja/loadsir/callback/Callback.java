// Stand-in for LoadSir's Callback (com.kingja.loadsir): one status view of a LoadLayout.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {
    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    Callback(View view, Context context, OnReloadListener onReloadListener) {
        setCallback(view, context, onReloadListener);
    }

    public void setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    /** The status view, inflated from j() on first use; a click reloads unless l() consumes it. */
    public View getRootView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(j(), null);
            rootView.setOnClickListener(v -> {
                if (!l(context, rootView) && onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
        }
        return rootView;
    }

    /** Layout id of the status view. */
    protected abstract int j();

    /** Click on the status view: true consumes it, false reloads. */
    protected boolean l(Context context, View view) {
        return false;
    }

    /** Called each time the status view is shown. */
    public void m(Context context, View view) {
    }

    /** Whether the content stays visible under this status. */
    public boolean f() {
        return false;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
