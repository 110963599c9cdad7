package cn.obsarix.mvvmframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds seven setting rows, each the binding of an included ItemAccountSettingRowBinding layout,
 * plus the title and content views. There are no inflate helpers in this class.
 */
public abstract class ActivityMoreSettingsBinding extends ViewDataBinding {

    /**
     * Each row is a separate binding object. Its views are reached through it, not through this
     * class.
     */
    @NonNull
    public final cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding settingRow1;
    @NonNull
    public final cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding settingRow2;
    @NonNull
    public final cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding settingRow3;
    @NonNull
    public final cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding settingRow4;
    @NonNull
    public final cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding settingRow5;
    @NonNull
    public final cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding settingRow6;
    @NonNull
    public final cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding settingRow7;
    @NonNull
    public final cn.obsarix.mvvmframe.widgets.TitleView titleView;
    /**
     * Typed only as View, so any view class in the layout satisfies it.
     */
    @NonNull
    public final android.view.View contentView;

    public ActivityMoreSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding settingRow1
        , cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding settingRow2
        , cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding settingRow3
        , cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding settingRow4
        , cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding settingRow5
        , cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding settingRow6
        , cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding settingRow7
        , cn.obsarix.mvvmframe.widgets.TitleView titleView
        , android.view.View contentView
    ) {
        // The count passed up is the number of observed fields. Each row binding keeps its own
        // dirty state.
        super(_bindingComponent, _root, _localFieldCount);
        this.settingRow1 = settingRow1;
        this.settingRow2 = settingRow2;
        this.settingRow3 = settingRow3;
        this.settingRow4 = settingRow4;
        this.settingRow5 = settingRow5;
        this.settingRow6 = settingRow6;
        this.settingRow7 = settingRow7;
        this.titleView = titleView;
        this.contentView = contentView;
    }

}
