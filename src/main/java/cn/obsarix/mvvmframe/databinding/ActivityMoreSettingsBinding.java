/*
 * Holds seven bindings of an included row layout, a TitleView and a plain content View, all final.
 * The constructor receives them from a subclass in the declared order. It assigns each one after
 * handing the component, root and local field count to ViewDataBinding. Because the rows are
 * themselves bindings, a caller reaches a row's views through that row's field.
 */
package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMoreSettingsBinding extends ViewDataBinding {

    /**
     * All seven row fields share one binding type, so only the field name tells which row a
     * reference points to.
     */
    @NonNull
    public final cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowCancelAccount;
    @NonNull
    public final cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowDisclaimer;
    @NonNull
    public final cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowFilePickerDemo;
    @NonNull
    public final cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowPermissionManage;
    @NonNull
    public final cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowPersonalInfoList;
    @NonNull
    public final cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowPrivacyPolicy;
    @NonNull
    public final cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowUserAgreement;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View contentView;

    public ActivityMoreSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowCancelAccount
        , cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowDisclaimer
        , cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowFilePickerDemo
        , cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowPermissionManage
        , cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowPersonalInfoList
        , cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowPrivacyPolicy
        , cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding rowUserAgreement
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.view.View contentView
    ) {
        // The count is forwarded unchanged to ViewDataBinding before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.rowCancelAccount = rowCancelAccount;
        this.rowDisclaimer = rowDisclaimer;
        this.rowFilePickerDemo = rowFilePickerDemo;
        this.rowPermissionManage = rowPermissionManage;
        this.rowPersonalInfoList = rowPersonalInfoList;
        this.rowPrivacyPolicy = rowPrivacyPolicy;
        this.rowUserAgreement = rowUserAgreement;
        this.titleView = titleView;
        this.contentView = contentView;
    }

}
