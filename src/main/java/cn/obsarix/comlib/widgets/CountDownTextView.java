/*
 * TextView that holds a CountDownTimer and, once added as a lifecycle observer, cancels and drops
 * that timer when the lifecycle reaches ON_DESTROY.
 */
package cn.obsarix.comlib.widgets;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class CountDownTextView extends TextView implements LifecycleObserver {
    /**
     * This class never starts a timer; it only cancels and clears the one assigned here.
     */
    public CountDownTimer timer;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private final void pageDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Cleared even if it was already null, so no timer reference is kept after destroy.
        timer = null;
    }

    protected CountDownTextView() {
        super(null);
    }
}
