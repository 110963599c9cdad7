/*
 * Switches the visible fragment in one container. Every fragment the manager holds is hidden, then
 * the requested one is shown or added, all in one commit that tolerates state loss.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit

class FragmentSwitcher(
    private var mFragmentManager: FragmentManager,
    private val containerId: Int
) {

    fun showFragment(fragment: Fragment, fragmentTag: String) {
        mFragmentManager.commit(allowStateLoss = true) {
            mFragmentManager.fragments.forEach { hide(it) }
            if (fragment.isAdded || mFragmentManager.findFragmentByTag(fragmentTag) != null) {
                // A fragment already registered under this tag is shown instead of adding a second
                // one.
                show(if (fragment.isAdded) fragment else mFragmentManager.findFragmentByTag(fragmentTag) ?: fragment)
            } else {
                add(containerId, fragment, fragmentTag)
            }
        }
    }

}
