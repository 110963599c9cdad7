/*
 * Shows two audience choices, marks the selected one with a check image, and on confirm returns
 * the type number and its display text through onConfirm. newInstance stores the starting type in
 * the arguments and raises negatives to 0. onCreate reads the type back, and each layout click
 * changes audienceType and reruns updateVisibility.
 */
package cn.obsarix.mvvmframe.dialog

import android.os.Bundle
import android.view.View
import app.ui.ClickListener
import app.util.setThrottledClickAction
import cn.obsarix.comlib.BaseLibraryDialogFragment
import cn.obsarix.comlib.DialogStyle
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.DialogSelectTargetAudienceBinding
import cn.obsarix.mvvmframe.viewmodels.EmptyViewModel
import kotlin.math.max

class SelectTargetAudienceDialog : BaseLibraryDialogFragment<DialogSelectTargetAudienceBinding, EmptyViewModel>() {

    var onConfirm: ((Int, String) -> Unit)? = null

    /**
     * 0 selects the first option and 1 the second. A type above 1 from newInstance hides both
     * check images and confirms with the second option's text.
     */
    private var audienceType: Int = 0

    companion object {
        private const val ARG_AUDIENCE_TYPE = "arg_audience_type"

        fun newInstance(initialType: Int): SelectTargetAudienceDialog {
            val dialog = SelectTargetAudienceDialog()
            dialog.arguments = Bundle().apply { putInt(ARG_AUDIENCE_TYPE, max(initialType, 0)) }
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the arguments, so a recreated dialog starts on the same type.
        audienceType = arguments?.getInt(ARG_AUDIENCE_TYPE) ?: 0
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setWindowAnimations(DialogStyle.windowAnimation)
        }
    }

    override fun setContentView(): Int {
        return R.layout.dialog_select_target_audience
    }

    override fun initData() {
        updateVisibility()
    }

    override fun initListener() {
        mBinding.ivClose.setThrottledClickAction(object : ClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        // Plain clicks only change the selection; nothing is delivered until confirm.
        mBinding.firstLayout.setOnClickListener {
            audienceType = 0
            updateVisibility()
        }
        mBinding.secondLayout.setOnClickListener {
            audienceType = 1
            updateVisibility()
        }

        // Delivers the current audienceType and its label, then closes. The close icon dismisses
        // without calling onConfirm.
        mBinding.tvConfirm.setThrottledClickAction(object : ClickListener {
            override fun onClick(v: View?) {
                val message = if (audienceType == 0) getString(R.string.target_audience_type_0) else getString(R.string.target_audience_type_1)
                onConfirm?.invoke(audienceType, message)
                dismiss()
            }
        })
    }

    /**
     * For types 0 and 1, exactly one check image is visible, matching audienceType.
     */
    private fun updateVisibility() {
        mBinding.firstImageView.visibility = if (audienceType == 0) View.VISIBLE else View.GONE
        mBinding.secondImageView.visibility = if (audienceType == 1) View.VISIBLE else View.GONE
    }
}
