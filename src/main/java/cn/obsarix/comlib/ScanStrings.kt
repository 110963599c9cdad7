package cn.obsarix.comlib

/**
 * 扫码页提示文字
 */
object ScanStrings {
    const val scanFailed = "识别失败，请重试"
    const val noCodeFound = "未识别到二维码"
    const val cameraDenied = "需要相机权限才能扫码"
}
