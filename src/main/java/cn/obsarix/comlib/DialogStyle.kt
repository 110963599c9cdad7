package cn.obsarix.comlib

/**
 * 弹窗用到的样式资源
 */
object DialogStyle {
    /** 默认弹窗主题 */
    val DEFAULT_THEME = R.style.DialogStyle

    /** 底部弹窗主题 */
    val bottomDialog = R.style.a

    /** 底部弹窗进出动画 */
    val windowAnimation = android.R.style.Animation_InputMethod

    /** 居中弹窗进出动画 */
    val dialogAnimation = android.R.style.Animation_Dialog
}
