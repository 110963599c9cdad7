package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAuthStep2Binding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText a;
    @NonNull
    public final android.widget.EditText b;
    @NonNull
    public final android.widget.EditText c;
    @NonNull
    public final android.widget.EditText d;
    @NonNull
    public final android.widget.EditText e;
    @NonNull
    public final android.widget.EditText f;
    @NonNull
    public final android.widget.ImageView g;
    @NonNull
    public final android.widget.ImageView h;
    @NonNull
    public final android.widget.ImageView i;
    @NonNull
    public final android.widget.LinearLayout j;
    @NonNull
    public final android.widget.TextView k;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.RadioGroupView l;
    @NonNull
    public final android.widget.TextView p;
    @NonNull
    public final android.widget.TextView q;
    @NonNull
    public final android.widget.TextView r;
    @NonNull
    public final android.widget.TextView s;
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
    public final android.widget.TextView z;

    public ActivityAuthStep2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText a
        , android.widget.EditText b
        , android.widget.EditText c
        , android.widget.EditText d
        , android.widget.EditText e
        , android.widget.EditText f
        , android.widget.ImageView g
        , android.widget.ImageView h
        , android.widget.ImageView i
        , android.widget.LinearLayout j
        , android.widget.TextView k
        , cn.obsarix.mvvmframe.widgets.RadioGroupView l
        , android.widget.TextView p
        , android.widget.TextView q
        , android.widget.TextView r
        , android.widget.TextView s
        , android.widget.TextView t
        , android.widget.TextView u
        , android.widget.TextView v
        , android.widget.TextView w
        , android.widget.TextView x
        , android.widget.TextView y
        , android.widget.TextView z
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
