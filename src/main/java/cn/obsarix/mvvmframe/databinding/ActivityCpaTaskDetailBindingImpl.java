package cn.obsarix.mvvmframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.R;

public class ActivityCpaTaskDetailBindingImpl extends ActivityCpaTaskDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.rv_phase_tabs, 2);
        sViewsWithIds.put(R.id.iv_task_icon, 3);
        sViewsWithIds.put(R.id.tv_task_name, 4);
        sViewsWithIds.put(R.id.tv_task_type, 5);
        sViewsWithIds.put(R.id.tv_total_reward, 6);
        sViewsWithIds.put(R.id.tv_current_reward, 7);
        sViewsWithIds.put(R.id.tv_task_duration, 8);
        sViewsWithIds.put(R.id.tv_audit_duration, 9);
        sViewsWithIds.put(R.id.tv_total_earn_num, 10);
        sViewsWithIds.put(R.id.ll_countdown, 11);
        sViewsWithIds.put(R.id.tv_countdown_hour, 12);
        sViewsWithIds.put(R.id.tv_countdown_minute, 13);
        sViewsWithIds.put(R.id.tv_countdown_second, 14);
        sViewsWithIds.put(R.id.countdown_container, 15);
        sViewsWithIds.put(R.id.tv_hour, 16);
        sViewsWithIds.put(R.id.tv_minute, 17);
        sViewsWithIds.put(R.id.tv_second, 18);
        sViewsWithIds.put(R.id.tv_countdown_ended, 19);
        sViewsWithIds.put(R.id.cl_quick_entrance, 20);
        sViewsWithIds.put(R.id.iv_targe_icon, 21);
        sViewsWithIds.put(R.id.ll_task_tips, 22);
        sViewsWithIds.put(R.id.tv_task_tips, 23);
        sViewsWithIds.put(R.id.tv_task_desc, 24);
        sViewsWithIds.put(R.id.iv_merchant_avatar, 25);
        sViewsWithIds.put(R.id.tv_merchant_name, 26);
        sViewsWithIds.put(R.id.iv_merchant_deposit, 27);
        sViewsWithIds.put(R.id.rv_merchant_tags, 28);
        sViewsWithIds.put(R.id.ll_operate, 29);
        sViewsWithIds.put(R.id.cl_extra_info, 30);
        sViewsWithIds.put(R.id.ll_steps_container, 31);
        sViewsWithIds.put(R.id.tv_bottom_notice, 32);
        sViewsWithIds.put(R.id.tv_bottom_hint, 33);
        sViewsWithIds.put(R.id.ll_bottom_more, 34);
        sViewsWithIds.put(R.id.ll_bottom_secondary, 35);
        sViewsWithIds.put(R.id.ll_bottom_extra, 36);
        sViewsWithIds.put(R.id.ll_bottom_main, 37);
        sViewsWithIds.put(R.id.tv_bottom_main, 38);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityCpaTaskDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    public ActivityCpaTaskDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (cn.obsarix.mvvmframe.widgets.TitleView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
