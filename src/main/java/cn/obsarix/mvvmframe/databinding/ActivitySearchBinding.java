/*
 * Holds final typed references to a screen's text input, three image buttons, a history section
 * with a flex tag area, and a result section with a refresh container, list and empty text. A
 * subclass resolves them and passes them to the constructor once. The view-model field stays open
 * for a subclass setter.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.viewmodels.SearchViewModel;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  /**
   * Null until a subclass setter assigns it.
   */
  public SearchViewModel mViewModel;

  public final EditText searchInput;

  public final FlexboxLayout tagsLayout;

  public final ImageView backButton;

  public final ImageView clearButton;

  public final ImageView searchButton;

  public final LinearLayout historyLayout;

  public final LinearLayout resultLayout;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  /**
   * Three parameters are ImageView and two are LinearLayout, so the call site must keep this
   * order. Swapped arguments compile and bind the wrong view.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, FlexboxLayout tagsLayout, ImageView backButton, ImageView clearButton,
      ImageView searchButton, LinearLayout historyLayout, LinearLayout resultLayout,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.tagsLayout = tagsLayout;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchButton = searchButton;
    this.historyLayout = historyLayout;
    this.resultLayout = resultLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}
