/*
 * Builds dialogs in two steps: the Builder records layout, size and listener choices in a
 * DialogHelper.Params, and create turns them into a BaseDialog whose DialogHelper receives them
 * through applyTo. After creation, the dialog's view lookup, click and text calls all pass
 * straight to that helper.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import cn.obsarix.comlib.DialogStyle

class BaseDialog : Dialog {
    private val helper: DialogHelper

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        this.helper = DialogHelper(this, window!!)
    }

    fun findView(viewId: Int): View? {
        return helper.findView(viewId)
    }

    /**
     * Both findView overloads erase to the same JVM signature, so this one needs its own JVM name;
     * the cast is unchecked, so asking for the wrong T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("findTypedView")
    fun <T : View> findView(viewId: Int): T? = helper.findView(viewId) as T?

    fun setOnClick(viewId: Int, onClickListener: View.OnClickListener) {
        helper.setOnClick(viewId, onClickListener)
    }

    fun setText(viewId: Int, charSequence: CharSequence) {
        helper.setText(viewId, charSequence)
    }

    class Builder constructor(
        context: Context,
        private val themeResId: Int = DialogStyle.DEFAULT_THEME
    ) {
        private val P: DialogHelper.Params = DialogHelper.Params(context, themeResId)

        private var mDialog: BaseDialog? = null

        fun setWidthRes(widthRes: Int): Builder {
            P.setWidthRes(widthRes)
            return this
        }

        fun create(): BaseDialog {
            val dialog = BaseDialog(P.context, themeResId)
            P.applyTo(dialog.helper)
            dialog.setCancelable(P.cancelable)
            // Touch-outside cancelling is turned on only for cancelable dialogs; otherwise it
            // stays at the dialog's default.
            if (P.cancelable) {
                dialog.setCanceledOnTouchOutside(true)
            }
            dialog.setOnCancelListener(P.cancelListener)
            dialog.setOnDismissListener(P.dismissListener)
            if (P.keyListener != null) {
                dialog.setOnKeyListener(P.keyListener)
            }
            // Keeps the last built dialog; each create call makes a new one.
            this.mDialog = dialog
            return dialog
        }

        // A layout id replaces any view set before.
        fun setLayoutId(@LayoutRes layoutId: Int): Builder {
            P.setView(null)
            P.setLayoutId(layoutId)
            return this
        }

        fun setView(view: View): Builder {
            P.setView(view)
            // Layout id 0 clears a previous layout id, the mirror of setLayoutId.
            P.setLayoutId(0)
            return this
        }

        fun setFullWidth(): Builder {
            // Only the width changes; the height keeps whatever the Params already held.
            P.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            return this
        }

        fun setSize(widthPx: Int, heightPx: Int): Builder {
            P.setWidth(widthPx)
            P.setHeight(heightPx)
            return this
        }

    }
}
