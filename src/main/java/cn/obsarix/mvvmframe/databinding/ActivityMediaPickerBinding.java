/*
 * Declares eight final view references, among them a RecyclerView, and two static inflate helpers
 * that build the binding from R.layout.u. A subclass constructor supplies the views in exactly the
 * parameter order declared here, and each is assigned once. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, and the one-argument form supplies DataBindingUtil's default
 * component.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public abstract class ActivityMediaPickerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView firstTextView;
    @NonNull
    public final android.widget.TextView secondTextView;
    @NonNull
    public final android.widget.TextView thirdTextView;
    @NonNull
    public final android.widget.TextView fourthTextView;
    @NonNull
    public final android.widget.TextView fifthTextView;

    public ActivityMediaPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.LinearLayout contentLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView firstTextView
        , android.widget.TextView secondTextView
        , android.widget.TextView thirdTextView
        , android.widget.TextView fourthTextView
        , android.widget.TextView fifthTextView
    ) {
        // The local field count goes to ViewDataBinding, which sizes its array of field listeners
        // by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }

    public static ActivityMediaPickerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses whatever component DataBindingUtil holds as its default, which may be null.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMediaPickerBinding inflate(@NonNull android.view.LayoutInflater inflater, Object component) {
        // With a null parent and attachToParent false, the root comes back unattached and its
        // layout_* attributes are not turned into LayoutParams. The cast throws ClassCastException
        // if the layout is bound by a class outside this hierarchy.
        return (ActivityMediaPickerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.u, null, false, component);
    }

}
