/*
 * Declares the splash screen binding: typed references to a top and a bottom layout, a Media3
 * PlayerView and four text labels, plus a SplashViewModel field. A subclass passes in the views
 * found in the inflated layout, and its setViewModel fills viewModel.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import cn.obsarix.mvvmframe.viewmodels.SplashViewModel;

/**
 * 启动页布局数据绑定
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    public final PlayerView playerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView skipText;
    public final TextView countdownText;
    
    /**
     * Not final and starts null. ActivitySplashBindingImpl's setViewModel replaces it on each
     * call.
     */
    public SplashViewModel viewModel;
    
    /**
     * The parameters come in the order skipText, countdownText, titleText, subtitleText, but each
     * is stored under its own name. Callers must follow this parameter order, not the field order.
     */
    public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LinearLayout topLayout, LinearLayout bottomLayout,
                                   PlayerView playerView, TextView skipText, TextView countdownText,
                                   TextView titleText, TextView subtitleText) {
        // _localFieldCount is the number of observable fields the base class tracks.
        // ActivitySplashBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.playerView = playerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.skipText = skipText;
        this.countdownText = countdownText;
    }
}
