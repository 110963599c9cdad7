package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ActivityLoginEntryBindingImpl extends ActivityLoginEntryBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_bg_player_view, 1);
        sViewsWithIds.put(R.id.sms_login_layout, 2);
        sViewsWithIds.put(R.id.phone_edit_text, 3);
        sViewsWithIds.put(R.id.sms_code_edit_text, 4);
        sViewsWithIds.put(R.id.send_code_button, 5);
        sViewsWithIds.put(R.id.slider_verify_view, 6);
        sViewsWithIds.put(R.id.sms_login_button, 7);
        sViewsWithIds.put(R.id.wechat_login_layout, 8);
        sViewsWithIds.put(R.id.wechat_login_button, 9);
        sViewsWithIds.put(R.id.privacy_check_image, 10);
        sViewsWithIds.put(R.id.privacy_text_view, 11);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityLoginEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityLoginEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.media3.ui.PlayerView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (cn.obsarix.mvvmframe.widget.CountDownButton) bindings[5]
            , (cn.obsarix.mvvmframe.widget.SliderVerifyView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
