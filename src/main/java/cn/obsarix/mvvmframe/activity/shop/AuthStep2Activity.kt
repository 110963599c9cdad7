/*
 * Runs the second step of shop verification: the user picks a verification type, uploads ID card
 * images (plus a business license for the two business types), fills in contact and company
 * fields, requests an SMS code and submits. Each image picker uploads the chosen image, and its
 * callback stores the returned URL in one of the activity's URL fields and refreshes the preview.
 * For the license and the ID front, the callback also asks ShopAuthViewModel for OCR, whose
 * results are written back into the text fields. Every edit, upload or type change recomputes the
 * submit button's enabled state from those URL fields and the inputs. initData wires everything,
 * prefills from an optional step2_data extra, and only then marks the type selector as
 * initialized.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import app.photopicker.ImagePicker
import app.photopicker.ImagePickerConfig
import app.ui.loadImage
import app.util.showToast
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.ocr.OcrResult
import cn.obsarix.mvvmframe.bean.shop.InitShopBean
import cn.obsarix.mvvmframe.bean.shop.InitShopStep2Data
import cn.obsarix.mvvmframe.bean.shop.ShopLicenseImages
import cn.obsarix.mvvmframe.bean.shop.ShopSubmitParams
import cn.obsarix.mvvmframe.bean.upload.UploadScene
import cn.obsarix.mvvmframe.config.status.CustomException
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityAuthStep2Binding
import cn.obsarix.mvvmframe.viewmodels.shop.ShopAuthViewModel
import java.io.Serializable
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess
import ad.pangle.reward.ResultParser

class AuthStep2Activity : BaseLibraryActivity<ActivityAuthStep2Binding, ShopAuthViewModel>() {

    /**
     * The type indexes match the positions in the selector mBinding.l, and the value sent to the
     * server is the index plus one, so personal is 1, enterprise 2 and individual 3.
     */
    companion object {
        private const val TYPE_PERSONAL = 0
        private const val TYPE_ENTERPRISE = 1
        private const val TYPE_INDIVIDUAL = 2

        /**
         * OCR error code compared in both OCR error callbacks.
         */
        private const val OCR_CODE_RECOGNIZE_FAIL = 1006
    }

    /**
     * Index of the selected type, one of the TYPE_ constants. Both submitAuth and
     * updateSubmitButtonState branch on it.
     */
    private var currentType = 0
    /**
     * Stays false while initData runs, so any selector change fired during prefill does not wipe
     * the prefilled ID image URLs.
     */
    private var isAuthTypeInitialized = false
    private var shopCode = ""
    /**
     * Each URL is empty until an upload succeeds or prefill supplies one, and an empty value both
     * blocks submission and disables tapping the preview.
     */
    private var idFrontUrl = ""
    private var idBackUrl = ""
    private var licenseUrl = ""

    /**
     * Each picker has its own instance, so the callbacks know which slot an uploaded URL belongs
     * to.
     */
    private val licensePicker = ImagePicker.createForActivity(
        this,
        ImagePickerConfig(
            scene = UploadScene.AUTH,
            autoUpload = true
        )
    )
    private val idFrontPicker = ImagePicker.createForActivity(
        this,
        ImagePickerConfig(
            scene = UploadScene.AUTH,
            autoUpload = true
        )
    )
    private val idBackPicker = ImagePicker.createForActivity(
        this,
        ImagePickerConfig(
            scene = UploadScene.AUTH,
            autoUpload = true
        )
    )

    override fun setContentView(): Int = R.layout.g

    /**
     * Prefill must run after the listeners and observers are attached, so that text set by prefill
     * reaches the watcher and the submit state is recomputed.
     */
    override fun initData() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.statusBarColor = 0xFFFFFFFF.toInt()
        setStatusBarStyle(false)
        shopCode = intent.getStringExtra("shop_code").orEmpty()
        setupImagePickers()
        setupClickListeners()
        setupTypeSelector()
        setupFormValidation()
        observeData()
        prefillData()
        // Type changes made after this point clear the ID images.
        isAuthTypeInitialized = true
    }

    private fun setupTypeSelector() {
        // Reselecting the current index does nothing, so the images are not cleared by an
        // unchanged selection.
        mBinding.l.onCheckedChanged = onCheckedChanged@{ index, _ ->
            if (index == currentType) return@onCheckedChanged
            currentType = index
            updateUIForAuthType()
            // 初始化完成后切换类型才清空身份证图片
            if (isAuthTypeInitialized) {
                clearIdCardImagesOnTypeChanged()
            }
            updateSubmitButtonState()
        }
    }

    /**
     * In each pair, onPicked fires with the local image, and errorCallback receives a Result
     * carrying the uploaded URL or a failure.
     */
    private fun setupImagePickers() {
        // Clearing the URL disables submit while the upload is pending, and the preview shows the
        // local URI meanwhile.
        licensePicker.onPicked = { uri, _ ->
            licenseUrl = ""
            updateSubmitButtonState()
            bindLicensePreview(uri.toString())
        }
        // On success the stored URL replaces the local preview. On failure only a toast is shown
        // and the URL stays as it was, which leaves submit disabled.
        licensePicker.errorCallback = { result ->
            result.getOrNull()?.let {
                licenseUrl = it
                bindLicensePreview(licenseUrl)
                updateSubmitButtonState()
                // License OCR runs only for the business types, because personal mode neither
                // shows nor submits the license fields.
                if (currentType == TYPE_ENTERPRISE || currentType == TYPE_INDIVIDUAL) {
                    mViewModel.recognizeBusinessLicense(licenseUrl)
                }
            }
            result.exceptionOrNull()?.let {
                showToast(this, getString(R.string.q5))
            }
        }

        // The local image goes straight into the preview view without changing the button label;
        // bindFrontIdPreview switches the label once the upload returns.
        idFrontPicker.onPicked = { uri, _ ->
            idFrontUrl = ""
            updateSubmitButtonState()
            loadImage(mBinding.h, uri.toString())
        }
        idFrontPicker.errorCallback = { result ->
            result.getOrNull()?.let {
                idFrontUrl = it
                bindFrontIdPreview(idFrontUrl)
                updateSubmitButtonState()
                // The front side is sent to OCR to fill the ID number field, while the back side
                // gets no OCR.
                mViewModel.recognizeIdCard(idFrontUrl)
            }
            result.exceptionOrNull()?.let {
                showToast(this, getString(R.string.q5))
            }
        }

        idBackPicker.onPicked = { uri, _ ->
            idBackUrl = ""
            updateSubmitButtonState()
            loadImage(mBinding.g, uri.toString())
        }
        idBackPicker.errorCallback = { result ->
            result.getOrNull()?.let {
                idBackUrl = it
                bindBackIdPreview(idBackUrl)
                updateSubmitButtonState()
            }
            result.exceptionOrNull()?.let {
                showToast(this, getString(R.string.q5))
            }
        }
    }

    /**
     * Each result is routed to a nested callback class that holds this activity and updates its
     * fields or views.
     */
    private fun observeData() {
        observe(mViewModel.authResult) {
            it.onSuccess(AuthResultCallback(this))
                .onError(AuthErrorCallback(this))
        }

        observe(mViewModel.smsResult) {
            it.onSuccess(SmsSuccessCallback(this, it))
                .onError(SmsErrorCallback(this))
        }

        // The two OCR observers pass Lifecycle.State.CREATED, while the other observers pass no
        // state.
        observe(mViewModel.businessLicenseOcrResult, Lifecycle.State.CREATED) {
            it.onSuccess(LicenseOcrCallback(this))
                .onError(LicenseOcrErrorCallback(this))
        }

        observe(mViewModel.idCardOcrResult, Lifecycle.State.CREATED) {
            it.onSuccess(IdCardOcrCallback(this))
                .onError(IdCardOcrErrorCallback(this))
        }

        // While a positive count is running the SMS button is disabled and shows the seconds left;
        // for example 60 is formatted into R.string.F0. At zero or below it is re-enabled with its
        // normal label.
        observe(mViewModel.countdown) { second ->
            if (second > 0) {
                mBinding.p.isEnabled = false
                mBinding.p.text = getString(R.string.F0, second)
            } else {
                mBinding.p.isEnabled = true
                mBinding.p.text = getString(R.string.H0)
            }
        }
    }

    private fun setupClickListeners() {
        mBinding.k.setOnClickListener {
            licensePicker.showPickerDialog()
        }
        // Preview is only possible once an uploaded or prefilled URL exists, not during a pending
        // upload.
        mBinding.i.setOnClickListener {
            if (licenseUrl.isNotEmpty()) {
                licensePicker.previewImage(licenseUrl)
            }
        }
        mBinding.z.setOnClickListener {
            idFrontPicker.showPickerDialog()
        }
        mBinding.y.setOnClickListener {
            idBackPicker.showPickerDialog()
        }
        mBinding.h.setOnClickListener {
            if (idFrontUrl.isNotEmpty()) {
                idFrontPicker.previewImage(idFrontUrl)
            }
        }
        mBinding.g.setOnClickListener {
            if (idBackUrl.isNotEmpty()) {
                idBackPicker.previewImage(idBackUrl)
            }
        }
        mBinding.p.setOnClickListener {
            val phone = mBinding.f.text.toString().trim()
            // Only an exact length of 11 after trimming passes, so for example a 10-digit entry
            // triggers the toast and no request is sent.
            if (phone.length != 11) {
                showToast(this, getString(R.string.e3))
                return@setOnClickListener
            }
            mViewModel.sendSmsCode(phone)
        }
        // submitAuth does no checks of its own and relies on this button being enabled only when
        // updateSubmitButtonState allows it.
        mBinding.x.setOnClickListener {
            submitAuth()
        }
    }

    private fun setupFormValidation() {
        // A single watcher is shared by all six inputs, and any edit recomputes the submit state.
        val watcher = object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { updateSubmitButtonState() }
        }
        mBinding.e.addTextChangedListener(watcher)
        mBinding.c.addTextChangedListener(watcher)
        mBinding.f.addTextChangedListener(watcher)
        mBinding.a.addTextChangedListener(watcher)
        mBinding.d.addTextChangedListener(watcher)
        mBinding.b.addTextChangedListener(watcher)
        // Sets the initial disabled state before the user has typed anything.
        updateSubmitButtonState()
    }

    private fun submitAuth() {
        val contactName = mBinding.e.text.toString().trim()
        val idCardNumber = mBinding.c.text.toString().trim()
        val contactMobile = mBinding.f.text.toString().trim()
        val smsCode = mBinding.a.text.toString().trim()
        // Converts the index into the server type value; for example TYPE_INDIVIDUAL (2) becomes
        // 3.
        val authType = currentType + 1
        // Personal mode reuses the contact name as companyName and the ID number as
        // businessLicense, omits contactPersonIdCard and sends an empty license image.
        val params = if (currentType == TYPE_PERSONAL) {
            ShopSubmitParams(
                shopCode = shopCode,
                authType = authType,
                contactPerson = contactName,
                contactMobile = contactMobile,
                phoneCode = smsCode,
                companyName = contactName,
                businessLicense = idCardNumber,
                businessLicenseImg = ShopLicenseImages(
                    idFrontUrl,
                    idBackUrl,
                    ""
                )
            )
        } else {
            // The company and license inputs are read only for the business types.
            val companyName = mBinding.d.text.toString().trim()
            val businessLicense = mBinding.b.text.toString().trim()
            ShopSubmitParams(
                shopCode = shopCode,
                authType = authType,
                contactPerson = contactName,
                contactPersonIdCard = idCardNumber,
                contactMobile = contactMobile,
                phoneCode = smsCode,
                companyName = companyName,
                businessLicense = businessLicense,
                businessLicenseImg = ShopLicenseImages(
                    idFrontUrl,
                    idBackUrl,
                    licenseUrl
                )
            )
        }
        mViewModel.submitAuth(params)
    }

    /**
     * A null payload is ignored, which leaves the user on this screen.
     */
    private class AuthResultCallback(
        private val activity: AuthStep2Activity
    ) : (InitShopBean?) -> Unit {
        override fun invoke(data: InitShopBean?) {
            data ?: return
            Intent(activity, AuthResultActivity::class.java).apply {
                putExtra("shop_status", data.status)
                putExtra("status_label", data.statusLabel)
                putExtra("message", data.message)
                putExtra("reason", data.reason)
                putExtra("next_action", data.nextAction)
                putExtra("process", data.process)
                putExtra("step", data.step)
                // Only when status is 6 does the intent also carry the shop code, falling back to
                // the one this screen received if the response's code is blank, together with both
                // step data objects.
                if (data.status == 6) {
                    putExtra(
                        "shop_code",
                        data.shopCode.ifBlank { activity.shopCode }
                    )
                    putExtra("step1_data", data.step1Data)
                    putExtra("step2_data", data.step2Data)
                }
            }.also { activity.startActivity(it) }
            // RESULT_OK is set before finish so the caller receives it once this screen closes.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    private class AuthErrorCallback(
        private val activity: AuthStep2Activity
    ) : (CustomException) -> Unit {
        override fun invoke(error: CustomException) {
            // Falls back to a generic string when the error carries no message.
            showToast(activity, error.msg ?: activity.getString(R.string.k5))
        }
    }

    /**
     * Keeps the whole ResultState so ResultParser can take the message from it, with R.string.Y4
     * as the fallback.
     */
    private class SmsSuccessCallback(
        private val activity: AuthStep2Activity,
        private val result: ResultState<*>
    ) : (Any?) -> Unit {
        override fun invoke(data: Any?) {
            showToast(
                activity,
                ResultParser.getResultMessage(result, activity.getString(R.string.Y4))
            )
            ResultParser.extractCode(data)?.let { code ->
                showToast(activity, code)
            }
            // The countdown starts only after a successful send and drives the countdown observer.
            activity.mViewModel.startCountdown()
        }
    }

    private class SmsErrorCallback(
        private val activity: AuthStep2Activity
    ) : (CustomException) -> Unit {
        override fun invoke(error: CustomException) {
            // A failed send does not start the countdown, so the button stays usable.
            showToast(activity, error.msg ?: activity.getString(R.string.X4))
        }
    }

    // API 33 起使用带类型的 getSerializableExtra
    private inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(key: String): T? {
        // API 33 added the typed overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(key, T::class.java)
        } else {
            // Below API 33 the value is cast with as?, so a value of another type yields null
            // rather than throwing.
            @Suppress("DEPRECATION")
            getSerializableExtra(key) as? T
        }
    }

    /**
     * Without a step2_data extra the form stays blank and in personal mode.
     */
    private fun prefillData() {
        val step2Data = intent.getSerializableExtraCompat<InitShopStep2Data>("step2_data")
            ?: return
        // The server type is mapped back to an index and clamped; for example 3 gives 2, while 0
        // gives -1, which is clamped to 0, personal.
        val typeIndex = (step2Data.authType - 1).coerceIn(TYPE_PERSONAL, TYPE_INDIVIDUAL)
        mBinding.l.checkedIndex = typeIndex
        currentType = typeIndex
        updateUIForAuthType()

        // Blank values are skipped so they do not overwrite the inputs, although each setText that
        // does run fires the watcher.
        if (step2Data.contactPerson.isNotEmpty()) mBinding.e.setText(step2Data.contactPerson)
        if (step2Data.contactMobile.isNotEmpty()) mBinding.f.setText(step2Data.contactMobile)
        if (step2Data.contactPersonIdCard.isNotEmpty()) mBinding.c.setText(step2Data.contactPersonIdCard)
        if (step2Data.companyName.isNotEmpty()) mBinding.d.setText(step2Data.companyName)
        if (step2Data.businessLicense.isNotEmpty()) mBinding.b.setText(step2Data.businessLicense)

        // The image URLs are copied even when empty, and the bind methods then show placeholders.
        idFrontUrl = step2Data.businessLicenseImg.idCardFront
        idBackUrl = step2Data.businessLicenseImg.idCardBack
        licenseUrl = step2Data.businessLicenseImg.businessLicense

        bindFrontIdPreview(idFrontUrl)
        bindBackIdPreview(idBackUrl)
        bindLicensePreview(licenseUrl)
        updateSubmitButtonState()
    }

    /**
     * The business section j is hidden for personal mode, and t and u are left unchanged there.
     * The enterprise and individual modes differ only in the text of t and u.
     */
    private fun updateUIForAuthType() {
        when (currentType) {
            TYPE_PERSONAL -> {
                mBinding.j.visibility = View.GONE
                mBinding.r.text = getString(R.string.n4)
                mBinding.q.text = getString(R.string.m4)
                mBinding.v.text = getString(R.string.u4)
                mBinding.s.text = getString(R.string.o4)
                mBinding.w.text = getString(R.string.D4)
            }
            TYPE_ENTERPRISE -> {
                mBinding.j.visibility = View.VISIBLE
                mBinding.t.text = getString(R.string.U3)
                mBinding.u.text = getString(R.string.Y3)
                mBinding.r.text = getString(R.string.a4)
                mBinding.q.text = getString(R.string.Z3)
                mBinding.v.text = getString(R.string.c4)
                mBinding.s.text = getString(R.string.b4)
                mBinding.w.text = getString(R.string.d4)
            }
            TYPE_INDIVIDUAL -> {
                mBinding.j.visibility = View.VISIBLE
                mBinding.t.text = getString(R.string.q4)
                mBinding.u.text = getString(R.string.r4)
                mBinding.r.text = getString(R.string.a4)
                mBinding.q.text = getString(R.string.Z3)
                mBinding.v.text = getString(R.string.c4)
                mBinding.s.text = getString(R.string.b4)
                mBinding.w.text = getString(R.string.d4)
            }
        }
    }

    /**
     * The button is enabled only when every required item is present. For example, a personal form
     * with both images, a name, an 18-character ID, an 11-digit phone and a 6-digit code passes,
     * while a 17-character ID fails.
     */
    private fun updateSubmitButtonState() {
        val hasIdFront = idFrontUrl.isNotEmpty()
        val hasIdBack = idBackUrl.isNotEmpty()
        val hasIdImages = hasIdFront && hasIdBack
        val hasIdentityFields = mBinding.e.text.toString().trim().isNotEmpty() &&
            mBinding.c.text.toString().trim().length == 18 &&
            mBinding.f.text.toString().trim().length == 11 &&
            mBinding.a.text.toString().trim().length == 6

        // The business types additionally need the license URL and non-empty company and license
        // inputs, and an unknown type always disables the button.
        val allValid = when (currentType) {
            TYPE_PERSONAL -> hasIdImages && hasIdentityFields
            TYPE_ENTERPRISE, TYPE_INDIVIDUAL -> {
                val hasBusinessFields = mBinding.d.text.toString().trim().isNotEmpty() &&
                    mBinding.b.text.toString().trim().isNotEmpty()
                hasIdImages && hasIdentityFields && licenseUrl.isNotEmpty() && hasBusinessFields
            }
            else -> false
        }

        // A disabled button is drawn at half opacity.
        mBinding.x.isEnabled = allValid
        mBinding.x.alpha = if (allValid) 1.0f else 0.5f
    }

    /**
     * Only the two ID images are reset here, while the license URL and preview stay. The selector
     * callback recomputes the submit state right afterwards.
     */
    private fun clearIdCardImagesOnTypeChanged() {
        // 仅清空身份证图片，不弹手动输入提示。
        idFrontUrl = ""
        idBackUrl = ""
        bindFrontIdPreview("")
        bindBackIdPreview("")
    }

    /**
     * The toast appears only while the license number input is empty, so OCR never nags once the
     * user has typed a value.
     */
    private fun showManualInputCreditCodeTipIfNeeded() {
        if (mBinding.b.text.toString().trim().isEmpty()) {
            showToast(this, getString(R.string.N9))
        }
    }

    private fun showManualInputIdCardNumberTipIfNeeded() {
        if (mBinding.c.text.toString().trim().isEmpty()) {
            showToast(this, getString(R.string.O9))
        }
    }

    /**
     * A non-empty recognized number overwrites the ID input; otherwise the manual-entry tip is
     * shown if that input is still empty.
     */
    private class IdCardOcrCallback(
        private val activity: AuthStep2Activity
    ) : (OcrResult?) -> Unit {
        override fun invoke(result: OcrResult?) {
            // The code is trimmed, and a null result or a null code becomes an empty string.
            val idCard = result?.code?.trim().orEmpty()
            if (idCard.isNotEmpty()) {
                activity.mBinding.c.setText(idCard)
                return
            }

            activity.showManualInputIdCardNumberTipIfNeeded()
        }
    }

    /**
     * Because the helper rechecks the input, the tip appears only when the ID input is empty,
     * whatever the error code.
     */
    private class IdCardOcrErrorCallback(
        private val activity: AuthStep2Activity
    ) : (CustomException) -> Unit {
        override fun invoke(error: CustomException) {
            val isRecognizeFail = error.code == OCR_CODE_RECOGNIZE_FAIL
            val shouldShowTip = isRecognizeFail || activity.mBinding.c.text.toString().trim().isEmpty()

            if (shouldShowTip) {
                activity.showManualInputIdCardNumberTipIfNeeded()
            }
        }
    }

    /**
     * The recognized name and credit code are applied independently, so a result that has only a
     * name still fills the company input.
     */
    private class LicenseOcrCallback(
        private val activity: AuthStep2Activity
    ) : (OcrResult?) -> Unit {
        override fun invoke(result: OcrResult?) {
            val name = result?.name?.trim().orEmpty()
            val creditCode = result?.code?.trim().orEmpty()

            if (name.isNotEmpty()) {
                activity.mBinding.d.setText(name)
            }

            // A recognized code ends the callback; only when none was found does the tip run.
            if (creditCode.isNotEmpty()) {
                activity.mBinding.b.setText(creditCode)
                return
            }

            activity.showManualInputCreditCodeTipIfNeeded()
        }
    }

    /**
     * This callback behaves the same as IdCardOcrErrorCallback but checks the license number input
     * b.
     */
    private class LicenseOcrErrorCallback(
        private val activity: AuthStep2Activity
    ) : (CustomException) -> Unit {
        override fun invoke(error: CustomException) {
            val isRecognizeFail = error.code == OCR_CODE_RECOGNIZE_FAIL
            val shouldShowTip = isRecognizeFail || activity.mBinding.b.text.toString().trim().isEmpty()

            if (shouldShowTip) {
                activity.showManualInputCreditCodeTipIfNeeded()
            }
        }
    }

    /**
     * A non-empty URL loads the image and sets the button label to R.string.M4. An empty URL
     * restores the front placeholder drawable and R.string.p5.
     */
    private fun bindFrontIdPreview(url: String) {
        if (url.isNotEmpty()) {
            loadImage(mBinding.h, url)
            mBinding.z.text = getString(R.string.M4)
            return
        }
        mBinding.h.setImageResource(R.drawable.M2)
        mBinding.z.text = getString(R.string.p5)
    }

    private fun bindBackIdPreview(url: String) {
        if (url.isNotEmpty()) {
            loadImage(mBinding.g, url)
            mBinding.y.text = getString(R.string.M4)
            return
        }
        mBinding.g.setImageResource(R.drawable.L2)
        mBinding.y.text = getString(R.string.p5)
    }

    /**
     * The license preview is hidden rather than shown with a placeholder when there is no URL.
     */
    private fun bindLicensePreview(url: String) {
        if (url.isNotEmpty()) {
            mBinding.i.visibility = View.VISIBLE
            loadImage(mBinding.i, url)
            return
        }
        mBinding.i.visibility = View.GONE
    }

}
