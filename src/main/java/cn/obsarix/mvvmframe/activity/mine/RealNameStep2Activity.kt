/*
 * Runs the second step of real-name verification, where the user uploads the front and back of an
 * ID card and fills in a name, a reason and an ID number. Each picker uploads its image as soon as
 * it is picked. A successful front upload stores the returned URL and asks the view model for OCR,
 * whose result may fill the ID field. A shared text watcher re-checks the three inputs so submit
 * is enabled only when the name and reason are non-empty and the ID passes the format, birth-date
 * and check-character tests. Submitting sends everything to the view model, and its result opens
 * the result screen and then closes this one.
 */
package cn.obsarix.mvvmframe.activity.mine

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Lifecycle
import app.photopicker.ImagePicker
import app.photopicker.ImagePickerConfig
import app.ui.loadImage
import app.util.showToast
import app.util.setThrottledClick
import cn.obsarix.comlib.BaseLibraryActivity
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.upload.UploadScene
import cn.obsarix.mvvmframe.config.status.ResultState
import cn.obsarix.mvvmframe.databinding.ActivityRealnameStep2Binding
import cn.obsarix.mvvmframe.viewmodels.RealNameViewModel
import cn.obsarix.mvvmframe.widgets.TitleView
import viewmodel.observe
import viewmodel.onError
import viewmodel.onSuccess
import java.util.Calendar

class RealNameStep2Activity : BaseLibraryActivity<ActivityRealnameStep2Binding, RealNameViewModel>() {

    /**
     * Holds the uploaded front image URL and stays empty until an upload succeeds; while it is
     * empty, tapping the preview does nothing.
     */
    private var frontImageUrl: String = ""
    private var backImageUrl: String = ""
    /**
     * Forwarded unchanged to the result screen, and replaced by this default when the extra is
     * missing or blank.
     */
    private var source: String = "source_unknown"

    /**
     * Each side gets its own picker instance so its callbacks can update the matching URL and
     * label.
     */
    private val frontPicker = ImagePicker.createForActivity(
        activity = this,
        config = ImagePickerConfig(scene = UploadScene.AUTH, autoUpload = true)
    )
    private val backPicker = ImagePicker.createForActivity(
        activity = this,
        config = ImagePickerConfig(scene = UploadScene.AUTH, autoUpload = true)
    )

    companion object {
        private const val EXTRA_SOURCE = "source"
        // An OCR error with this code leads to the manual-entry tip, but only if the ID field is
        // still empty, because the tip method checks that again.
        private const val OCR_CODE_RECOGNIZE_FAIL = 1006

        fun start(context: Context, source: String) {
            val intent = Intent(context, RealNameStep2Activity::class.java)
            intent.putExtra(EXTRA_SOURCE, source)
            context.startActivity(intent)
        }
    }

    override fun setContentView(): Int = R.layout.activity_realname_step2

    override fun initData() {
        setStatusBarStyle(false)
        // A null, empty or whitespace-only extra all become "source_unknown".
        source = intent.getStringExtra(EXTRA_SOURCE).orEmpty().ifBlank { "source_unknown" }
        setupTitleBar()
        setupImagePickers()
        setupListeners()
        setupFormValidation()
        // Resets both upload labels to pending and evaluates submit, which starts disabled because
        // the fields are empty.
        updateUploadButtonState(isFront = true, uploaded = false)
        updateUploadButtonState(isFront = false, uploaded = false)
        updateSubmitButton()
    }

    override fun registerNecessaryObserver() {
        super.registerNecessaryObserver()
        // Success with data true counts as passed with no message; data that is false or null
        // counts as failed with the state's message. Error counts as failed with the error's msg.
        // Any other state returns early, so the screen stays open.
        observe(mViewModel.submitResult) { result ->
            when (result) {
                is ResultState.Success -> {
                    val success = result.data == true
                    val message = if (success) {
                        ""
                    } else {
                        result.message
                    }
                    RealNameResultActivity.start(
                        context = this,
                        isSuccess = success,
                        failMessage = message,
                        source = source
                    )
                }

                is ResultState.Error -> {
                    RealNameResultActivity.start(
                        context = this,
                        isSuccess = false,
                        failMessage = result.error.msg.orEmpty(),
                        source = source
                    )
                }

                else -> return@observe
            }
            // Reached only after the result screen has been launched, so this step leaves the back
            // stack.
            finish()
        }

        observe(mViewModel.idCardOcrResult, Lifecycle.State.CREATED) { result ->
            result.onSuccess { ocrResult ->
                val idCode = ocrResult?.code?.trim().orEmpty()
                // Setting the text fires the shared watcher, so the submit button is re-evaluated
                // with the recognised number.
                if (idCode.isNotEmpty()) {
                    mBinding.secondInput.setText(idCode)
                } else {
                    showManualInputIdNumberTipIfNeeded()
                }
            }.onError {
                // The tip method checks emptiness again, so a field the user has already filled is
                // never interrupted by the tip.
                if (it.code == OCR_CODE_RECOGNIZE_FAIL || mBinding.secondInput.text.toString().trim().isEmpty()) {
                    showManualInputIdNumberTipIfNeeded()
                }
            }
        }
    }

    private fun setupTitleBar() {
        mBinding.titleBar.setTitleListner(object : TitleView.TitleListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() = Unit
        })
    }

    private fun setupImagePickers() {
        // Shows the local image as soon as it is picked, before the upload finishes.
        frontPicker.onPicked = { uri, _ ->
            mBinding.ivFrontPreview.loadImage(uri.toString())
        }
        // Receives the upload Result. On success it stores the URL, marks the label done,
        // refreshes submit and runs OCR on the new URL. On failure it shows a toast.
        frontPicker.errorCallback = { result ->
            if (result.isSuccess) {
                frontImageUrl = result.getOrNull().orEmpty()
                updateUploadButtonState(isFront = true, uploaded = true)
                updateSubmitButton()
                mViewModel.recognizeIdCard(frontImageUrl)
            }
            result.exceptionOrNull()?.let {
                showToast(getString(R.string.upload_failed))
            }
        }

        backPicker.onPicked = { uri, _ ->
            mBinding.ivBackPreview.loadImage(uri.toString())
        }
        // Same as the front side but with no OCR request, because only the front image is
        // recognised.
        backPicker.errorCallback = { result ->
            if (result.isSuccess) {
                backImageUrl = result.getOrNull().orEmpty()
                updateUploadButtonState(isFront = false, uploaded = true)
                updateSubmitButton()
            }
            result.exceptionOrNull()?.let {
                showToast(getString(R.string.upload_failed))
            }
        }
    }

    private fun setupListeners() {
        mBinding.tvUploadFront.setThrottledClick {
            frontPicker.showPickerDialog()
        }
        mBinding.tvUploadBack.setThrottledClick {
            backPicker.showPickerDialog()
        }
        // Preview opens only after a successful upload, because the URL field is empty before
        // that.
        mBinding.ivFrontPreview.setThrottledClick {
            if (frontImageUrl.isNotEmpty()) {
                frontPicker.previewImage(frontImageUrl)
            }
        }
        mBinding.ivBackPreview.setThrottledClick {
            if (backImageUrl.isNotEmpty()) {
                backPicker.previewImage(backImageUrl)
            }
        }
        mBinding.tvSubmit.setThrottledClick {
            validateAndSubmit()
        }
    }

    private fun setupFormValidation() {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        }
        // One watcher instance serves all three fields, since each change only needs the same full
        // re-check.
        mBinding.firstInput.addTextWatcher(watcher)
        mBinding.thirdInput.addTextWatcher(watcher)
        mBinding.secondInput.addTextWatcher(watcher)
    }

    private fun updateSubmitButton() {
        val name = mBinding.firstInput.text.toString().trim()
        val reason = mBinding.thirdInput.text.toString().trim()
        val id = mBinding.secondInput.text.toString().trim()
        // For example, a name and reason with a valid ID enable the button, while a single wrong
        // check character keeps it disabled and grey.
        val enabled = name.isNotEmpty() && reason.isNotEmpty() && isValidIdNumber(id)
        mBinding.tvSubmit.isEnabled = enabled
        mBinding.tvSubmit.setBackgroundResource(if (enabled) R.drawable.bg_submit_enabled else R.drawable.bg_submit_disabled)
    }

    private fun updateUploadButtonState(isFront: Boolean, uploaded: Boolean) {
        val label = if (isFront) mBinding.tvUploadFront else mBinding.tvUploadBack
        label.text = getString(if (uploaded) R.string.upload_done else R.string.upload_pending)
        label.setBackgroundResource(if (uploaded) R.drawable.bg_upload_done else R.drawable.bg_upload_pending)
        label.setTextColor(
            if (uploaded) {
                getColor(R.color.upload_done_text)
            } else {
                getColor(R.color.upload_pending_text)
            }
        )
    }

    /**
     * Also called from the OCR observer. The toast appears only while the ID field is blank.
     */
    fun showManualInputIdNumberTipIfNeeded() {
        if (mBinding.secondInput.text.toString().trim().isEmpty()) {
            showToast(getString(R.string.realname_id_number_manual_tip))
        }
    }

    private fun validateAndSubmit() {
        val name = mBinding.firstInput.text.toString().trim()
        val reason = mBinding.thirdInput.text.toString().trim()
        val id = mBinding.secondInput.text.toString().trim()

        // Checks run in order and only the first failing one shows its message. The image URLs are
        // passed as they are, even if empty.
        when {
            name.isEmpty() -> showToast(getString(R.string.realname_name_empty))
            reason.isEmpty() -> showToast(getString(R.string.realname_reason_empty))
            id.isEmpty() -> showToast(getString(R.string.realname_id_number_empty))
            !isValidIdNumber(id) -> showToast(getString(R.string.realname_id_number_invalid))
            else -> mViewModel.submitRealName(reason, name, id, frontImageUrl, backImageUrl)
        }
    }

    private fun isValidIdNumber(idNumber: String): Boolean {
        val normalizedId = idNumber.trim().uppercase()
        // Requires 18 characters: 17 digits followed by a digit or X. Uppercasing first lets a
        // lowercase x pass.
        if (!normalizedId.matches(Regex("^\\d{17}[0-9X]$"))) {
            return false
        }

        // Characters 6 to 13 are read as yyyyMMdd.
        val birthDate = normalizedId.substring(6, 14)
        if (!isValidBirthDate(birthDate)) {
            return false
        }

        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val checkCodes = charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')

        var sum = 0
        for (i in 0 until 17) {
            // Subtracting '0' turns each digit character into its value. The regex above
            // guarantees these 17 are digits.
            sum += (normalizedId[i] - '0') * weights[i]
        }
        // The weighted sum mod 11 selects the expected last character; for example, a sum of 143
        // gives 143 % 11 = 0, so the ID must end in '1'.
        val expectedCheckCode = checkCodes[sum % 11]
        return normalizedId.last() == expectedCheckCode
    }

    private fun isValidBirthDate(birthDate: String): Boolean {
        if (!birthDate.matches(Regex("^\\d{8}$"))) {
            return false
        }

        // The digit regex makes these parses succeed, so the elvis branches act only as a guard.
        val year = birthDate.substring(0, 4).toIntOrNull() ?: return false
        val month = birthDate.substring(4, 6).toIntOrNull() ?: return false
        val day = birthDate.substring(6, 8).toIntOrNull() ?: return false

        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Packs today as a yyyyMMdd integer; month 3, day 5 of year Y becomes Y*10000 + 305, which
        // can be compared directly with inputDate.
        val currentDate = currentYear * 10000 +
            (calendar.get(Calendar.MONTH) + 1) * 100 +
            calendar.get(Calendar.DAY_OF_MONTH)
        val inputDate = year * 10000 + month * 100 + day

        if (year !in 1900..currentYear) {
            return false
        }
        // Rejects a future date even when the year itself is the current year.
        if (inputDate > currentDate) {
            return false
        }

        // A month outside 1 to 12 returns false here, before the day is checked.
        val maxDay = when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            2 -> if (isLeapYear(year)) 29 else 28
            else -> return false
        }

        return day in 1..maxDay
    }

    private fun isLeapYear(year: Int): Boolean {
        // Gregorian rule: 2000 is a leap year, 1900 is not, 1996 is.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0
    }
}
