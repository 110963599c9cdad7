// Stand-in for the ML Kit barcode scanner as the app calls it (com.google.mlkit.vision.barcode): a picture (an
// ImageInput's bitmap, picked from the album) is handed on to ZXing's decoder; camera frames are the device and stay
// absent, so a frame gives no barcode.
package com.google.mlkit.vision.barcode

import barcode.BarcodeItem
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import image.ImageInput

class BarcodeScanner {
    fun process(image: ImageInput): ScanResult {
        val bitmap = image.bitmap ?: return ScanResult(emptyList())
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return try {
            ScanResult(listOf(BarcodeItem(MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text)))
        } catch (e: NotFoundException) {
            ScanResult(emptyList())
        }
    }

    fun close() {}

    class ScanResult(private val barcodes: List<BarcodeItem>) {
        fun onSuccess(listener: (List<BarcodeItem>) -> Unit) = apply { listener(barcodes) }

        fun onFailure(listener: (Throwable) -> Unit) = this

        fun onComplete(listener: () -> Unit) = apply { listener() }
    }
}
