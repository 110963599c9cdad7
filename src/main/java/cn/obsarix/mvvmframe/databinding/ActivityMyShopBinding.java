package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMyShopBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView a;
    @NonNull
    public final android.widget.TextView b;
    @NonNull
    public final android.widget.TextView c;
    @NonNull
    public final android.widget.ImageView d;
    @NonNull
    public final android.widget.ImageView e;
    @NonNull
    public final android.widget.LinearLayout f;
    @NonNull
    public final android.widget.LinearLayout g;
    @NonNull
    public final android.widget.LinearLayout h;
    @NonNull
    public final android.widget.LinearLayout i;
    @NonNull
    public final android.widget.LinearLayout j;
    @NonNull
    public final android.widget.LinearLayout k;
    @NonNull
    public final android.widget.LinearLayout l;
    @NonNull
    public final android.widget.LinearLayout m;
    @NonNull
    public final android.widget.LinearLayout n;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout o;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView p;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView q;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView r;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView s;
    @NonNull
    public final android.widget.TextView t;
    @NonNull
    public final android.widget.TextView u;
    @NonNull
    public final android.widget.TextView v;
    @NonNull
    public final android.widget.TextView w;
    @NonNull
    public final android.widget.TextView x;
    @NonNull
    public final android.widget.TextView y;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.AdSlotView z;
    @Nullable
    public cn.obsarix.mvvmframe.viewmodels.shop.MyShopViewModel mViewModel;

    public ActivityMyShopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView a
        , android.widget.TextView b
        , android.widget.TextView c
        , android.widget.ImageView d
        , android.widget.ImageView e
        , android.widget.LinearLayout f
        , android.widget.LinearLayout g
        , android.widget.LinearLayout h
        , android.widget.LinearLayout i
        , android.widget.LinearLayout j
        , android.widget.LinearLayout k
        , android.widget.LinearLayout l
        , android.widget.LinearLayout m
        , android.widget.LinearLayout n
        , com.scwang.smart.refresh.layout.SmartRefreshLayout o
        , androidx.recyclerview.widget.RecyclerView p
        , androidx.recyclerview.widget.RecyclerView q
        , androidx.recyclerview.widget.RecyclerView r
        , cn.obsarix.mvvmframe.widgets.TitleView s
        , android.widget.TextView t
        , android.widget.TextView u
        , android.widget.TextView v
        , android.widget.TextView w
        , android.widget.TextView x
        , android.widget.TextView y
        , cn.obsarix.mvvmframe.widgets.AdSlotView z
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
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
