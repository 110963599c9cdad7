package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.viewmodels.shop.ViolationAppealListViewModel;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base for the violation-appeal list layout binding. It holds one field per view with an id, plus
 * the view model set through setViewModel.
 */
public abstract class ActivityViolationAppealListBinding extends ViewDataBinding {
  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final TitleView titleView;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * Stays null until a view model is passed in through setVariable or setViewModel.
   */
  public ViolationAppealListViewModel mViewModel;

  /**
   * The views arrive already cast. The subclass takes each one from its slot in the bindings
   * array.
   */
  public ActivityViolationAppealListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout firstLayout, LinearLayout secondLayout,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TitleView titleView,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
