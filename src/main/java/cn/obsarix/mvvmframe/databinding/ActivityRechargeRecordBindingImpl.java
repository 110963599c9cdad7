/*
 * Resolves the root and four id-tagged views into a five-slot array and passes them to the
 * abstract binding. setVariable accepts a view model under id 1 and stores it. The flag methods
 * only set, test and clear dirtyFlags: invalidateAll sets it to 2L and executeBindings clears it,
 * with no view written from the view model.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.viewmodels.shop.RechargeRecordViewModel;
import cn.obsarix.mvvmframe.widgets.EmptyStateView;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityRechargeRecordBindingImpl extends ActivityRechargeRecordBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.record_recycler_view, 3);
    // These ids take slots 1 to 4; slot 0 is the root.
    sViewsWithIds.put(R.id.empty_state_view, 4);
  }

  public final LinearLayout rootLayout;

  public ActivityRechargeRecordBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 5 slots: the root plus the four ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ActivityRechargeRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (EmptyStateView) bindings[4]
        , (SmartRefreshLayout) bindings[2]
        , (RecyclerView) bindings[3]
        , (TitleView) bindings[1]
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
      // 2L is bit 1. Any non-zero value keeps hasPendingBindings true until executeBindings clears
      // it.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 1 is taken, as the view model. Any other id returns false so the caller can tell the
    // variable was not accepted. A non-null object of another type under id 1 makes the cast throw
    // ClassCastException.
    if (1 == variableId) {
      setViewModel((RechargeRecordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(RechargeRecordViewModel ViewModel) {
    // Only stores the reference. It sets no dirty flag and requests no rebind.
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
   * Declared after the constructor but initialized before the constructor body runs, so
   * invalidateAll's 2L overwrites this all-ones start.
   */
  public long dirtyFlags = 0xffffffffffffffffL;
}
