/*
 * Finds nine views by id, stores them in slots 1 to 9 with the root LinearLayout in slot 0, and
 * passes them to ActivityViolationAppealFormBinding's constructor in its parameter order. Variable
 * id 1 reaches setViewModel, which only stores the view model; all other ids are refused. The sole
 * binding state is mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings each
 * access under this instance's lock.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import cn.obsarix.mvvmframe.R;

public class ActivityViolationAppealFormBindingImpl extends ActivityViolationAppealFormBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.status_text, 2);
        sViewsWithIds.put(R.id.add_image, 3);
        sViewsWithIds.put(R.id.name_text, 4);
        sViewsWithIds.put(R.id.reason_edit, 5);
        sViewsWithIds.put(R.id.submit_layout, 6);
        sViewsWithIds.put(R.id.image_scroll, 7);
        sViewsWithIds.put(R.id.image_container, 8);
        sViewsWithIds.put(R.id.bottom_text, 9);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityViolationAppealFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: slot 0 for the root plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityViolationAppealFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of the base constructor, not slot order: reasonEdit
        // comes from slot 5 and statusText from slot 2. Each slot from 1 to 9 is used once, and a
        // cast throws ClassCastException if the layout holds a different view type at that id.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Empties the root's view tag now that the slots are filled. setRootTag then links this
        // binding to root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id of the view model
        if (1 == variableId) {
            setViewModel((cn.obsarix.mvvmframe.viewmodels.shop.ViolationAppealFormViewModel) variable);
        }
        else {
            // Any other id returns false and leaves mViewModel untouched.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(cn.obsarix.mvvmframe.viewmodels.shop.ViolationAppealFormViewModel ViewModel) {
        // Stores the reference only: it sets no dirty bit and makes no rebind request.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
