// Stand-in for LoadSir's entry point (com.kingja.loadsir): wraps an Activity's content or a view in a LoadLayout.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

import loadsir.ActivityLoadAdapter;
import loadsir.LoadAdapter;
import loadsir.ViewLoadAdapter;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();
    private final LoadAdapter[] adapters = {new ActivityLoadAdapter(), new ViewLoadAdapter()};
    private List<Callback> callbacks = new ArrayList<>();
    private Class<? extends Callback> defaultCallback = SuccessCallback.class;

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Wraps the target (an Activity's content or a View) in a LoadLayout showing the default status. */
    public LoadService<?> register(Object target) {
        for (LoadAdapter adapter : adapters) {
            if (adapter.equals(target)) {
                LoadLayout loadLayout = adapter.wrapContent(target, null);
                for (Callback callback : callbacks) loadLayout.setupCallback(callback.getClass());
                loadLayout.showCallback(defaultCallback);
                return new LoadService<>(loadLayout);
            }
        }
        throw new IllegalArgumentException("No LoadAdapter for " + target);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback = SuccessCallback.class;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        /** Makes these the statuses and the default of every later register. */
        public void commit() {
            DEFAULT.callbacks = new ArrayList<>(callbacks);
            DEFAULT.defaultCallback = defaultCallback;
        }
    }
}
