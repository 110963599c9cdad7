/*
 * Builds the shop-detail binding from a layout with one include. A seven-slot array holds the root
 * (0), a header layout (1) that hosts the included card's binding (2), and four id-tagged views (3
 * to 6). The card's binding is this binding's local field 0. Invalidation, pending checks,
 * lifecycle owner and execution are each forwarded to it, and a whole-binding change in it sets
 * bit 0x1 here. A view model can be set under id 1 but feeds no view.
 */
package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import cn.obsarix.mvvmframe.BR;
import cn.obsarix.mvvmframe.R;
import cn.obsarix.mvvmframe.viewmodels.shop.ShopDetailViewModel;
import cn.obsarix.mvvmframe.widgets.TitleView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityShopDetailBindingImpl extends ActivityShopDetailBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // 7 must equal the slot count passed to mapBindings. setIncludes records that the view in slot
    // 1 contains the layout_shop_info_card include, and that its binding goes into slot 2.
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(1, 
        new String[] {"layout_shop_info_card"},
        new int[] {2},
        new int[] {R.layout.layout_shop_info_card});
    sViewsWithIds = new SparseIntArray();
    // Ids start at slot 3 because slots 0 to 2 hold the root, the header and the included binding.
    sViewsWithIds.put(R.id.title_view, 3);
    sViewsWithIds.put(R.id.refresh_layout, 4);
    sViewsWithIds.put(R.id.shop_detail_content_layout, 5);
    sViewsWithIds.put(R.id.shop_detail_recycler_view, 6);
  }

  public final LinearLayout rootLayout;

  public final LinearLayout headerLayout;

  public ActivityShopDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ActivityShopDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 1: one observed field, the included card, at local id 0, which
    // onFieldChange routes below.
    super(bindingComponent, root, 1
        , (LayoutShopInfoCardBinding) bindings[2]
        , (LinearLayout) bindings[5]
        , (SmartRefreshLayout) bindings[4]
        , (RecyclerView) bindings[6]
        , (TitleView) bindings[3]
        );
    // Marks the card as contained in this binding, so a rebind request from the card is passed up
    // to this one instead of being scheduled on its own.
    setContainedBinding(layoutShopInfo);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.headerLayout = (LinearLayout) bindings[1];
    this.headerLayout.setTag(null);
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
    // Checks its own flags first, then the child's, so pending work in the card alone still counts
    // as pending here.
    if (layoutShopInfo.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 4L is bit 2, kept apart from 0x1, which onChangeShopInfoCard uses for the card. The child
      // is invalidated too, so both sides rebind.
      dirtyFlags = 4L;
    }
    layoutShopInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((ShopDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ShopDetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Forwarding keeps the card's LiveData observation tied to the same owner as this binding.
    // Without it, the card would not follow the screen's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    layoutShopInfo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeShopInfoCard((LayoutShopInfoCardBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeShopInfoCard(LayoutShopInfoCardBinding ShopInfoCard, int fieldId) {
    // Only a whole-binding change (BR._all) is recorded, as bit 0x1. Any other field id returns
    // false and sets nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Own flags are cleared first. The card's pending bindings then run in this same pass through
    // executeBindingsOn.
    executeBindingsOn(layoutShopInfo);
  }

  public long dirtyFlags = 0xffffffffffffffffL;
}
