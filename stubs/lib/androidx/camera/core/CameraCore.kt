// Stand-in for CameraX core use cases (androidx.camera.core), device: no camera here, so no frame ever arrives.
package androidx.camera.core

import android.media.Image
import android.util.Size
import java.util.concurrent.Executor

class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}

abstract class UseCase

class Preview private constructor() : UseCase() {
    fun setSurfaceProvider(provider: SurfaceProvider?) {}

    interface SurfaceProvider

    class Builder {
        fun build() = Preview()
    }
}

class ImageAnalysis private constructor() : UseCase() {
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {}

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    class Builder {
        fun setTargetResolution(size: Size) = this
        fun setBackpressureStrategy(strategy: Int) = this
        fun build() = ImageAnalysis()
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}

interface ImageInfo {
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo
}
