/*
 * Collects the shop name, description and an uploaded logo URL for step one of shop
 * authentication, and enables the next button only while the form is complete. initData reads the
 * shop code, resets the UI, wires the picker callbacks, then prefills from any step1_data extra.
 * Text edits and picker results each re-run updateButtonState. Pressing next validates through the
 * view model and submits. A success on submitResult opens AuthStep2Activity with the chosen shop
 * code and step-2 data, and this screen finishes when that activity returns RESULT_OK. logoUrl is
 * the shared state here: it is cleared on each pick and set only after an upload succeeds.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.photopicker.ImagePicker
import app.photopicker.ImagePickerConfig
import app.ui.GlideConfig
import app.ui.loadImage
import app.util.setThrottledClick
import app.util.showToast
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.InitShopBean
import cn.obsarix.mvvmframe.bean.shop.InitShopStep1Data
import cn.obsarix.mvvmframe.bean.shop.InitShopStep2Data
import cn.obsarix.mvvmframe.bean.upload.UploadScene
import cn.obsarix.mvvmframe.config.BaseActivity
import cn.obsarix.mvvmframe.config.status.CustomException
import cn.obsarix.mvvmframe.databinding.ActivityShopAuthStep1Binding
import cn.obsarix.mvvmframe.viewmodels.shop.ShopAuthStep1ViewModel
import java.io.Serializable

/**
 * 店铺认证第1步页面：填写店铺名称、店铺简介并上传店铺 LOGO。
 */
class AuthStep1Activity : BaseActivity<ActivityShopAuthStep1Binding, ShopAuthStep1ViewModel>() {

    companion object {
        /** 店铺 LOGO 裁剪输出尺寸（px）。 */
        private const val SHOP_LOGO_CROP_SIZE_PX = 144
    }

    // 当前店铺编码
    private var shopCode: String = ""

    // 上传成功后的 LOGO 地址
    private var logoUrl: String = ""
    // 选中图片的文件名，用于已上传态展示
    private var logoFileName: String = ""

    // 接收 AuthStep2Activity 的返回结果，结果为 RESULT_OK 时本页同步关闭
    private val step2Launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Closing here too means a RESULT_OK from step 2 skips past step 1; any other
                // result code leaves this form open for edits.
                finish()
            }
        }

    // ========== 标准化上传组件 ==========

    /** 认证场景的 LOGO 图片选择器。 */
    private val imagePicker: ImagePicker = ImagePicker.createForActivity(
        this,
        ImagePickerConfig(UploadScene.AUTH, true, true, 8f, true, 1f, 1f, SHOP_LOGO_CROP_SIZE_PX)
    )

    /**
     * Order matters: initUIState hides the panel and disables the button before prefillData may
     * show and enable them again, and picker callbacks are installed before any pick can happen.
     */
    override fun initData() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.statusBarColor = Color.WHITE
        setStatusBarStyle(false)
        // A missing extra leaves shopCode empty; it is still sent on submit and used as the
        // fallback code for step 2.
        shopCode = intent.getStringExtra("shop_code").orEmpty()
        mBinding.stepIndicator.setCurrentStep(1)
        initUIState()
        initImagePicker()
        prefillData()
    }

    override fun initListener() {
        // 上传区域：调起图片选择
        mBinding.rlLogoUpload.setThrottledClick { imagePicker.showPickerDialog() }
        // LOGO 预览：已上传时打开预览
        mBinding.ivLogoPreview.setThrottledClick {
            // Only a URL from a finished upload or a prefill is previewed; right after a pick
            // logoUrl is blank, so taps do nothing until the upload succeeds.
            if (logoUrl.isNotBlank()) {
                imagePicker.previewImage(logoUrl)
            }
        }
        mBinding.btnNextStep.setThrottledClick { submitStep1() }

        // One watcher serves both fields, so every edit of the name (passwordInput) or the
        // description (accountInput) re-evaluates the button.
        mBinding.passwordInput.addTextWatcher(formTextWatcher)
        mBinding.accountInput.addTextWatcher(formTextWatcher)
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        observe(mViewModel.submitResult) { result ->
            // 根据提交结果分发到成功与失败回调
            result.onSuccess { bean: InitShopBean? ->
                // 提交成功后携带数据跳到第 2 步
                showToast(getString(R.string.shop_auth_submit_success))
                // The server's code wins unless it is null or blank, e.g. bean.shopCode = "" falls
                // back to the code from this screen's Intent.
                val nextShopCode = bean?.shopCode?.takeIf { it.isNotBlank() } ?: shopCode
                // 被打回修改后重新提交时，优先使用 Intent 携带的第2步数据
                val isResubmitAfterRejected =
                    intent.getBooleanExtra("from_rejected_modify_resubmit", false)
                val localStep2Data = intent.getSerializableExtraCompat<InitShopStep2Data>("step2_data")
                // When resubmitting after rejection, the locally carried step-2 data beats the
                // server's copy; otherwise the server's copy wins. Each falls back to the other
                // when null.
                val nextStep2Data = if (isResubmitAfterRejected) {
                    localStep2Data ?: bean?.step2Data
                } else {
                    bean?.step2Data ?: localStep2Data
                }
                step2Launcher.launch(
                    Intent(this, AuthStep2Activity::class.java).apply {
                        putExtra("shop_code", nextShopCode)
                        putExtra("from_rejected_modify_resubmit", isResubmitAfterRejected)
                        // When both sources are null the extra is left out, so step 2 gets no
                        // step2_data.
                        nextStep2Data?.let {
                            putExtra("step2_data", it)
                        }
                    }
                )
            }.onError { e: CustomException ->
                // 提交失败时展示具体错误信息
                showToast(e.msg ?: getString(R.string.shop_auth_submit_failed))
            }
        }
    }

    override fun setContentView() = R.layout.activity_shop_auth_step1

    /** 初始化图片选择器回调。 */
    private fun initImagePicker() {
        // This callback receives the upload outcome. Success carries the uploaded URL, which is
        // the only way a pick makes logoUrl non-blank. Failure clears all upload state and hides
        // the panel.
        imagePicker.errorCallback = { result ->
            result.onSuccess {
                logoUrl = it
                showUploadedState()
                updateButtonState()
                showToast(getString(R.string.shop_logo_upload_success))
            }
            result.onFailure {
                resetUploadState()
                showToast(it.message ?: getString(R.string.shop_logo_upload_failed))
            }
        }
        // Runs on pick, before the upload ends: clearing logoUrl disables the next button until
        // errorCallback reports success, while the local uri is previewed meanwhile.
        imagePicker.onPicked = { uri, fileName ->
            // 选中图片后：记录文件名并预览
            logoFileName = fileName
            logoUrl = ""
            updateButtonState()
            mBinding.ivLogoPreview.loadImage(uri, GlideConfig(cornerRadius = 8f))
            mBinding.leftPanel.visibility = View.VISIBLE
        }
    }

    private fun initUIState() {
        mBinding.leftPanel.visibility = View.GONE
        mBinding.btnNextStep.isEnabled = false
    }

    /** 按系统版本读取 Intent 中的 Serializable 数据。 */
    private inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializableExtra(key) as? T
        }

    /**
     * 预填充数据：读取 Intent 携带的第1步数据回填表单，
     * 没有携带时不做处理。
     */
    private fun prefillData() {
        // Fields that are empty in the data keep their current text; the logo counts as uploaded
        // only when shopAvatar is non-empty.
        val data = intent.getSerializableExtraCompat<InitShopStep1Data>("step1_data") ?: return
        if (data.shopName.isNotEmpty()) {
            mBinding.passwordInput.setText(data.shopName)
        }
        if (data.shopDesc.isNotEmpty()) {
            mBinding.accountInput.setText(data.shopDesc)
        }
        if (data.shopAvatar.isNotEmpty()) {
            logoUrl = data.shopAvatar
            mBinding.ivLogoPreview.loadImage(logoUrl, GlideConfig(cornerRadius = 8f))
            showUploadedState()
        }
        // Re-evaluates the button once, after the fields and logoUrl are restored.
        updateButtonState()
    }

    /** 上传失败：回到未上传态。 */
    private fun resetUploadState() {
        logoUrl = ""
        logoFileName = ""
        mBinding.leftPanel.visibility = View.GONE
        updateButtonState()
    }

    /** 切换到已上传态并显示文件名。 */
    private fun showUploadedState() {
        // submitButton here only shows the logo file name. After a prefill with no pick,
        // logoFileName is blank, so the default name appears.
        mBinding.leftPanel.visibility = View.VISIBLE
        // 没有文件名时显示默认名称
        mBinding.submitButton.text =
            if (logoFileName.isBlank()) "logo.jpg" else logoFileName
    }

    /** 校验表单并提交第一步数据到 VM 处理。 */
    private fun submitStep1() {
        val shopName = mBinding.passwordInput.text.toString().trim()
        val shopDesc = mBinding.accountInput.text.toString().trim()

        // The enabled button is only a UI gate; validateForm in the view model makes the final
        // decision, and its message is shown when it rejects.
        val (isValid, errorMessage) = mViewModel.validateForm(shopName, shopDesc, logoUrl)
        if (!isValid) {
            showToast(errorMessage)
            return
        }

        // The outcome arrives later through submitResult, which registerNecessaryObserver
        // observes.
        mViewModel.submitStep1(shopCode, shopName, shopDesc, logoUrl)
    }

    private fun updateButtonState() {
        // 名称 2~10 个字符、简介非空且不超过 100 个字符、已上传 LOGO 时才可点击下一步
        val password = mBinding.passwordInput.text.toString().trim()
        val account = mBinding.accountInput.text.toString().trim()
        // Lengths count chars of the trimmed text. A 1-char name or a 101-char description keeps
        // the button disabled. A 10-char name, a 100-char description and a non-blank logoUrl
        // enable it.
        val enable = password.length in 2..10 && !account.isBlank() && account.length < 101 && !logoUrl.isBlank()
        mBinding.btnNextStep.isEnabled = enable
    }

    private val formTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            updateButtonState()
        }
    }
}
