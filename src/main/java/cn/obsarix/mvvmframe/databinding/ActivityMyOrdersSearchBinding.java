/*
 * Base binding for a search screen over orders. It exposes an input field, three icons, history
 * and hot sections, a flex tag layout, a refreshable results list and a cancel label. Its bindable
 * field takes the same MyOrdersViewModel type as the orders screen. The Impl subclass supplies
 * every view through the constructor.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.viewmodels.MyOrdersViewModel;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMyOrdersSearchBinding extends ViewDataBinding {

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FlexboxLayout tagsLayout;

  /**
   * clearIcon, backIcon and filterIcon share ImageView, and historyLayout and hotLayout share
   * LinearLayout, so these are told apart only by constructor position.
   */
  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout hotLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final TextView cancelText;

  /**
   * Written by the Impl's setViewModel without scheduling a bind.
   */
  @Bindable
  public MyOrdersViewModel mViewModel;

  public ActivityMyOrdersSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText searchInput, FlexboxLayout tagsLayout, ImageView clearIcon,
      ImageView backIcon, ImageView filterIcon, LinearLayout historyLayout, LinearLayout hotLayout,
      SmartRefreshLayout refreshLayout, RecyclerView resultsRecyclerView, TextView cancelText) {
    // The Impl passes 0 here, so the base class observes no fields for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.tagsLayout = tagsLayout;
    this.clearIcon = clearIcon;
    this.backIcon = backIcon;
    this.filterIcon = filterIcon;
    this.historyLayout = historyLayout;
    this.hotLayout = hotLayout;
    this.refreshLayout = refreshLayout;
    this.resultsRecyclerView = resultsRecyclerView;
    this.cancelText = cancelText;
  }
}
