/*
 * Collects a real name, an ID card number and photos of both sides of the card in a dialog, then
 * passes all four values to a callback set by the caller. onCreate builds the image picker. The
 * callback set in initData stores each picked path in the front or back slot, chosen by
 * uploadFront, which each upload button sets just before it opens the picker. onStart makes the
 * window focusable and asks for the keyboard on the name field. Submit checks the fields in a
 * fixed order and either shows a toast for the first problem or invokes the callback and
 * dismisses.
 */
package cn.obsarix.mvvmframe.activity

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import cn.obsarix.comlib.BaseLibraryDialogFragment
import cn.obsarix.comlib.DialogStyle
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.upload.UploadScene
import cn.obsarix.mvvmframe.databinding.DialogRealnameVerifyBinding
import cn.obsarix.mvvmframe.viewmodels.EmptyViewModel

import app.photopicker.ImagePicker
import app.photopicker.ImagePickerConfig

import app.ui.loadImage

import app.util.setThrottledClick
import app.util.showToast

class RealNameVerifyDialogFragment : BaseLibraryDialogFragment<DialogRealnameVerifyBinding, EmptyViewModel>() {
    private lateinit var imagePicker: ImagePicker
    private var idFrontPath: String = ""
    private var idBackPath: String = ""
    /**
     * Chooses which slot the next picker result fills. It must be set before showPickerDialog,
     * because the callback reads it when the result arrives.
     */
    private var uploadFront = true
    /**
     * Receives the name, ID number, front path and back path, in that order. If it is unset, a
     * valid submit only dismisses.
     */
    private var onConfirm: ((String, String, String, String) -> Unit)? = null

    fun setOnConfirm(onConfirm: (String, String, String, String) -> Unit) {
        this.onConfirm = onConfirm
    }

    override fun setContentView(): Int = R.layout.dialog_realname_verify

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so it exists before initData and initListener use it.
        imagePicker = ImagePicker.createForFragment(
            this,
            ImagePickerConfig(
                UploadScene.AUTH,
                true,
                true
            )
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setWindowAnimations(DialogStyle.dialogAnimation)
            // Without clearing this flag the window cannot take focus, so the keyboard that
            // requestInputFocus asks for would not appear.
            clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }
        requestInputFocus()
    }

    override fun initData() {
        // Handles both outcomes. A success stores and previews the path. An exception shows a
        // toast and leaves the stored path unchanged.
        imagePicker.errorCallback = { result ->
            if (result.isSuccess) {
                // A null success value becomes an empty path, which validation then reports as
                // missing.
                val path = result.getOrNull().orEmpty()
                if (uploadFront) {
                    idFrontPath = path
                    mBinding.ivIdFront.loadImage(path)
                } else {
                    idBackPath = path
                    mBinding.ivIdBack.loadImage(path)
                }
            }
            if (result.exceptionOrNull() != null) {
                showToast(getString(R.string.image_upload_failed))
            }
        }
    }

    override fun initListener() {
        // Capital-letter input turns a typed final x into X, though the regex also accepts
        // lowercase.
        mBinding.etIdCard.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        mBinding.ivClose.setThrottledClick { dismiss() }
        mBinding.tvCancel.setThrottledClick { dismiss() }
        mBinding.tvUploadFront.setThrottledClick {
            uploadFront = true
            imagePicker.showPickerDialog()
        }
        mBinding.tvUploadBack.setThrottledClick {
            uploadFront = false
            imagePicker.showPickerDialog()
        }
        mBinding.tvSubmit.setThrottledClick { validateAndSubmit() }
    }

    fun requestInputFocus() {
        val input = mBinding.etName.editText
        // Posting delays the focus and keyboard request until the view has been processed by its
        // message queue.
        input.post {
            showKeyboardOnFocus(input, this)
        }
    }

    private fun validateAndSubmit() {
        val name = mBinding.etName.text.toString().trim()
        val idCard = mBinding.etIdCard.text.toString().trim()
        // Checks run top to bottom and only the first failure is shown. For example, name "Li", 17
        // digits plus X, and both photos chosen reaches the else branch, while a 15-digit ID stops
        // at the second check.
        val error = when {
            name.isEmpty() -> R.string.realname_name_empty
            // 17 digits followed by a digit or X
            !Regex("^\\d{17}[\\dXx]$").matches(idCard) -> R.string.realname_id_card_invalid
            idFrontPath.isEmpty() -> R.string.realname_front_missing
            idBackPath.isEmpty() -> R.string.realname_back_missing
            else -> {
                onConfirm?.invoke(name, idCard, idFrontPath, idBackPath)
                dismiss()
                // Returning here skips the toast below after a successful submit.
                return
            }
        }
        showToast(getString(error))
    }

    private fun showKeyboardOnFocus(
        input: EditText,
        fragment: RealNameVerifyDialogFragment
    ) {
        input.requestFocus()
        val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                as? InputMethodManager
        // SHOW_IMPLICIT is only a request, and nothing is shown if the service lookup gives null.
        imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    companion object {
        fun newInstance(): RealNameVerifyDialogFragment {
            return RealNameVerifyDialogFragment()
        }
    }
}
