/*
 * Shows a fixed layout and keeps no state of its own.
 */
package cn.obsarix.mvvmframe.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.obsarix.mvvmframe.R

class BlankFragment2 : Fragment() {
    companion object {
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_blank2, group, false)
    }

}
