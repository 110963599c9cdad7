/*
 * Holds final references to the ten views of a layout (two ImageViews, two LinearLayouts, a
 * TitleView, four TextViews and a ViewPager2) plus a public view-model field.
 * ActivityOpenMemberBindingImpl supplies the views once through the constructor, and its
 * setVariable fills the view model later.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.obsarix.mvvmframe.viewmodels.OpenMemberViewModel;
import cn.obsarix.mvvmframe.widgets.TitleView;

public abstract class ActivityOpenMemberBinding extends ViewDataBinding {
    /**
     * Public and not final: ActivityOpenMemberBindingImpl.setViewModel writes it, and nothing in
     * this class reads it.
     */
    public OpenMemberViewModel mViewModel;
    // views
    public final ImageView ivHeaderBg;
    public final ImageView ivMemberProtocolCheck;
    public final LinearLayout llRightsHeader;
    public final LinearLayout llRightsContent;
    public final TitleView titleView;
    public final TextView tvMemberProtocolAgree;
    public final TextView tvPurchaseRule;
    public final TextView tvOpenBtn;
    public final TextView tvSpecialNotes;
    public final ViewPager2 pager;

    /**
     * localFieldCount goes straight to ViewDataBinding to size its tracking of observable fields,
     * and the subclass passes 0. The views are matched by position, so reordering these parameters
     * would move views into the wrong fields in the subclass call.
     */
    public ActivityOpenMemberBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivHeaderBg
        , ImageView ivMemberProtocolCheck
        , LinearLayout llRightsHeader
        , LinearLayout llRightsContent
        , TitleView titleView
        , TextView tvMemberProtocolAgree
        , TextView tvPurchaseRule
        , TextView tvOpenBtn
        , TextView tvSpecialNotes
        , ViewPager2 pager
    ) {
        // The superclass must be initialised first; the final fields are then assigned from the
        // arguments in parameter order.
        super(bindingComponent, root, localFieldCount);
        this.ivHeaderBg = ivHeaderBg;
        this.ivMemberProtocolCheck = ivMemberProtocolCheck;
        this.llRightsHeader = llRightsHeader;
        this.llRightsContent = llRightsContent;
        this.titleView = titleView;
        this.tvMemberProtocolAgree = tvMemberProtocolAgree;
        this.tvPurchaseRule = tvPurchaseRule;
        this.tvOpenBtn = tvOpenBtn;
        this.tvSpecialNotes = tvSpecialNotes;
        this.pager = pager;
    }
}
