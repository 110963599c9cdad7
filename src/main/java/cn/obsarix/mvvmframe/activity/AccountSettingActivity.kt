/*
 * Shows and edits the signed-in user's account settings: avatar, nickname, phone, real-name
 * status, Alipay and WeChat binding, two local switches, cache size, version, about page and
 * logout. initData registers for events, restores the switch states and asks the view model for
 * the settings; the settingInfo observer then caches the result and redraws every row through
 * bindUserInfo. Each edit action calls a view-model method, and its observer reloads the settings
 * on success, so the screen always redraws from server data. The cached settingInfo is shared by
 * every click handler, which does nothing while it is still null.
 */
package cn.obsarix.mvvmframe.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import alipay.AlipayHelper
import alipay.WeChatManager
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.activity.mine.MoreSettingsActivity
import cn.obsarix.mvvmframe.activity.mine.RealNameStep1Activity
import cn.obsarix.mvvmframe.adapter.mine.AvatarOptionAdapter
import cn.obsarix.mvvmframe.bean.mine.AccountSettingInfo
import cn.obsarix.mvvmframe.bean.mine.UpdateAccountResult
import cn.obsarix.mvvmframe.bean.upload.UploadScene
import cn.obsarix.mvvmframe.config.AppConfig
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.databinding.ActivityAccountSettingBinding
import cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBinding
import cn.obsarix.mvvmframe.databinding.ItemAccountSettingSwitchRowBinding
import cn.obsarix.mvvmframe.viewmodels.AccountSettingViewModel
import cn.obsarix.mvvmframe.widget.CountDownButton
import cn.obsarix.mvvmframe.widgets.ClearableEditText
import cn.obsarix.mvvmframe.widgets.TitleView
import event.AuthCodeEvent as WechatLoginEvent
import app.util.setThrottledClick
import app.util.showToast
import ad.pangle.reward.AppVersion
import ad.pangle.reward.DialogHelper
import ad.pangle.reward.RealNameAuthHelper
import ad.pangle.reward.TokenStore
import app.ui.GlideConfig
import app.ui.loadImage
import items.AvatarOptionItem
import kotlinx.coroutines.launch
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.photopicker.ImagePicker
import app.photopicker.ImagePickerConfig
import java.io.File

class AccountSettingActivity : BaseActivity<ActivityAccountSettingBinding, AccountSettingViewModel>() {

    /**
     * Last settings received from the server; stays null until the first successful load, so taps
     * made before that are ignored.
     */
    internal var settingInfo: AccountSettingInfo? = null
    /**
     * Set just before handing off to a real-name flow, so that returning to this screen reloads
     * the settings once.
     */
    internal var shouldRefreshOnResume: Boolean = false
    /**
     * True only between an avatar tap and the arrival of the avatar list, so the list observer
     * opens the dialog only when the user asked for it.
     */
    internal var pendingShowAvatarDialog: Boolean = false

    /**
     * URLs uploaded during this activity's lifetime, kept so they still appear as choices when the
     * avatar dialog is opened again.
     */
    internal val uploadedAvatarUrls = arrayListOf<String>()
    /**
     * Avatar list from the server; while it is empty, buildAvatarOptions falls back to the preset
     * avatars in settingInfo.
     */
    internal var randomAvatarUrls: List<String> = emptyList()

    private var pushSwitchEnabled: Boolean = false
    private var personalSwitchEnabled: Boolean = true
    /**
     * Raised around programmatic isChecked changes so the switch listeners do not treat them as
     * user toggles.
     */
    private var suppressSwitchCallback: Boolean = false
    /**
     * Send-code button of the phone dialog that is currently open, used by the sendSms observer to
     * start its countdown.
     */
    internal var pendingSmsCountDownButton: CountDownButton? = null

    /**
     * Picks an image with camera or gallery, crops it to a 1:1 square capped at
     * AVATAR_CROP_SIZE_PX, and uploads it; its callbacks are rebound each time
     * showChangeAvatarDialog runs.
     */
    internal val avatarPicker = ImagePicker.createForActivity(this, ImagePickerConfig(
        scene = UploadScene.AVATAR,
        enableCamera = true,
        autoUpload = true,
        enableCrop = true,
        cropAspectX = 1f,
        cropAspectY = 1f,
        cropMaxResultSize = AVATAR_CROP_SIZE_PX
    ))

    override fun setContentView(): Int = R.layout.activity_account_setting

    override fun initData() {
        setStatusBarStyle(false)
        // Must pair with the unregister in onDestroy; the registration is what lets onWechatLogin
        // receive the WeChat auth code.
        EventBus.getDefault().register(this)
        // Runs before setupSwitchRows, which uses these fields as the starting checked states.
        loadLocalSwitchState()
        mViewModel.loadSettingInfo()
    }

    override fun initListener() {
        mBinding.titleView.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() = Unit
        })

        mBinding.ivAvatar.setThrottledClick { tryEditAvatar() }
        mBinding.tvNickname.setThrottledClick { tryEditNickname() }
        mBinding.tvUserId.setThrottledClick { copyUserCode() }
        mBinding.flMoreSettings.setThrottledClick { MoreSettingsActivity.start(this) }

        setupSettingRows()
        setupSwitchRows()
    }

    override fun onDestroy() {
        // Drops the reference to a dialog's button so a late sendSms result cannot start a
        // countdown on a view that is gone.
        pendingSmsCountDownButton = null
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so later resumes without a new hand-off do not
        // reload.
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            mViewModel.loadSettingInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatLogin(event: WechatLoginEvent) {
        mViewModel.bindWechat(event.code)
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        observe(mViewModel.settingInfo) { resultState ->
            resultState.onSuccess { info ->
                settingInfo = info
                bindUserInfo(info)
            }
        }

        observe(mViewModel.accountSettingsBottomAdState) { adUiState ->
            mBinding.vAccountSettingsBottomAd.visibility =
                if (adUiState.enabled) View.VISIBLE else View.GONE
            // The scene is loaded only when the ad is enabled; a disabled state just hides the
            // view.
            if (adUiState.enabled) {
                mBinding.vAccountSettingsBottomAd.loadScene("mine_account_settings_bottom")
            }
        }

        // On error the dialog still opens, using whatever list was cached before or the presets
        // from settingInfo.
        observe(mViewModel.avatarList) { resultState ->
            resultState.onSuccess { avatars ->
                randomAvatarUrls = avatars?.avatarList.orEmpty()
                if (pendingShowAvatarDialog) {
                    pendingShowAvatarDialog = false
                    showChangeAvatarDialog()
                }
            }.onError {
                pendingShowAvatarDialog = false
                showChangeAvatarDialog()
            }
        }

        // The avatar, nickname and phone observers share one pattern: reload on success, then
        // toast the server's message or a default one.
        observe(mViewModel.changeAvatar) { resultState ->
            resultState.onSuccess { result ->
                mViewModel.loadSettingInfo()
                toastUpdateAccountMessage(result, R.string.avatar_update_success)
            }.onError {
                showToast(it.message.orEmpty())
            }
        }

        observe(mViewModel.changeNickname) { resultState ->
            resultState.onSuccess { result ->
                mViewModel.loadSettingInfo()
                toastUpdateAccountMessage(result, R.string.nickname_update_success)
            }.onError {
                showToast(it.message.orEmpty())
            }
        }

        observe(mViewModel.sendSms) { resultState ->
            resultState.onSuccess {
                // Null when no phone dialog is open, in which case nothing is started.
                pendingSmsCountDownButton?.startCounting()
            }.onError {
                showToast(it.message.orEmpty())
            }
        }

        observe(mViewModel.changePhone) { resultState ->
            resultState.onSuccess { result ->
                mViewModel.loadSettingInfo()
                toastUpdateAccountMessage(result, R.string.phone_update_success)
            }.onError {
                showToast(it.message.orEmpty())
            }
        }

        observe(mViewModel.realNameVerify) { resultState ->
            resultState.onSuccess {
                mViewModel.loadSettingInfo()
            }
        }

        observe(mViewModel.alipayAuthInfo) { resultState ->
            resultState.onSuccess { authInfo -> doAlipayAuth(authInfo) }
        }

        observe(mViewModel.bindAlipay) { resultState ->
            resultState.onSuccess {
                mViewModel.loadSettingInfo()
            }
        }

        observe(mViewModel.bindWechat) { resultState ->
            resultState.onSuccess {
                mViewModel.loadSettingInfo()
            }.onError {
                showToast(it.message.orEmpty())
            }
        }

        // Undoes the optimistic toggle when the server rejects it: flips the field back, redraws
        // the switch without firing the listener, and saves the reverted value.
        observe(mViewModel.updateNotifyPushSwitch) { resultState ->
            resultState.onError {
                pushSwitchEnabled = !pushSwitchEnabled
                suppressSwitchCallback = true
                mBinding.rowPushSwitch.switchView.isChecked = pushSwitchEnabled
                suppressSwitchCallback = false
                saveLocalSwitchState()
            }
        }

        observe(mViewModel.updatePersonalRecommendSwitch) { resultState ->
            resultState.onError {
                personalSwitchEnabled = !personalSwitchEnabled
                suppressSwitchCallback = true
                mBinding.rowPersonalSwitch.switchView.isChecked = personalSwitchEnabled
                suppressSwitchCallback = false
                saveLocalSwitchState()
            }
        }

        observe(mViewModel.logoutResult) { resultState ->
            resultState.onSuccess {
                handleLogoutSuccess()
            }.onError {
                showToast(it.message.orEmpty())
            }
        }
    }

    private fun setupSwitchRows() {
        initSwitchRow(
            row = mBinding.rowPushSwitch,
            iconRes = R.mipmap.ic_setting_push,
            title = getString(R.string.push_notification),
            checked = pushSwitchEnabled
        ) { enabled ->
            if (suppressSwitchCallback) return@initSwitchRow
            // Skips callbacks that bring no change, such as the redraw of a value already stored.
            if (pushSwitchEnabled == enabled) return@initSwitchRow
            pushSwitchEnabled = enabled
            // Saved locally before the server call returns; the updateNotifyPushSwitch observer
            // reverts this if the call fails.
            saveLocalSwitchState()
            mViewModel.updateNotifyPushSwitch(enabled)
        }

        initSwitchRow(
            row = mBinding.rowPersonalSwitch,
            iconRes = R.mipmap.ic_setting_personal,
            title = getString(R.string.personal_recommend),
            checked = personalSwitchEnabled
        ) { enabled ->
            if (suppressSwitchCallback) return@initSwitchRow
            if (personalSwitchEnabled == enabled) return@initSwitchRow
            personalSwitchEnabled = enabled
            saveLocalSwitchState()
            // Same optimistic flow as the push switch; the updatePersonalRecommendSwitch observer
            // reverts it on error.
            mViewModel.updatePersonalRecommendSwitch(enabled)
        }
    }

    private fun setupSettingRows() {
        mBinding.rowPhone.root.setThrottledClick {
            val info = settingInfo ?: return@setThrottledClick
            if (!info.allowEditMobile) {
                showToast(getString(R.string.edit_not_allowed))
                return@setThrottledClick
            }
            // A phone that counts as bound goes through the change dialog; otherwise the user is
            // sent to the real-name flow, which supplies the phone.
            if (isMobileBound(info)) {
                showChangePhoneDialog()
            } else {
                shouldRefreshOnResume = true
                RealNameStep1Activity.start(this, info.phone, "source_account_setting")
            }
        }

        mBinding.rowRealname.root.setThrottledClick {
            val info = settingInfo ?: return@setThrottledClick
            // Rows that are already verified do nothing when tapped.
            if (info.isRealNameAuthed()) return@setThrottledClick
            if (!info.allowEditRealName) {
                showToast(getString(R.string.edit_not_allowed))
                return@setThrottledClick
            }
            // The callback only marks the page for a reload on resume; the result of the check is
            // read from the next settings load.
            RealNameAuthHelper.startRealNameCheck(this, info.phone, "source_account_setting") {
                shouldRefreshOnResume = true
            }
        }

        mBinding.rowAlipay.root.setThrottledClick {
            val info = settingInfo ?: return@setThrottledClick
            if (!info.allowEditAlipayAuth) {
                showToast(getString(R.string.edit_not_allowed))
                return@setThrottledClick
            }
            startAlipayAuth()
        }

        mBinding.rowWechat.root.setThrottledClick {
            val info = settingInfo ?: return@setThrottledClick
            if (!info.allowEditWechatAuth) {
                showToast(getString(R.string.edit_not_allowed))
                return@setThrottledClick
            }
            startWechatAuth()
        }

        mBinding.rowClearCache.root.setThrottledClick {
            showClearCacheDialog()
        }

        mBinding.rowCheckUpdate.root.setThrottledClick {
            checkAppUpdate()
        }

        mBinding.rowAbout.root.setThrottledClick {
            openAboutPage()
        }

        mBinding.rowLogout.root.setThrottledClick {
            showLogoutConfirmDialog()
        }
    }

    /**
     * Fills in a switch row and wires it so that tapping anywhere on the row flips the switch,
     * which then runs onCheckedChange like a direct toggle.
     */
    private fun initSwitchRow(
        row: ItemAccountSettingSwitchRowBinding,
        iconRes: Int,
        title: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        row.imageView.setImageResource(iconRes)
        row.textView.text = title

        // The initial state is set before the listener is attached, so it does not reach
        // onCheckedChange.
        suppressSwitchCallback = true
        row.switchView.isChecked = checked
        suppressSwitchCallback = false

        row.switchView.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChange(isChecked)
        }
        row.root.setThrottledClick {
            // Changing isChecked here fires the listener set above, so the row tap follows the
            // same path as touching the switch.
            row.switchView.isChecked = !row.switchView.isChecked
        }
    }

    /**
     * Default values are used when nothing has been stored yet: push off, personal recommendation
     * on.
     */
    private fun loadLocalSwitchState() {
        val pref = getSharedPreferences(PREF_ACCOUNT_SETTING, MODE_PRIVATE)
        pushSwitchEnabled = pref.getBoolean(KEY_PUSH_SWITCH, false)
        personalSwitchEnabled = pref.getBoolean(KEY_PERSONAL_SWITCH, true)
    }

    private fun saveLocalSwitchState() {
        getSharedPreferences(PREF_ACCOUNT_SETTING, MODE_PRIVATE).edit()
            .putBoolean(KEY_PUSH_SWITCH, pushSwitchEnabled)
            .putBoolean(KEY_PERSONAL_SWITCH, personalSwitchEnabled)
            .apply()
    }

    /**
     * Redraws the header and every row from one settings object; the avatar and nickname views are
     * enabled only when the server allows editing them.
     */
    internal fun bindUserInfo(info: AccountSettingInfo) {
        mBinding.ivAvatar.loadImage(info.avatar, GlideConfig(isCircle = true))
        mBinding.tvNickname.text = info.nickname
        mBinding.tvUserId.text = getString(R.string.user_id_format, getDisplayUserCode(info))
        // Shows "not bound" only when the flag is off and no phone is stored; otherwise the phone
        // is masked, e.g. "13812345678" becomes "138****5678".
        val phoneValue = if (!info.isBindMobile && info.phone.isBlank()) {
            getString(R.string.not_bound)
        } else {
            maskMobile(info.phone)
        }
        mBinding.textView2.text = getString(R.string.bound_phone_format, phoneValue)
        mBinding.ivAvatar.isEnabled = info.allowEditAvatar
        mBinding.tvNickname.isEnabled = info.allowEditNickname
        bindSettingRows(info)
        bindExtraRows()
    }

    /**
     * The phone and real-name rows are plain value rows, while Alipay and WeChat use the auth-row
     * layouts that can show an account avatar or an action button.
     */
    private fun bindSettingRows(info: AccountSettingInfo) {
        val phoneValue = if (!info.isBindMobile && info.phone.isBlank()) {
            getString(R.string.not_bound)
        } else {
            maskMobile(info.phone)
        }
        bindRow(mBinding.rowPhone, R.mipmap.ic_setting_phone, getString(R.string.phone_number), phoneValue)
        setRowEditableStyle(mBinding.rowPhone, info.allowEditMobile)

        bindRow(
            row = mBinding.rowRealname,
            iconRes = R.mipmap.ic_setting_real_name,
            title = getString(R.string.real_name_auth),
            value = getString(if (info.isRealNameAuthed()) R.string.real_name_verified else R.string.real_name_unverified)
        )
        setRowEditableStyle(mBinding.rowRealname, info.allowEditRealName)

        bindAuthRow(
            row = mBinding.rowAlipay,
            iconRes = R.mipmap.ic_setting_alipay,
            title = getString(R.string.alipay),
            hasAuth = info.isAlipayBound(),
            value = info.alipayAccount.ifBlank { getString(R.string.not_bound) },
            avatar = info.alipayAvatar,
            allowEdit = info.allowEditAlipayAuth
        )

        bindWechatAuthRow(
            hasAuth = info.isWechatBound() || info.wechatAvatar.isNotBlank(),
            nickname = info.wechatNickname.ifBlank { getString(R.string.wechat_not_bound) },
            avatar = info.wechatAvatar,
            allowEdit = info.allowEditWechatAuth
        )
    }

    /**
     * Rows that do not depend on server data; called again after clearing the cache and on update
     * checks so the size and version shown are current.
     */
    private fun bindExtraRows() {
        bindRow(
            row = mBinding.rowClearCache,
            iconRes = R.mipmap.ic_setting_clear_cache,
            title = getString(R.string.clear_cache),
            value = formatCacheSize(calculateCacheSizeBytes())
        )

        bindRow(
            row = mBinding.rowCheckUpdate,
            iconRes = R.mipmap.ic_setting_update,
            title = getString(R.string.check_update),
            value = getString(R.string.current_version, AppVersion.getVersionName(this))
        )

        bindRow(
            row = mBinding.rowAbout,
            iconRes = R.mipmap.ic_setting_about,
            title = getString(R.string.about_us),
            value = ""
        )
        // Rows without a value hide the value view after bindRow has made it visible.
        mBinding.rowAbout.valueView.visibility = View.GONE

        bindRow(
            row = mBinding.rowLogout,
            iconRes = R.mipmap.ic_setting_logout,
            title = getString(R.string.logout),
            value = ""
        )
        mBinding.rowLogout.valueView.visibility = View.GONE
        mBinding.rowLogout.titleView.setTextColor(ContextCompat.getColor(this, R.color.logout_text))
    }

    /**
     * Resets the optional parts (arrow, account avatar, action) to hidden so a reused row keeps no
     * leftover state from an auth layout.
     */
    private fun bindRow(
        row: ItemAccountSettingRowBinding,
        iconRes: Int,
        title: String,
        value: String
    ) {
        row.iconView.setImageResource(iconRes)
        row.titleView.text = title
        row.arrowView.visibility = View.GONE
        row.ivAccountAvatar.visibility = View.GONE
        row.actionView.visibility = View.GONE
        row.valueView.visibility = View.VISIBLE
        row.valueView.text = value
    }

    /**
     * Three layouts: bound shows the account avatar and value or "already bound"; unbound and
     * editable shows only the action button; unbound and locked shows "not bound" text.
     */
    private fun bindAuthRow(
        row: ItemAccountSettingRowBinding,
        iconRes: Int,
        title: String,
        hasAuth: Boolean,
        value: String,
        avatar: String,
        allowEdit: Boolean
    ) {
        row.iconView.setImageResource(iconRes)
        row.titleView.text = title
        row.arrowView.visibility = View.GONE

        if (hasAuth) {
            row.ivAccountAvatar.visibility = View.VISIBLE
            // A blank avatar URL falls back to the default drawable instead of starting a load.
            if (!avatar.isBlank()) {
                row.ivAccountAvatar.loadImage(
                    source = avatar,
                    config = GlideConfig(
                        placeholder = R.drawable.ic_default_avatar,
                        error = R.drawable.ic_default_avatar,
                        isCircle = true
                    )
                )
            } else {
                row.ivAccountAvatar.setImageResource(R.drawable.ic_default_avatar)
            }
            row.valueView.visibility = View.VISIBLE
            row.valueView.text = if (value.isBlank()) getString(R.string.already_bound) else value
            row.actionView.visibility = View.GONE
        } else {
            row.ivAccountAvatar.visibility = View.GONE
            if (allowEdit) {
                row.valueView.visibility = View.GONE
                row.actionView.visibility = View.VISIBLE
            } else {
                row.valueView.visibility = View.VISIBLE
                row.valueView.text = getString(R.string.not_bound)
                row.actionView.visibility = View.GONE
            }
        }
        setRowEditableStyle(row, allowEdit)
    }

    /**
     * Unlike bindAuthRow, the value view is always hidden, and when editing is allowed the action
     * button reads "rebind" or "bind" depending on hasAuth.
     */
    private fun bindWechatAuthRow(
        hasAuth: Boolean,
        nickname: String,
        avatar: String,
        allowEdit: Boolean
    ) {
        val row = mBinding.rowWechat
        row.iconView.setImageResource(R.mipmap.ic_setting_wechat)
        row.titleView.text = getString(R.string.bind_wechat)
        row.titleView.setTextColor(ContextCompat.getColor(this, R.color.wechat_title_text))
        row.arrowView.visibility = View.GONE

        if (hasAuth) {
            row.ivAccountAvatar.visibility = View.VISIBLE
            if (!avatar.isBlank()) {
                row.ivAccountAvatar.loadImage(
                    source = avatar,
                    config = GlideConfig(
                        placeholder = R.drawable.ic_default_avatar,
                        error = R.drawable.ic_default_avatar,
                        isCircle = true
                    )
                )
            } else {
                row.ivAccountAvatar.setImageResource(R.drawable.ic_default_avatar)
            }
        } else {
            row.ivAccountAvatar.visibility = View.GONE
        }

        row.valueView.visibility = View.GONE
        row.valueView.text = nickname
        row.actionView.visibility = if (allowEdit) View.VISIBLE else View.GONE
        if (allowEdit) {
            row.actionView.text = getString(if (hasAuth) R.string.rebind_wechat else R.string.bind_wechat)
            row.actionView.setBackgroundResource(R.drawable.bg_wechat_action)
            row.actionView.setTextColor(ContextCompat.getColor(this, R.color.wechat_action_text))
        }
        setRowEditableStyle(row, allowEdit)
    }

    /**
     * Locked rows are disabled and dimmed: the badge to 40% opacity, the texts and action to 60%.
     */
    private fun setRowEditableStyle(row: ItemAccountSettingRowBinding, editable: Boolean) {
        row.root.isEnabled = editable
        row.badgeView.alpha = if (editable) 1f else 0.4f
        row.titleView.alpha = if (editable) 1f else 0.6f
        row.valueView.alpha = if (editable) 1f else 0.6f
        row.actionView.isEnabled = editable
        row.actionView.alpha = if (editable) 1f else 0.6f
    }

    private fun tryEditAvatar() {
        val info = settingInfo ?: return
        if (!info.allowEditAvatar) {
            showToast(getString(R.string.edit_not_allowed))
            return
        }
        // The dialog is not opened here; it opens from the avatarList observer once the list
        // arrives, or fails.
        pendingShowAvatarDialog = true
        mViewModel.loadAvatarList()
    }

    private fun tryEditNickname() {
        val info = settingInfo ?: return
        if (!info.allowEditNickname) {
            showToast(getString(R.string.edit_not_allowed))
            return
        }
        showChangeNicknameDialog()
    }

    private fun copyUserCode() {
        val info = settingInfo ?: return
        // Uses the user code, or the user id when the code is blank; a blank result after trimming
        // shows a toast instead of copying.
        val copyText = getDisplayUserCode(info).trim()
        if (copyText.isEmpty()) {
            showToast(getString(R.string.user_code_empty))
            return
        }
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("user_code", copyText))
        showToast(getString(R.string.copy_success))
    }

    private fun getDisplayUserCode(info: AccountSettingInfo): String {
        return info.userCode.ifBlank { info.userId }
    }

    /**
     * Builds the avatar chooser from the server list, presets and earlier uploads, followed by a
     * final add tile that starts the picker; confirming sends the chosen URL through changeAvatar.
     */
    internal fun showChangeAvatarDialog() {
        val info = settingInfo ?: return
        val dialog = DialogHelper.createDialog(this, R.layout.dialog_change_avatar) ?: return

        val recyclerView = dialog.findViewById<RecyclerView>(R.id.rv_avatar_options)
        val adapter = AvatarOptionAdapter()
        recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter

        val items = buildAvatarOptions(info)
        // Position of the option whose picked image is being uploaded, -1 when none
        var uploadingIndex = -1
        adapter.setItems(items)
        // The add tile is always last, so an index above 0 means at least one real avatar exists:
        // with three presets the add tile is at 3 and option 0 is preselected, while a list with
        // only the add tile starts with no selection.
        adapter.selectedPosition = items.indexOfLast { it.isAddItem }.let { addIndex ->
            if (addIndex > 0) 0 else RecyclerView.NO_POSITION
        }

        // 12 dp converted to pixels, e.g. 36 px at density 3.
        val spacingPx = (12 * resources.displayMetrics.density).toInt()
        recyclerView.addItemDecoration(AvatarSpacingDecoration(spacingPx))

        // Tapping the add tile starts the picker instead of changing the selection.
        adapter.setOnItemClickListener { position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            if (item.isAddItem) {
                showToast(getString(R.string.avatar_upload_hint))
                avatarPicker.showPickerDialog()
                return@setOnItemClickListener
            }
            adapter.selectedPosition = position
        }

        // Remembers the add tile's position at the moment an image is chosen, and scrolls to it.
        avatarPicker.onPicked = { _, _ ->
            uploadingIndex = adapter.itemCount - 1
            recyclerView.scrollToPosition(uploadingIndex)
        }

        // Handles the upload result: a blank URL clears the pending index and shows a hint,
        // otherwise the URL is stored and the options are rebuilt.
        avatarPicker.errorCallback = onUploaded@{ result ->
            val url = result.getOrNull()
            if (url.isNullOrBlank()) {
                uploadingIndex = -1
                dialog.showToast(getString(R.string.avatar_upload_hint))
                return@onUploaded
            }
            uploadedAvatarUrls.add(url)
            val options = buildAvatarOptions(settingInfo ?: return@onUploaded)
            adapter.setItems(options)
            // A new URL is inserted just before the add tile, at the tile's old position; e.g.
            // with 3 presets and no uploads the tile was at 3, so the new upload becomes item 3
            // and is selected.
            adapter.selectedPosition = if (uploadingIndex >= 0) uploadingIndex else options.lastIndex - 1
            uploadingIndex = -1
        }

        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            val position = adapter.selectedPosition
            if (position == RecyclerView.NO_POSITION) {
                dialog.showToast(getString(R.string.avatar_not_selected))
                return@setOnClickListener
            }
            val selected = adapter.getItem(position) ?: return@setOnClickListener
            if (selected.isAddItem) {
                dialog.showToast(getString(R.string.avatar_upload_hint))
                avatarPicker.showPickerDialog()
                return@setOnClickListener
            }
            // Only string sources are accepted; any other type, or a blank one, shows the upload
            // hint.
            val avatar = selected.avatar as? String
            if (avatar.isNullOrBlank()) {
                dialog.showToast(getString(R.string.avatar_upload_hint))
                return@setOnClickListener
            }
            mViewModel.changeAvatar(avatar)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Order is server or preset avatars (blank entries removed, duplicates dropped), then uploads
     * not already among them, then the add tile.
     */
    private fun buildAvatarOptions(info: AccountSettingInfo): MutableList<AvatarOptionItem> {
        val result = mutableListOf<AvatarOptionItem>()
        val randomAvatars = randomAvatarUrls.ifEmpty { info.presetAvatars }
        for (avatar in randomAvatars.filter { !it.isBlank() }.distinct()) {
            result += AvatarOptionItem(avatar, false)
        }
        for (avatar in uploadedAvatarUrls.filter { !it.isBlank() && it !in randomAvatars }) {
            result += AvatarOptionItem(avatar, false)
        }
        result += AvatarOptionItem(null, true)
        return result
    }

    /**
     * Adds only right-hand spacing after each item in the horizontal list.
     */
    private class AvatarSpacingDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.right = spacingPx
            outRect.left = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }

    private fun showChangeNicknameDialog() {
        val dialog = DialogHelper.createDialog(this, R.layout.dialog_change_nickname) ?: return
        val etNickname = dialog.findViewById<ClearableEditText>(R.id.et_nickname)
        etNickname.setText(settingInfo?.nickname.orEmpty())

        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            val nickname = etNickname.text.toString().trim()
            if (nickname.isEmpty()) {
                dialog.showToast(getString(R.string.nickname_empty))
                return@setOnClickListener
            }
            // The limit is 20 characters as counted by String.length, after trimming.
            if (nickname.length > 20) {
                dialog.showToast(getString(R.string.nickname_too_long))
                return@setOnClickListener
            }
            // The dialog closes right away; the result is reported by the changeNickname observer.
            mViewModel.changeNickname(nickname)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Asks for the middle four digits of the bound phone, a new phone and an SMS code, then calls
     * changePhone; the send-code button runs the same checks before requesting a code.
     */
    private fun showChangePhoneDialog() {
        val info = settingInfo ?: return
        if (!isMobileBound(info)) {
            RealNameStep1Activity.start(this, info.phone, "source_account_setting")
            return
        }

        val dialog = DialogHelper.createDialog(this, R.layout.dialog_change_phone) ?: return
        val phoneDigits = info.phone.filter { it.isDigit() }
        // Server-provided parts take priority; otherwise they come from the digits, e.g.
        // "13812345678" gives "138" and "5678".
        val phonePrefix = info.phonePrefix.ifBlank { phoneDigits.take(3) }
        val phoneSuffix = info.phoneSuffix.ifBlank { phoneDigits.takeLast(4) }
        val boundMiddle4 = getBoundMobileMiddle4(info)
        dialog.findViewById<TextView>(R.id.tv_phone_prefix).text = phonePrefix
        dialog.findViewById<TextView>(R.id.tv_phone_suffix).text = phoneSuffix

        val oldCodeInputs = listOf<EditText>(
            dialog.findViewById(R.id.et_old_middle_1),
            dialog.findViewById(R.id.et_old_middle_2),
            dialog.findViewById(R.id.et_old_middle_3),
            dialog.findViewById(R.id.et_old_middle_4)
        )
        setupAutoFocusChain(oldCodeInputs)

        val editNewPhone = dialog.findViewById<ClearableEditText>(R.id.et_new_phone)
        val editSmsCode = dialog.findViewById<ClearableEditText>(R.id.et_sms_code)
        val countDownButton = dialog.findViewById<CountDownButton>(R.id.btn_send_sms)
        // Stored at activity level because the sendSms observer, not this dialog, starts the
        // countdown.
        pendingSmsCountDownButton = countDownButton
        dialog.setOnDismissListener {
            // Cleared only if no later dialog has replaced the reference.
            if (pendingSmsCountDownButton === countDownButton) {
                pendingSmsCountDownButton = null
            }
        }

        // When the stored phone cannot be normalized, boundMiddle4 is empty and only the
        // four-digit length is checked.
        val validateOldPhoneCode: () -> Boolean = {
            val oldMiddle4 = oldCodeInputs.joinToString("") { it.text.toString().trim() }
            when {
                oldMiddle4.length != 4 -> {
                    dialog.showToast(getString(R.string.old_phone_middle_error))
                    false
                }
                boundMiddle4.isNotEmpty() && oldMiddle4 != boundMiddle4 -> {
                    dialog.showToast(getString(R.string.old_phone_middle_error))
                    false
                }
                else -> true
            }
        }

        countDownButton.setOnClickListener {
            if (countDownButton.isCounting()) return@setOnClickListener
            if (!validateOldPhoneCode()) return@setOnClickListener

            val newPhone = editNewPhone.text.toString().trim()
            // Accepts exactly 11 digits starting with 1.
            if (!newPhone.matches(Regex("^1\\d{10}$"))) {
                dialog.showToast(getString(R.string.phone_invalid))
                return@setOnClickListener
            }
            mViewModel.sendSmsCode(newPhone)
        }

        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            val oldMiddle4 = oldCodeInputs.joinToString("") { it.text.toString().trim() }
            val newPhone = editNewPhone.text.toString().trim()
            val smsCode = editSmsCode.text.toString().trim()

            when {
                // Shows its own toast on failure, so this branch adds nothing.
                !validateOldPhoneCode() -> Unit
                !newPhone.matches(Regex("^1\\d{10}$")) -> dialog.showToast(getString(R.string.phone_invalid))
                smsCode.isEmpty() -> dialog.showToast(getString(R.string.sms_code_empty))
                else -> {
                    mViewModel.changePhone(oldMiddle4, newPhone, smsCode)
                    dialog.dismiss()
                }
            }
        }

        dialog.show()
    }

    /**
     * Digits 3 to 6 of the normalized 11-digit number, e.g. "13812345678" gives "1234"; empty when
     * the number cannot be normalized.
     */
    private fun getBoundMobileMiddle4(info: AccountSettingInfo): String {
        val digits = normalizeMobileForCompare(info.phone)
        if (digits.isBlank()) return ""
        return digits.substring(3, 7)
    }

    /**
     * Each box gets a watcher that knows its index, so typing one digit moves focus to the next
     * box.
     */
    private fun setupAutoFocusChain(inputs: List<EditText>) {
        inputs.forEachIndexed { index, editText ->
            editText.addTextChangedListener(VerificationCodeWatcher(index, inputs))
        }
    }

    private class VerificationCodeWatcher(
        private val currentIndex: Int,
        private val inputs: List<EditText>
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // count == 1 means a single character was inserted; the last box has no next box to
            // focus.
            if (count == 1 && currentIndex < inputs.lastIndex) {
                inputs[currentIndex + 1].requestFocus()
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // Only a single character moves focus, and only to a next box that is still empty.
            if (s.isNullOrEmpty() || s.length > 1) return
            val next = currentIndex + 1
            if (next <= inputs.lastIndex && inputs[next].text.isNullOrEmpty()) {
                inputs[next].requestFocus()
            }
        }
    }

    private fun showClearCacheDialog() {
        val dialog = DialogHelper.createDialog(this, R.layout.dialog_common_confirm) ?: return
        dialog.setText(R.id.tv_content, getString(R.string.clear_cache_confirm))
        dialog.setOnClick(R.id.tv_cancel) { dialog.dismiss() }
        dialog.setOnClick(R.id.tv_confirm) {
            dialog.dismiss()
            // Refreshed after deleting so the row shows the new size.
            clearAppCacheDirs()
            bindExtraRows()
            dialog.showToast(getString(R.string.cache_cleared))
        }
        dialog.show()
    }

    /**
     * Shows the installed version only: it redraws the version row and toasts the same text.
     */
    private fun checkAppUpdate() {
        bindExtraRows()
        showToast(getString(R.string.current_version, AppVersion.getVersionName(this)))
    }

    private fun openAboutPage() {
        // The server's about URL takes priority, then the configured one; a toast is shown when
        // both are blank.
        val url = settingInfo?.aboutUrl?.trim().orEmpty()
        if (!url.isBlank()) {
            CommonWebActivity.start(this, url, getString(R.string.about_us))
            return
        }
        if (!AppConfig.aboutUsUrl.isBlank()) {
            CommonWebActivity.start(this, AppConfig.aboutUsUrl, getString(R.string.about_us))
            return
        }
        showToast(getString(R.string.about_url_empty))
    }

    private fun showLogoutConfirmDialog() {
        val dialog = DialogHelper.createDialog(this, R.layout.dialog_common_confirm) ?: return
        dialog.setText(R.id.tv_content, getString(R.string.logout_confirm))
        dialog.setOnClick(R.id.tv_cancel) { dialog.dismiss() }
        dialog.setOnClick(R.id.tv_confirm) {
            dialog.dismiss()
            mViewModel.logout()
        }
        dialog.show()
    }

    /**
     * Sums the internal and external cache directories; a missing external cache counts as 0.
     */
    private fun calculateCacheSizeBytes(): Long {
        return getDirSize(cacheDir) + getDirSize(externalCacheDir)
    }

    /**
     * Files count their length and directories the sum of their children, recursively; a directory
     * whose listing fails adds 0.
     */
    private fun getDirSize(dir: File?): Long {
        if (dir == null || !dir.exists()) return 0L
        if (dir.isFile) return dir.length()
        var size = 0L
        dir.listFiles()?.forEach { child -> size += getDirSize(child) }
        return size
    }

    /**
     * Binary units with one decimal for KB and MB and two for GB, e.g. 1536 bytes gives "1.5KB"
     * and 5242880 gives "5.0MB".
     */
    private fun formatCacheSize(size: Long): String {
        if (size <= 0L) return "0B"
        val value = size.toDouble()
        return when {
            value >= 1024 * 1024 * 1024 -> String.format("%.2fGB", value / (1024 * 1024 * 1024))
            value >= 1024 * 1024 -> String.format("%.1fMB", value / (1024 * 1024))
            value >= 1024 -> String.format("%.1fKB", value / 1024)
            else -> "${size}B"
        }
    }

    /**
     * Deletes the contents but keeps the directories; each directory is wrapped separately so a
     * failure in one still lets the other be cleared.
     */
    private fun clearAppCacheDirs() {
        runCatching { cacheDir?.listFiles()?.forEach { it.deleteRecursively() } }
        runCatching { externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() } }
    }

    /**
     * Does nothing if already bound; otherwise the auth info arrives through the alipayAuthInfo
     * observer, which calls doAlipayAuth.
     */
    private fun startAlipayAuth() {
        if (settingInfo?.isAlipayBound() == true) return
        mViewModel.loadAlipayAuthInfo()
    }

    internal fun doAlipayAuth(authInfo: String) {
        // Runs in the lifecycle scope so the suspended auth call is cancelled with the activity; a
        // code returned by the SDK goes to bindAlipay, whose observer reloads the settings.
        lifecycleScope.launch {
            val result = AlipayHelper.auth(this@AccountSettingActivity, authInfo)
            when {
                result.isSuccess && !result.authCode.isNullOrEmpty() -> {
                    // The null check in the condition above ensures authCode is present for the !!
                    // here.
                    mViewModel.bindAlipay(result.authCode!!)
                }
                result.isCancelled -> {
                    // 用户取消授权，不提示
                }
                else -> {
                    showToast(getString(R.string.alipay_auth_failed))
                }
            }
        }
    }

    private fun startWechatAuth() {
        // The auth code does not come back here; it arrives later through onWechatLogin.
        if (!WeChatManager.isWxInstalled()) {
            showToast(getString(R.string.wechat_not_installed))
            return
        }
        WeChatManager.sendWxLoginAuth()
    }

    /**
     * Opens the real-name fragment and passes the name, ID number and both image URLs it collects
     * to submitRealName; the realNameVerify observer then reloads the settings.
     */
    private fun showRealNameVerifyDialog() {
        RealNameVerifyDialogFragment.newInstance()
            .apply {
                setOnConfirm { realName, idCardNumber, frontUrl, backUrl ->
                    this@AccountSettingActivity.mViewModel.submitRealName(realName, idCardNumber, frontUrl, backUrl)
                }
            }
            .show(supportFragmentManager, "realname")
    }

    internal fun toastUpdateAccountMessage(result: UpdateAccountResult?, defaultMessageRes: Int) {
        // A blank or missing server message falls back to the given string resource.
        var message = result?.message?.trim() ?: ""
        if (message.isEmpty()) {
            message = getString(defaultMessageRes)
        }
        showToast(message)
    }

    private fun isMobileBound(info: AccountSettingInfo): Boolean {
        // Any of the three signals counts, so a stored phone is enough even when the flag is
        // false.
        return info.isBindMobile || info.phone.isNotBlank() || info.realnameAuth?.hasMobile == true
    }

    private fun maskMobile(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        // Fewer than seven digits cannot be masked, so the raw value is shown, or "not bound" when
        // it is blank.
        if (digits.length < 7) return phone.ifBlank { getString(R.string.not_bound) }
        return digits.replaceRange(3, 7, "****")
    }

    /**
     * Keeps digits only and accepts a plain 11-digit number or one with the 86 prefix, e.g. "+86
     * 138 1234 5678" gives "13812345678"; anything else returns "".
     */
    private fun normalizeMobileForCompare(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        return when {
            digits.matches(Regex("^1\\d{10}$")) -> digits
            digits.matches(Regex("^861\\d{10}$")) -> digits.substring(2)
            else -> ""
        }
    }

    internal fun handleLogoutSuccess() {
        // Tokens are cleared before restarting, and the new task flags clear the back stack so
        // Back cannot return to this screen.
        TokenStore.clearAll()
        showToast("退出登录成功")
        startActivity(Intent(this, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        })
        finish()
    }

    companion object {
        private const val PREF_ACCOUNT_SETTING = "account_setting_local_pref"
        private const val KEY_PUSH_SWITCH = "key_push_switch"
        private const val KEY_PERSONAL_SWITCH = "key_personal_switch"
        /**
         * Maximum side, in pixels, of the cropped avatar passed to the picker.
         */
        private const val AVATAR_CROP_SIZE_PX = 144
    }
}
