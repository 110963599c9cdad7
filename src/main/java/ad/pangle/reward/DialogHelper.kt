/*
 * Builds BaseDialog instances for an Activity, plus a bottom single-choice list dialog on top of
 * them. createDialog either hands the layout id to the builder or inflates it into a full-screen
 * FrameLayout anchored at the bottom. It then applies sizing calls in a fixed order and wires
 * dismissal and cancel behaviour after create(). showSingleSelectDialog builds its dialog through
 * createDialog and fills the created views. It attaches a SingleSelectAdapter fed with the
 * options' string forms, and on a click it reports the index and original item, then dismisses.
 */
package ad.pangle.reward

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.comlib.DialogStyle
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.shop.SingleSelectAdapter

import ui.dialog.BaseDialog

/**
 * 对话框通用辅助类
 * 封装 BaseDialog 创建、单选列表弹窗等通用逻辑
 */
object DialogHelper {

    /**
     * 创建通用对话框（context 不是未结束的 Activity 时返回 null）
     * @param layoutRes 对话框内容布局
     * @param onDismiss 对话框关闭监听
     * @param cancelable 是否可点击外部或返回键关闭
     * @param useOverlay 是否将内容放入铺满的容器并置于底部，点击容器空白处关闭
     * @param widthRes 大于 0 时传给 setWidthRes
     * @param width 宽度，与高度均不为 0 时生效
     * @param height 高度，与宽度均不为 0 时生效
     * @return BaseDialog 实例
     */
    fun createDialog(
        context: Context,
        @LayoutRes layoutRes: Int = R.layout.x0,
        onDismiss: DialogInterface.OnDismissListener? = null,
        cancelable: Boolean = true,
        useOverlay: Boolean = false,
        widthRes: Int = 0,
        width: Int = 0,
        height: Int = 0
    ): BaseDialog? {
        // A non-Activity context, or an Activity that is finishing, yields null, so every caller
        // must handle a missing dialog.
        val activity = context as? Activity ?: return null
        if (activity.isFinishing) return null
        val builder = BaseDialog.Builder(activity)

        var contentView: View? = null
        var overlayView: View? = null
        if (useOverlay) {
            // Inflating with a null parent drops the layout root's own params, so the FrameLayout
            // params below alone decide its width and bottom placement.
            contentView = LayoutInflater.from(activity).inflate(layoutRes, null, false)
            overlayView = FrameLayout(activity).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
                val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.BOTTOM
                addView(contentView, lp)
            }
            builder.setView(overlayView)
        } else {
            builder.setLayoutId(layoutRes)
        }
        // Sizing runs in this order: full width, then overlay defaults, then an explicit size
        // pair, then widthRes. For example, useOverlay with width 0 and height 300 triggers
        // neither setSize call, because both checks need the relevant values to be zero or both
        // nonzero.
        builder.setFullWidth()
        if (useOverlay) {
            builder.setWidthRes(DialogStyle.bottomDialog)
            if (width == 0 && height == 0) {
                builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        if (width != 0 && height != 0) {
            builder.setSize(width, height)
        }
        if (widthRes > 0) {
            builder.setWidthRes(widthRes)
        }
        val dialog = builder.create()
        // Tap-to-dismiss on the empty overlay area exists only when cancelable. Otherwise tapping
        // there does nothing.
        if (useOverlay && cancelable) {
            overlayView?.setOnClickListener { dialog.dismiss() }
            // 拦截内容区域点击，避免触发外层容器的关闭
            contentView?.setOnClickListener {}
        }
        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss)
        }
        // Back-key and outside-touch cancelling both follow the same cancelable flag.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        return dialog
    }

    /**
     * 显示通用单选列表弹窗
     * @param title 标题
     * @param options 待选项
     * @param selectedIndex 当前选中位置（越界表示无）
     * @param onSelect 回调：(选中索引, 选中项)
     */
    fun showSingleSelectDialog(
        context: Context,
        title: String,
        options: List<Any>,
        selectedIndex: Int,
        onSelect: (Int, Any) -> Unit
    ): BaseDialog? {
        // An empty option list returns null before any dialog is created.
        if (options.isEmpty()) return null
        // MATCH_PARENT and WRAP_CONTENT are -1 and -2, both nonzero, so createDialog's explicit
        // setSize branch runs with them.
        val dialog = createDialog(
            context = context,
            layoutRes = R.layout.X0,
            cancelable = true,
            useOverlay = false,
            widthRes = DialogStyle.bottomDialog,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        ) ?: return null
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        // A dim amount of 0 leaves the content behind the dialog undarkened.
        window?.setDimAmount(0f)
        dialog.findViewById<TextView?>(R.id.ii)?.text = title
        val recyclerView = dialog.findViewById<RecyclerView?>(R.id.o8)
        dialog.findViewById<ImageView?>(R.id.v2)?.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<TextView?>(R.id.zc)?.visibility = View.GONE
        val adapter = SingleSelectAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // The divider is added only when the list has no decorations yet and the drawable
        // resolves. A null drawable leaves the list without dividers.
        if (recyclerView != null && recyclerView.itemDecorationCount == 0) {
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                val drawable = ContextCompat.getDrawable(context, R.drawable.r1)
                if (drawable != null) {
                    setDrawable(drawable)
                    recyclerView.addItemDecoration(this)
                }
            }
        }
        recyclerView?.adapter = adapter
        // The adapter shows toString() values, while the callback receives the original object at
        // the same index.
        adapter.setData(options.map { it.toString() })
        // An out-of-range index such as -1 leaves no row pre-selected.
        if (selectedIndex in options.indices) {
            adapter.setSelectedPosition(selectedIndex)
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (position in options.indices) {
                onSelect(position, options[position])
            }
            dialog.dismiss()
        }
        return dialog
    }
}
