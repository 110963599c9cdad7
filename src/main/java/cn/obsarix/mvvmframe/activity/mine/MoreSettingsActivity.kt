/*
 * A settings screen on BaseActivity shows a fixed set of rows, each filled by the shared bindRow
 * helper and given a click handler in initListener. Depending on the row, a click opens the system
 * settings through a chain of fallback intents, opens a web page in CommonWebActivity, shows a
 * toast or launches the file picker. The file picker's result comes back through a launcher that
 * is registered as a property, and the number of files picked is shown in a toast.
 */
package cn.obsarix.mvvmframe.activity.mine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.CommonWebActivity
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityMoreSettingsBinding
import cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding
import cn.obsarix.mvvmframe.filepicker.ui.FilePickerActivity
import cn.obsarix.mvvmframe.viewmodels.EmptyViewModel
import cn.obsarix.mvvmframe.widgets.TitleView

import app.util.showToast
import app.util.setThrottledClick as singleClick

import app.picker.model.FilePickerConfig
import app.picker.model.FileType

class MoreSettingsActivity :
    BaseActivity<ActivityMoreSettingsBinding, EmptyViewModel>() {

    companion object {
        /**
         * Starts this screen with a plain explicit intent that carries no extras or flags.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MoreSettingsActivity::class.java))
        }
    }

    /**
     * The launcher is created while the activity is being constructed because the Activity Result
     * API only accepts registration before the activity is started. The callback runs for every
     * result code, including a cancel. A null or empty path list gives the empty message.
     * Otherwise the count is formatted into the result string, so three picked files show a
     * message built from 3.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val files = FilePickerActivity.parseResultPaths(result.data)
        showToast(
            if (files.isNullOrEmpty()) {
                getString(R.string.more_settings_file_picker_empty)
            } else {
                getString(R.string.more_settings_file_picker_result, files.size)
            }
        )
    }

    override fun setContentView(): Int = R.layout.activity_more_settings

    override fun initData() {
        setStatusBarStyle(isDark = false)
        bindRows()
    }

    override fun initListener() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }

            // The title bar's right action does nothing on this screen.
            override fun onRightClick() = Unit
        })
        mBinding.rowPermissionManage.root.singleClick {
            openAppPermissionSettings()
        }
        mBinding.rowPrivacyPolicy.root.singleClick {
            openWebPage(AppConfig.privacyPolicyUrl, getString(R.string.more_settings_privacy_policy))
        }
        mBinding.rowUserAgreement.root.singleClick {
            openWebPage(AppConfig.userRegistrationUrl, getString(R.string.more_settings_user_agreement))
        }
        mBinding.rowPersonalInfoList.root.singleClick {
            showToast(getString(R.string.more_settings_personal_info_tip))
        }
        mBinding.rowDisclaimer.root.singleClick {
            showToast(getString(R.string.more_settings_disclaimer_tip))
        }
        mBinding.rowCancelAccount.root.singleClick {
            showToast(getString(R.string.more_settings_cancel_account_tip))
        }
        mBinding.rowFilePickerDemo.root.singleClick {
            openFilePickerDemo()
        }
    }

    /**
     * Every row goes through bindRow first, and the changes to individual rows come after it.
     */
    private fun bindRows() {
        mBinding.rowPermissionManage.bindRow(
            iconRes = R.mipmap.ic_setting_permission,
            title = getString(R.string.more_settings_permission_manage)
        )
        mBinding.rowCancelAccount.bindRow(
            iconRes = R.mipmap.ic_setting_cancel_account,
            title = getString(R.string.more_settings_cancel_account)
        )

        mBinding.rowPrivacyPolicy.bindRow(
            iconRes = R.mipmap.ic_setting_privacy,
            title = getString(R.string.more_settings_privacy_policy)
        )
        mBinding.rowUserAgreement.bindRow(
            iconRes = R.mipmap.ic_setting_document,
            title = getString(R.string.more_settings_user_agreement)
        )
        mBinding.rowFilePickerDemo.bindRow(
            iconRes = R.mipmap.ic_setting_document,
            title = getString(R.string.more_settings_file_picker_demo)
        )

        mBinding.rowPersonalInfoList.bindRow(
            iconRes = R.mipmap.ic_setting_personal_info,
            title = getString(R.string.more_settings_personal_info_list)
        )
        mBinding.rowDisclaimer.bindRow(
            iconRes = R.mipmap.ic_setting_disclaimer,
            title = getString(R.string.more_settings_disclaimer)
        )
        // This recolours only the title of the cancel-account row, so it looks different from the
        // other rows.
        mBinding.rowCancelAccount.tvTitle.setTextColor(
            ContextCompat.getColor(this, R.color.cancel_account_text)
        )
        // This row is bound and has a click handler, but it is hidden, so it cannot be clicked
        // while this stays GONE.
        mBinding.rowFilePickerDemo.root.visibility = View.GONE

        mBinding.contentView.visibility = View.GONE
    }

    // Tries the app details page first, then falls back to broader settings screens.
    private fun openAppPermissionSettings() {
        val intents = listOf(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)
            ),
            Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS),
            Intent(Settings.ACTION_SETTINGS)
        )
        // any stops at the first intent that starts. If the app details page opens, the two
        // broader settings screens are never tried.
        val started = intents.any { intent -> tryStartSettingsIntent(intent) }
        if (!started) {
            showToast(getString(R.string.more_settings_permission_open_failed))
        }
    }

    private fun openFilePickerDemo() {
        // linkedSetOf keeps the file types in the order they are listed here.
        val config = FilePickerConfig(
            9,
            fileTypes = linkedSetOf(
                FileType.IMAGE,
                FileType.VIDEO,
                FileType.PDF,
                FileType.WORD,
                FileType.EXCEL,
                FileType.ZIP,
                FileType.TXT,
                FileType.OTHER
            )
        )
        // The picker's answer is delivered to the filePickerLauncher callback above.
        filePickerLauncher.launch(FilePickerActivity.createIntent(this, config))
    }

    private fun openWebPage(url: String, title: String) {
        // An empty or whitespace-only URL shows a toast and returns, so CommonWebActivity is never
        // started without an address.
        if (url.isBlank()) {
            showToast(getString(R.string.more_settings_link_empty))
            return
        }
        CommonWebActivity.start(
            context = this,
            url = url,
            title = title,
            showTitleBar = false
        )
    }

    private fun tryStartSettingsIntent(intent: Intent): Boolean {
        // resolveActivity returns null when no activity can handle the intent. Returning false
        // then lets openAppPermissionSettings go on to the next intent.
        val component = intent.resolveActivity(packageManager) ?: return false
        // The intent is pinned to the component that was just resolved. Any exception from
        // startActivity is caught by runCatching and reported as false rather than crashing the
        // screen.
        return runCatching {
            startActivity(intent.setClassName(component.packageName, component.className))
        }.isSuccess
    }

    /**
     * Sets the icon and title and hides the subtitle, arrow and both divider lines, so all rows
     * bound here share the same bare layout.
     */
    private fun ItemAccountSettingRowBinding.bindRow(
        iconRes: Int,
        title: String
    ) {
        ivIcon.setImageResource(iconRes)
        tvTitle.text = title
        tvSubtitle.visibility = View.GONE
        ivArrow.visibility = View.GONE
        vTopLine.visibility = View.GONE
        vBottomLine.visibility = View.GONE
    }
}
