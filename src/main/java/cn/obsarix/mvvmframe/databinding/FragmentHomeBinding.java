package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View a;
    @NonNull
    public final android.widget.LinearLayout b;
    @NonNull
    public final android.widget.LinearLayout c;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView d;
    @NonNull
    public final android.view.View e;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout f;
    @NonNull
    public final android.widget.LinearLayout g;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.AdSlotView h;

    public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View a
        , android.widget.LinearLayout b
        , android.widget.LinearLayout c
        , androidx.recyclerview.widget.RecyclerView d
        , android.view.View e
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout f
        , android.widget.LinearLayout g
        , cn.obsarix.mvvmframe.widgets.AdSlotView h
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
