// Stand-in for LoadSir's LoadLayout (com.kingja.loadsir): a FrameLayout that shows the content or one status view.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private View successView;
    private View statusView;
    private Class<? extends Callback> current;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    public void setupSuccessLayout(Callback callback) {
        callbacks.put(SuccessCallback.class, callback);
        successView = callback.getRootView();
        addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        current = SuccessCallback.class;
    }

    /** Makes this layout's own instance of a status. */
    public Callback setupCallback(Class<? extends Callback> status) {
        Callback callback;
        try {
            callback = status.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(status.getName(), e);
        }
        callback.setCallback(null, getContext(), onReloadListener);
        callbacks.put(status, callback);
        return callback;
    }

    /** Shows the status of that class (made on first use) over the content; SuccessCallback shows the content alone. */
    public void showCallback(Class<? extends Callback> status) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> showCallback(status));
            return;
        }
        if (status == current) return;
        current = status;
        if (statusView != null) {
            removeView(statusView);
            statusView = null;
        }
        if (status == SuccessCallback.class) {
            successView.setVisibility(View.VISIBLE);
            return;
        }
        Callback callback = callbacks.get(status);
        if (callback == null) callback = setupCallback(status);
        successView.setVisibility(callback.f() ? View.VISIBLE : View.INVISIBLE);
        statusView = callback.getRootView();
        addView(statusView);
        callback.m(getContext(), statusView);
    }
}
