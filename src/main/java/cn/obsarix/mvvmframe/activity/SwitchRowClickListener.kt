/*
 * Makes a click on the row flip its switch, inverting isChecked on every click whichever view was
 * clicked.
 */
package cn.obsarix.mvvmframe.activity

import android.view.View
import cn.obsarix.mvvmframe.databinding.ItemAccountSettingSwitchRowBinding

internal class SwitchRowClickListener(
    private val binding: ItemAccountSettingSwitchRowBinding
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        binding.switchView.isChecked = !binding.switchView.isChecked
    }
}
