package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.obsarix.mvvmframe.viewmodels.OpenMemberViewModel;
import cn.obsarix.mvvmframe.widgets.TitleView;

/**
 * Holds the views of the open-member layout. A subclass passes each view once through the
 * constructor, and the fields never change afterwards.
 */
public abstract class ActivityOpenMemberBinding extends ViewDataBinding {
    /**
     * Public and unobserved. Writing it directly skips setVariable and triggers no rebind.
     */
    public OpenMemberViewModel mViewModel;
    // views
    public final ImageView headerImage;
    public final ImageView iconImage;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final TitleView titleView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final ViewPager2 viewPager;

    /**
     * Subclasses pass views positionally. Reordering or retyping parameters requires the same
     * change to the casts in ActivityOpenMemberBindingImpl.
     */
    public ActivityOpenMemberBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView headerImage
        , ImageView iconImage
        , LinearLayout firstLayout
        , LinearLayout secondLayout
        , TitleView titleView
        , TextView firstLabel
        , TextView secondLabel
        , TextView thirdLabel
        , TextView fourthLabel
        , ViewPager2 viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerImage = headerImage;
        this.iconImage = iconImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.titleView = titleView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.viewPager = viewPager;
    }
}
