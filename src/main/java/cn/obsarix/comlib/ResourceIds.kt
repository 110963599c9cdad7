package cn.obsarix.comlib

/**
 * 基础库共用的资源
 */
object ResourceIds {
    /** 加载框背景：深色圆角 */
    val loadingBackground = android.R.drawable.toast_frame
}
