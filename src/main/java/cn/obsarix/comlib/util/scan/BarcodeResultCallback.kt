package cn.obsarix.comlib.util.scan

import barcode.BarcodeItem

/**
 * Passes on only the first barcode's text. Empty text and frames after a delivered result are
 * ignored.
 */
internal class BarcodeResultCallback(
    private val activity: ScanCodeActivity
) : Function1<List<BarcodeItem>, Unit> {

    override fun invoke(barcodes: List<BarcodeItem>) {
        val code = barcodes.firstOrNull()?.text().orEmpty()
        if (code.isNotEmpty() && !activity.isResultDelivered()) {
            activity.deliverResult(code)
        }
    }
}
