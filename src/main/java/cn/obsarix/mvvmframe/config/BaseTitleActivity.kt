/*
 * Wraps a subclass's own layout under a shared title bar. initData takes the layout already placed
 * in the content frame and inserts a vertical container holding the inflated title layout. It then
 * sets the title, moves the original layout into that title layout's main frame, and calls
 * initContent.
 */
package cn.obsarix.mvvmframe.config

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.databinding.ViewDataBinding

import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.widgets.TitleView

/**
 * 带标题栏的基类
 */
abstract class BaseTitleActivity<DB : ViewDataBinding, VM : BaseViewModel> :
    BaseActivity<DB, VM>() {

    /**
     * Looked up lazily, so it resolves only after initData has attached the inflated title layout
     * to the window.
     */
    private val flMainContent: FrameLayout by lazy { findViewById(R.id.fl_main_content) }

    //标题名称
    abstract val titleName: String;

    //加载自己的主内容
    abstract fun initContent()

    //找到主布局，移除，使用线性布局套一下
    //把顶部标题栏加上
    //把自己的布局加入container中
    override fun initData() {
        val viewRoot = findViewById<View>(android.R.id.content)
        val container = viewRoot as ViewGroup
        // The subclass layout must already be set as the first child of the content frame.
        val contentChild = container.getChildAt(0)
        container.removeView(contentChild)

        val lyMain = LinearLayout(this)
        lyMain.orientation = LinearLayout.VERTICAL
        LayoutInflater.from(this)
            .inflate(R.layout.layout_title_container, lyMain, true)
        container.addView(lyMain)
        titleView.setTitle(titleName)
        flMainContent.addView(contentChild);
        initContent()
    }

    val titleView: TitleView by lazy {
        findViewById(R.id._titile_root_)
    }
}
