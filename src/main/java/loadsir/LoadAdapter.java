/*
 * Wraps a target in a LoadLayout; each implementation's equals reports whether it accepts a
 * target.
 */
package loadsir;

import com.kingja.loadsir.callback.Callback;

import com.kingja.loadsir.core.LoadLayout;

public interface LoadAdapter {
    LoadLayout wrapContent(Object target, Callback.OnReloadListener onReloadListener);

    boolean equals(Object target);
}
