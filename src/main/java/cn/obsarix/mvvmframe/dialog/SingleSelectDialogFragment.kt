/*
 * Shows a titled list of string options in a RecyclerView, lets the user tap one, and on confirm
 * returns its index and text through onItemSelected. newInstance packs the title, the options and
 * the starting index into the arguments, and onCreate reads them back. initData binds them to the
 * SingleSelectAdapter, and the confirm button reads the selection from that adapter's selected
 * position. Row clicks only move that selection, and a custom item decoration draws a thin divider
 * under every row except the last.
 */
package cn.obsarix.mvvmframe.dialog

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.setThrottledClick
import cn.obsarix.comlib.BaseLibraryDialogFragment
import cn.obsarix.comlib.DialogStyle
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.shop.SingleSelectAdapter
import cn.obsarix.mvvmframe.databinding.DialogSingleSelectBinding
import cn.obsarix.mvvmframe.viewmodels.EmptyViewModel

class SingleSelectDialogFragment : BaseLibraryDialogFragment<DialogSingleSelectBinding, EmptyViewModel>() {

    private val adapter = SingleSelectAdapter()
    private var title: String = ""
    private var options: List<String> = emptyList()
    /**
     * -1 means no initial selection; it is also the value used when the argument is missing.
     */
    private var selectedIndex: Int = -1
    var onItemSelected: ((Int, String) -> Unit)? = null

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_OPTIONS = "arg_options"
        private const val ARG_SELECTED_INDEX = "arg_selected_index"

        fun newInstance(title: String, options: List<String>, selectedIndex: Int): SingleSelectDialogFragment {
            return SingleSelectDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putStringArrayList(ARG_OPTIONS, ArrayList(options))
                    putInt(ARG_SELECTED_INDEX, selectedIndex)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the arguments, so a recreated dialog shows the same title, options and selection.
        title = arguments?.getString(ARG_TITLE).orEmpty()
        options = arguments?.getStringArrayList(ARG_OPTIONS).orEmpty()
        selectedIndex = arguments?.getInt(ARG_SELECTED_INDEX, -1) ?: -1
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setWindowAnimations(DialogStyle.windowAnimation)
        }
    }

    override fun setContentView(): Int = R.layout.dialog_single_select

    override fun initData() {
        mBinding.secondTextView.text = title
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        setupOptionDivider()
        mBinding.recyclerView.adapter = adapter
        adapter.setData(options)
        // A negative index leaves the adapter's selection unchanged.
        if (selectedIndex >= 0) {
            adapter.setSelectedPosition(selectedIndex)
        }
    }

    override fun initListener() {
        mBinding.ivClose.setThrottledClick { dismiss() }
        // A position outside options, such as -1 when nothing was chosen, closes the dialog
        // without calling onItemSelected.
        mBinding.tvConfirm.setThrottledClick {
            val pos = adapter.selectedPosition
            if (pos in options.indices) {
                onItemSelected?.invoke(pos, options[pos])
            }
            dismiss()
        }
        // Tapping a row only moves the highlight; the choice is delivered on confirm.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPosition(position)
        }
    }

    private fun setupOptionDivider() {
        // The guard keeps a second call from adding another divider to the same RecyclerView.
        if (mBinding.recyclerView.itemDecorationCount > 0) {
            return
        }
        // The sizes are given in dp and converted to pixels. At density 2 the inset is 30 px and
        // the divider 2 px. At density 0.75 the 1 dp height truncates to 0 and is raised to 1.
        val leftPadding = (15 * resources.displayMetrics.density).toInt()
        val dividerHeight = (1 * resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(requireContext(), R.color.option_divider)
        }
        mBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Only rows before the last get space below them, so with 4 items positions 0 to 2
                // do. Rows with an unknown position are skipped.
                if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) {
                    return
                }
                outRect.bottom = dividerHeight
            }

            // The same last-row and unknown-position rule as in getItemOffsets decides which rows
            // get a bar.
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    val position = parent.getChildAdapterPosition(child)
                    if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) {
                        continue
                    }
                    // The bar is centred on the row's bottom edge and runs from the 15 dp inset to
                    // the full width. A 2 px divider spans from one pixel above that edge to one
                    // below.
                    val top = child.bottom.toFloat()
                    c.drawRect(
                        leftPadding.toFloat(),
                        top - dividerHeight / 2f,
                        parent.width.toFloat(),
                        top + dividerHeight / 2f,
                        dividerPaint
                    )
                }
            }
        })
    }
}
