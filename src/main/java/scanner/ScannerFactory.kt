package scanner

import com.google.mlkit.vision.barcode.BarcodeScanner

/**
 * 创建扫码识别器。
 */
object ScannerFactory {
    fun create(): BarcodeScanner = BarcodeScanner()
}
