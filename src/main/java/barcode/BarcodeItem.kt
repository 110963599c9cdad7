package barcode

/**
 * 一个识别出的条码。
 */
class BarcodeItem(private val rawValue: String?) {
    fun text(): String? = rawValue
}
