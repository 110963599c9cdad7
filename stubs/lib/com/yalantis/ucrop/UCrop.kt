// Stand-in for uCrop (com.yalantis.ucrop): no crop screen; UCropActivity copies the image to the output uri.
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.net.Uri

class UCrop private constructor(private val source: Uri, private val output: Uri) {

    fun withAspectRatio(x: Float, y: Float): UCrop = this

    fun withMaxResultSize(width: Int, height: Int): UCrop = this

    fun withOptions(options: Options): UCrop = this

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java)
        .putExtra(EXTRA_INPUT_URI, source)
        .putExtra(EXTRA_OUTPUT_URI, output)

    /** Compression quality and crop screen switches; the copy ignores them. */
    class Options {
        fun b(quality: Int) {}
        fun c(enabled: Boolean) {}
        fun d(enabled: Boolean) {}
    }

    companion object {
        internal const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        internal const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"

        fun of(source: Uri, output: Uri) = UCrop(source, output)

        @Suppress("DEPRECATION")
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}
