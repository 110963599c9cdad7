/*
 * Shows a shop's basic, authentication and contact details from the view model and lets the user
 * edit the name, description and logo through dialogs. initData reads the shop_code extra, wires
 * the picker callbacks and click listeners, registers observers and then requests the first load.
 * Each successful managementData result goes to updateUI, which also captures the shopId and
 * shopCode that later edits and re-authentication depend on. Every edit goes through submitField
 * to submitUpdate, and a successful submitResult triggers a reload. Logo edits need the picker's
 * upload to succeed before confirm will submit anything.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.Intent
import android.view.View
import android.widget.EditText
import ad.pangle.reward.DialogHelper
import app.photopicker.ImagePicker
import app.photopicker.ImagePickerConfig
import app.ui.GlideConfig
import app.ui.loadImage
import app.util.showToast
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.ShopManagementBean
import cn.obsarix.mvvmframe.bean.shop.ShopUpdateBasicParams
import cn.obsarix.mvvmframe.bean.upload.UploadScene
import cn.obsarix.mvvmframe.databinding.ActivityShopManagementBinding
import cn.obsarix.mvvmframe.viewmodels.shop.ShopManagementViewModel
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess

/**
 * 店铺管理页面
 * 展示店铺基础信息、认证信息和联系人信息、认证状态
 */
class ShopManagementActivity : BaseLibraryActivity<ActivityShopManagementBinding, ShopManagementViewModel>() {

    /**
     * Stays 0 until updateUI sees a positive id; submitField refuses to submit while it is 0 or
     * less.
     */
    private var shopId: Int = 0
    /**
     * Starts from the intent extra, is replaced by any non-blank server value, and is passed on to
     * ShopEntryActivity for re-authentication.
     */
    private var shopCode: String = ""
    /**
     * Set only by a successful picker result; the logo dialog's confirm submits only when it is
     * non-blank, and it is cleared on dialog open, on each new pick and on upload failure.
     */
    private var pendingLogoUrl: String = ""
    private var pendingLogoFileName: String = ""

    /** 从重新认证返回时需刷新管理数据 */
    private var pendingRefreshAfterReAuth = false

    /**
     * Created during property initialization so it is bound to this activity before it starts; the
     * last argument is the crop size from SHOP_LOGO_CROP_SIZE_PX.
     */
    private val imagePicker = ImagePicker.createForActivity(
        this,
        ImagePickerConfig(
            UploadScene.AVATAR,
            true,
            true,
            8f,
            true,
            1f,
            1f,
            SHOP_LOGO_CROP_SIZE_PX
        )
    )

    override fun setContentView(): Int = R.layout.activity_shop_management

    /**
     * Observers are registered before loadManagementData is called, and listeners are wired before
     * the screen can be used.
     */
    override fun initData() {
        setStatusBarStyle(false)
        shopCode = intent.getStringExtra("shop_code") ?: ""
        initImagePicker()
        setupClickListeners()
        observeData()
        mViewModel.loadManagementData()
    }

    private fun initImagePicker() {
        // Handles both outcomes: the success string becomes the logo value to submit, and a
        // failure clears both pending values so a stale logo is never sent.
        imagePicker.errorCallback = { result ->
            result.onSuccess {
                pendingLogoUrl = it
                showToast(this, getString(R.string.shop_logo_upload_success))
            }
            result.onFailure {
                pendingLogoUrl = ""
                pendingLogoFileName = ""
                showToast(this, it.message ?: getString(R.string.shop_logo_upload_failed))
            }
        }
        // Default handler that only records the file name; showEditLogoDialog replaces it with one
        // that also updates that dialog's views, and the replacement stays in place afterwards.
        imagePicker.onPicked = { _, fileName ->
            pendingLogoFileName = fileName
        }
    }

    private fun observeData() {
        observe(mViewModel.managementData) {
            // A null payload is ignored, so the screen keeps its previous values.
            it.onSuccess { data: ShopManagementBean? ->
                data?.let { updateUI(it) }
            }
        }
        observe(mViewModel.submitResult) {
            // Falls back to shop_update_success for both a blank and a null message, e.g. "" goes
            // through ifBlank and null goes through the elvis.
            it.onSuccess { response ->
                showToast(
                    this@ShopManagementActivity,
                    response?.message?.ifBlank { getString(R.string.shop_update_success) }
                        ?: getString(R.string.shop_update_success)
                )
                // Reloads so the displayed fields match what the server now holds.
                mViewModel.loadManagementData()
            }.onError {
                showToast(this@ShopManagementActivity, it.msg ?: getString(R.string.shop_update_failed))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only on the return from re-authentication; the flag is cleared first, so later
        // resumes do not reload, and the first resume after initData does not load twice.
        if (!pendingRefreshAfterReAuth) return
        pendingRefreshAfterReAuth = false
        mViewModel.loadManagementData()
    }

    private fun setupClickListeners() {
        mBinding.layoutShopLogo.setOnClickListener {
            showEditLogoDialog()
        }
        mBinding.layoutShopName.setOnClickListener {
            showEditTextDialog(
                getString(R.string.shop_edit_name_title),
                mBinding.tvShopName.text.toString()
            ) { value ->
                submitField(shopName = value)
            }
        }
        mBinding.layoutShopDesc.setOnClickListener {
            showEditTextDialog(
                getString(R.string.shop_edit_desc_title),
                mBinding.tvShopDesc.text.toString()
            ) { value ->
                submitField(shopDesc = value)
            }
        }
        mBinding.tvReAuth.setOnClickListener {
            // Set before launching, so the next onResume refreshes the data.
            pendingRefreshAfterReAuth = true
            startActivity(Intent(this, ShopEntryActivity::class.java).apply {
                putExtra("shop_code", shopCode)
                putExtra("re_authenticate", true)
            })
        }
    }

    private fun showEditLogoDialog() {
        // Reset for each dialog so an upload from an earlier dialog cannot be submitted.
        pendingLogoUrl = ""
        pendingLogoFileName = ""
        // If no dialog can be created, nothing is shown and no state changes beyond the reset.
        val dialog = DialogHelper.createDialog(this, R.layout.dialog_shop_edit_logo) ?: return
        val ivLogoPlaceholder = dialog.findViewById<View>(R.id.layout_selected_logo)
        val ivLogoSelected = dialog.findViewById<android.widget.ImageView>(R.id.iv_selected_logo)
        val tvLogoFileName = dialog.findViewById<android.widget.TextView>(R.id.tv_logo_file_name)
        dialog.setOnClick(R.id.layout_pick_logo) {
            // A new pick clears the previous upload value until the upload callback sets it again;
            // a blank file name is displayed as logo.jpg.
            imagePicker.onPicked = { uri, fileName ->
                pendingLogoUrl = ""
                pendingLogoFileName = fileName
                ivLogoSelected?.loadImage(uri, GlideConfig(cornerRadius = 8f))
                ivLogoPlaceholder?.visibility = View.VISIBLE
                tvLogoFileName?.text = fileName.ifBlank { "logo.jpg" }
            }
            imagePicker.showPickerDialog()
        }
        dialog.setOnClick(R.id.tv_dialog_cancel) { dialog.dismiss() }
        dialog.setOnClick(R.id.tv_dialog_confirm) {
            // Confirming without a successful upload just closes the dialog.
            if (!pendingLogoUrl.isBlank()) {
                submitField(shopLogo = pendingLogoUrl)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Sends only the field that was passed and leaves the others null, e.g. submitField(shopName =
     * "A") builds ShopUpdateBasicParams(shopId, "A", null, null).
     */
    private fun submitField(shopName: String? = null, shopLogo: String? = null, shopDesc: String? = null) {
        if (shopId <= 0) {
            showToast(this, "店铺ID无效，请稍后重试")
            return
        }
        mViewModel.submitUpdate(
            ShopUpdateBasicParams(
                shopId,
                shopName,
                shopLogo,
                shopDesc
            )
        )
    }

    private fun showEditTextDialog(title: String, initialText: String, onConfirm: (String) -> Unit) {
        val dialog = DialogHelper.createDialog(this, R.layout.dialog_shop_edit_text) ?: return
        dialog.setText(R.id.tv_dialog_title, title)
        dialog.findViewById<EditText>(R.id.et_dialog_input)?.setText(initialText)
        dialog.setOnClick(R.id.tv_dialog_cancel) { dialog.dismiss() }
        dialog.setOnClick(R.id.tv_dialog_confirm) {
            // Trims the input; whitespace-only input such as "  " becomes "", so the dialog closes
            // without calling onConfirm.
            val value = dialog.findViewById<EditText>(R.id.et_dialog_input)?.text?.toString()?.trim().orEmpty()
            if (value.isNotEmpty()) {
                onConfirm(value)
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun updateUI(data: ShopManagementBean) {
        // Only a positive id or a non-blank code overwrites the stored value, so an incomplete
        // response keeps the earlier one.
        if (data.shopId > 0) {
            shopId = data.shopId
        }
        if (!data.shopCode.isBlank()) {
            shopCode = data.shopCode
        }
        val basicInfo = data.basicInfo
        val authInfo = data.authInfo
        val contactInfo = data.contactInfo

        mBinding.ivShopLogo.loadImage(basicInfo.shopLogo, GlideConfig(cornerRadius = 6f))
        mBinding.tvShopName.text = basicInfo.shopName
        mBinding.tvShopDesc.text = basicInfo.shopDesc
        mBinding.tvShopType.text = basicInfo.shopType
        // Chooses labels by the substring "个人" in shopType; any other value, including an empty
        // one, gets the company labels.
        if (basicInfo.shopType.contains("个人")) {
            mBinding.tvLegalPersonLabel.text = getString(R.string.shop_legal_person_label_personal)
            mBinding.tvBusinessLicenseLabel.text = getString(R.string.shop_business_license_label_personal)
        } else {
            mBinding.tvLegalPersonLabel.text = getString(R.string.shop_legal_person_label_company)
            mBinding.tvBusinessLicenseLabel.text = getString(R.string.shop_business_license_label_company)
        }

        mBinding.tvLegalPerson.text = authInfo.legalPerson
        mBinding.tvBusinessLicense.text = authInfo.businessLicense
        // The notice and action layouts are hidden and the validity row shown on every update,
        // whatever the status.
        mBinding.layoutAuthNotice.visibility = View.GONE
        mBinding.layoutAuthAction.visibility = View.GONE
        mBinding.layoutAuthValidity.visibility = View.VISIBLE
        mBinding.tvAuthValidity.text = authInfo.authValidity

        // Only status 1 shows the verified icon; every other value hides it.
        if (authInfo.authStatus == 1) {
            mBinding.ivAuthStatus.visibility = View.VISIBLE
            mBinding.ivAuthStatus.setImageResource(R.drawable.ic_shop_auth_verified)
        } else {
            mBinding.ivAuthStatus.visibility = View.GONE
        }

        // The re-auth button and its indicator both follow reAuthButtonEnabled.
        val showReAuth = authInfo.reAuthButtonEnabled
        mBinding.tvReAuth.visibility = if (showReAuth) View.VISIBLE else View.GONE
        mBinding.reAuthIndicator.visibility = if (showReAuth) View.VISIBLE else View.GONE
        mBinding.tvReAuth.text = getString(R.string.shop_re_auth)

        mBinding.tvContactPerson.text = contactInfo.contactPerson
        mBinding.tvContactMobile.text = contactInfo.contactMobile
    }

    companion object {
        private const val SHOP_LOGO_CROP_SIZE_PX = 144
    }
}
