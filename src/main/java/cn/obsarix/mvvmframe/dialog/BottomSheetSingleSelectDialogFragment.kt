package cn.obsarix.mvvmframe.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.setThrottledClick
import cn.obsarix.comlib.BaseLibraryDialogFragment
import cn.obsarix.comlib.DialogStyle
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.adapter.shop.SingleSelectAdapter
import cn.obsarix.mvvmframe.databinding.DialogBottomSheetSingleSelectBinding
import cn.obsarix.mvvmframe.viewmodels.EmptyViewModel

/**
 * 底部单选弹窗：点选一项即回调并关闭
 */
class BottomSheetSingleSelectDialogFragment : BaseLibraryDialogFragment<DialogBottomSheetSingleSelectBinding, EmptyViewModel>() {

    private val adapter = SingleSelectAdapter()
    private var title: String = ""
    private var options: List<String> = emptyList()
    private var selectedIndex: Int = -1

    @set:JvmName("assignListener")
    var listener: ((Int, String) -> Unit)? = null

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_OPTIONS = "arg_options"
        private const val ARG_SELECTED_INDEX = "arg_selected_index"

        fun newInstance(title: String, options: List<String>, selectedIndex: Int): BottomSheetSingleSelectDialogFragment {
            return BottomSheetSingleSelectDialogFragment().apply {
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

    fun setListener(listener: (Int, String) -> Unit) {
        this.listener = listener
    }

    /**
     * 宿主已保存状态或已销毁、或本弹窗已添加时不再显示
     */
    fun showSafely(manager: FragmentManager, tag: String) {
        if (manager.isStateSaved || manager.isDestroyed || isAdded) return
        show(manager, tag)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(DialogStyle.windowAnimation)
        }
    }

    override fun setContentView(): Int = R.layout.dialog_bottom_sheet_single_select

    override fun initData() {
        mBinding.tvTitle.text = title
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mBinding.recyclerView.adapter = adapter
        adapter.setData(options)
        if (selectedIndex >= 0) adapter.setSelectedPosition(selectedIndex)
    }

    override fun initListener() {
        mBinding.tvCancel.setThrottledClick { dismiss() }
        adapter.setOnItemClickListener { _, _, position ->
            if (position in options.indices) {
                adapter.setSelectedPosition(position)
                listener?.invoke(position, options[position])
            }
            dismiss()
        }
    }
}
