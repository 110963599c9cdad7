/*
 * Shows the string passed under the "title" argument in its text view, and shows empty text when
 * the argument or the arguments bundle is missing.
 */
package cn.obsarix.mvvmframe.fragment

import cn.obsarix.comlib.BaseLibraryFragment
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.databinding.FragmentPlaceholderBinding
import cn.obsarix.mvvmframe.viewmodels.PlaceholderViewModel

class PlaceholderFragment : BaseLibraryFragment<FragmentPlaceholderBinding, PlaceholderViewModel>() {

    private var title = ""

    override fun initData() {
        title = arguments?.getString(ARG_TITLE) ?: ""
        mBinding.textView.text = title
    }

    override fun setContentView() = R.layout.fragment_placeholder

    companion object {
        private const val ARG_TITLE = "title"
    }

}
