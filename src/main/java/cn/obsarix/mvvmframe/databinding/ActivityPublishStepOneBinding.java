/*
 * Holds final references to seventeen views of a step-by-step publishing layout, among them an
 * EditText, a NestedScrollView, a RecyclerView, a StepIndicatorView and a TitleView, plus a public
 * view-model field. A subclass passes every view once through the constructor, and the view model
 * is set afterwards.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.viewmodels.shop.PublishStepOneViewModel;
import cn.obsarix.mvvmframe.widgets.StepIndicatorView;
import cn.obsarix.mvvmframe.widgets.TitleView;

public abstract class ActivityPublishStepOneBinding extends ViewDataBinding {
    /**
     * Public and mutable, so a subclass setter can replace it at any time; nothing in this class
     * reads it.
     */
    public PublishStepOneViewModel mViewModel;
    // views
    public final EditText editText;
    public final FrameLayout frameContainer;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final NestedScrollView scrollContainer;
    public final StepIndicatorView stepIndicator;
    public final TitleView titleView;
    public final TextView fifthLabel;
    public final TextView firstLabel;
    public final TextView fourthLabel;
    public final LinearLayout fourthLayout;
    public final TextView secondLabel;
    public final RecyclerView recyclerList;
    public final TextView thirdLabel;
    public final LinearLayout thirdLayout;

    /**
     * The parameter order differs from the field order: thirdLayout and fourthLayout come right
     * after secondLayout here, and recyclerList comes before scrollContainer. A subclass matches
     * views by this parameter order, so reordering parameters of the same type would still compile
     * but put views in the wrong fields.
     */
    public ActivityPublishStepOneBinding(Object bindingComponent, View root, int localFieldCount
        , EditText editText
        , FrameLayout frameContainer
        , ImageView firstImage
        , ImageView secondImage
        , LinearLayout firstLayout
        , LinearLayout secondLayout
        , LinearLayout thirdLayout
        , LinearLayout fourthLayout
        , RecyclerView recyclerList
        , NestedScrollView scrollContainer
        , StepIndicatorView stepIndicator
        , TitleView titleView
        , TextView fifthLabel
        , TextView firstLabel
        , TextView fourthLabel
        , TextView secondLabel
        , TextView thirdLabel
    ) {
        // localFieldCount goes to ViewDataBinding to size its observable tracking; the fields are
        // set only after the superclass is initialised.
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.frameContainer = frameContainer;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.recyclerList = recyclerList;
        this.scrollContainer = scrollContainer;
        this.stepIndicator = stepIndicator;
        this.titleView = titleView;
        this.fifthLabel = fifthLabel;
        this.firstLabel = firstLabel;
        this.fourthLabel = fourthLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
}
