/*
 * Holds five final view references, among them a ViewPager2, and two static inflate methods that
 * build the binding from R.layout.v. A subclass supplies the views through the constructor in the
 * declared order. The overload without a component delegates to the one that takes it.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public abstract class ActivityMediaPreviewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final android.widget.TextView firstTextView;
    @NonNull
    public final android.widget.TextView secondTextView;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public ActivityMediaPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.LinearLayout linearLayout
        , android.widget.TextView firstTextView
        , android.widget.TextView secondTextView
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        // Each field is assigned once here; the subclass makes the casts that choose which mapped
        // view fills each field.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.viewPager = viewPager;
    }

    public static ActivityMediaPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMediaPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, Object component) {
        // A null parent with a false attach flag returns a detached root. The cast relies on the
        // layout being bound to a subclass of this type.
        return (ActivityMediaPreviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.v, null, false, component);
    }

}
