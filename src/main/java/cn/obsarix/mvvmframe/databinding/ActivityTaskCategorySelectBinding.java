/*
 * Declares the task category selection binding: two RecyclerViews, one for first-level categories
 * and one for subcategories, a TitleView and a next-step TextView. A subclass supplies them
 * through the constructor, and they stay fixed afterward.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.widgets.TitleView;

/**
 * 任务分类选择页
 */
public abstract class ActivityTaskCategorySelectBinding extends ViewDataBinding {
    public final RecyclerView rvFirstCategory;
    public final RecyclerView subcategoryRecyclerView;
    public final TitleView titleView;
    public final TextView tvNextStep;

    /**
     * Views are taken in this order and stored under their own names. _localFieldCount goes to the
     * base class as the number of observable fields to track.
     */
    public ActivityTaskCategorySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvFirstCategory, RecyclerView subcategoryRecyclerView, TitleView titleView,
            TextView tvNextStep) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFirstCategory = rvFirstCategory;
        this.subcategoryRecyclerView = subcategoryRecyclerView;
        this.titleView = titleView;
        this.tvNextStep = tvNextStep;
    }
}
