// Stands in for the missing view helper of BaseDialog: sets its content (via ViewFinder) and window size.
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window

class DialogHelper(private val dialog: Dialog, private val window: Window) {
    private var viewFinder = ViewFinder()

    fun findView(viewId: Int): View? = viewFinder.findView(viewId)

    fun setOnClick(viewId: Int, onClickListener: View.OnClickListener) {
        viewFinder.setOnClick(viewId, onClickListener)
    }

    fun setText(viewId: Int, charSequence: CharSequence) {
        viewFinder.setText(viewId, charSequence)
    }

    class Params(val context: Context, themeResId: Int) {
        var cancelable = true
        var cancelListener: DialogInterface.OnCancelListener? = null
        var dismissListener: DialogInterface.OnDismissListener? = null
        var keyListener: DialogInterface.OnKeyListener? = null
        private var view: View? = null
        private var layoutId = 0
        private var widthRes = 0
        private var width = 0
        private var height = 0

        fun setWidthRes(widthRes: Int) { this.widthRes = widthRes }
        fun setView(view: View?) { this.view = view }
        fun setLayoutId(layoutId: Int) { this.layoutId = layoutId }
        fun setWidth(width: Int) { this.width = width }
        fun setHeight(height: Int) { this.height = height }

        fun applyTo(helper: DialogHelper) {
            helper.viewFinder = if (layoutId != 0) ViewFinder(context, layoutId) else ViewFinder().also { it.root = view }
            helper.viewFinder.root?.let { helper.dialog.setContentView(it) }
            val res = context.resources
            // 仅 dimen 资源作为宽度；其它类型的资源不改宽度
            val resWidth = if (widthRes != 0 && res.getResourceTypeName(widthRes) == "dimen") res.getDimensionPixelSize(widthRes) else 0
            val w = if (resWidth != 0) resWidth else width
            if (w != 0 || height != 0) {
                val lp = helper.window.attributes
                if (w != 0) lp.width = w
                if (height != 0) lp.height = height
                helper.window.attributes = lp
            }
        }
    }
}
