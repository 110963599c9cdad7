/*
 * Supplies a toast style whose view is the inflated text layout, shown at the bottom 50 dp up. The
 * other margins and offsets come from ToastStyleDefaults.
 */
package app.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util.DensityUtils
import cn.obsarix.comlib.R
import toaststyle.ToastStyle
import toaststyle.ToastStyleDefaults

class TextToastView : ToastStyle {
    override  fun getHorizontalMargin(): Float = ToastStyleDefaults.getHorizontalMargin(this)

    override  fun createView(context: Context?): View {
        // Inflating with a null root means layout parameters from the XML root are not applied.
        val textView =
            LayoutInflater.from(context).inflate(R.layout.view_text_toast,null) as TextView
        // Any code that looks up the message view by android.R.id.message gets this TextView.
        textView.id = android.R.id.message
        textView.gravity = getGravity()
        return textView
    }

    override  fun getVerticalMargin(): Float = ToastStyleDefaults.getVerticalMargin(this)

    override  fun getGravity(): Int = Gravity.BOTTOM

    override  fun getXOffset(): Int = ToastStyleDefaults.getXOffset(this)

    override  fun getYOffset(): Int =  DensityUtils.dpToPx(50f).toInt()
}
