// Stand-in for uCrop's crop screen (com.yalantis.ucrop): copies the source image to the output uri and returns it.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCropActivity : Activity() {
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
        val copied = source != null && output != null && runCatching {
            contentResolver.openInputStream(source)!!.use { input ->
                // like uCrop, a file output is written by its path
                (if (output.scheme == "file") java.io.File(output.path!!).outputStream() else contentResolver.openOutputStream(output)!!)
                    .use { input.copyTo(it) }
            }
        }.isSuccess
        setResult(if (copied) RESULT_OK else RESULT_CANCELED, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        finish()
    }
}
