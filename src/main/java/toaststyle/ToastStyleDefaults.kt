package toaststyle

/**
 * ToastStyle 未特别指定时的取值：无水平偏移、无边距
 */
object ToastStyleDefaults {
    fun getXOffset(style: ToastStyle): Int = 0

    fun getHorizontalMargin(style: ToastStyle): Float = 0f

    fun getVerticalMargin(style: ToastStyle): Float = 0f
}
