package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final cn.obsarix.comlib.widgets.navigation.TabBottomNavigation bottomNavigation;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.obsarix.comlib.widgets.navigation.TabBottomNavigation bottomNavigation
        , android.widget.FrameLayout fragmentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
    }
}
