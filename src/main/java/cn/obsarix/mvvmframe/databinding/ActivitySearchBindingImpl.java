/*
 * Turns the search layout into a binding. A static table gives ten ids slots 1 to 10, mapBindings
 * fills an eleven-slot array with slot 0 as the root, and the constructor casts the slots and
 * passes them to the abstract binding in its parameter order. A view model may be set under
 * variable id 1. invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * dirtyFlags; no view is written.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.viewmodels.SearchViewModel;

import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.search_input, 2);
    sViewsWithIds.put(R.id.search_button, 3);
    sViewsWithIds.put(R.id.empty_text, 4);
    sViewsWithIds.put(R.id.result_layout, 5);
    sViewsWithIds.put(R.id.clear_button, 6);
    sViewsWithIds.put(R.id.tags_layout, 7);
    sViewsWithIds.put(R.id.refresh_layout, 8);
    sViewsWithIds.put(R.id.search_recycler_view, 9);
    // Slot numbers do not follow the base constructor's order. back_button is slot 1 but the third
    // argument, and history_layout is slot 10 but the sixth.
    sViewsWithIds.put(R.id.history_layout, 10);
  }

  public final LinearLayout rootLayout;

  public ActivitySearchBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 11 slots: the root plus the ten table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, search_input at slot 2 becomes the first argument and tags_layout at slot 7 the
    // second. The three ImageView slots 1, 6 and 3 must stay in this order because their types
    // match.
    super(bindingComponent, root, 0
        , (EditText) bindings[2]
        , (FlexboxLayout) bindings[7]
        , (ImageView) bindings[1]
        , (ImageView) bindings[6]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[5]
        , (SmartRefreshLayout) bindings[8]
        , (RecyclerView) bindings[9]
        , (TextView) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 2L is non-zero, so hasPendingBindings reports true until executeBindings clears it.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 1 is accepted. Other ids leave the binding unchanged and return false.
    if (1 == variableId) {
      setViewModel((SearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(SearchViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  /**
   * Initialized before the constructor body, so invalidateAll's 2L replaces this all-ones value
   * during construction.
   */
  public long dirtyFlags = 0xffffffffffffffffL;
}
