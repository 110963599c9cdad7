// Stand-in for the ML Kit barcode scanner as the app calls it (com.google.mlkit.vision.barcode), device: decodes nothing, every image gives no barcode.
package com.google.mlkit.vision.barcode

import barcode.BarcodeItem
import image.ImageInput

class BarcodeScanner {
    fun process(image: ImageInput): ScanResult = ScanResult(emptyList())

    fun close() {}

    class ScanResult(private val barcodes: List<BarcodeItem>) {
        fun onSuccess(listener: (List<BarcodeItem>) -> Unit) = apply { listener(barcodes) }

        fun onFailure(listener: (Throwable) -> Unit) = this

        fun onComplete(listener: () -> Unit) = apply { listener() }
    }
}
