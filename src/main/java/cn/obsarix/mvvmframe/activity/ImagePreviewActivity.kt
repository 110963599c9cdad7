/*
 * Shows a single image full screen from a URL and closes when the image is tapped. launch ignores
 * blank URLs, passes the URL as an extra and, for an Activity caller, applies the preview
 * animation pair. finish applies the same pair, so opening and closing use matching transitions.
 */
package cn.obsarix.mvvmframe.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import app.ui.loadImage

import cn.obsarix.mvvmframe.R

class ImagePreviewActivity : AppCompatActivity() {

    companion object Launcher {
        fun launch(context: Context, imageUrl: String) {
            // A blank URL, including an empty string or spaces only, returns without starting the
            // screen.
            if (imageUrl.isBlank()) {
                return
            }
            val intent = Intent(context, ImagePreviewActivity::class.java).apply {
                putExtra(EXTRA_IMAGE_URL, imageUrl)
            }
            context.startActivity(intent)
            // Only an Activity can override its transition, so other contexts start the screen
            // with the default animation.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.image_preview_enter, R.anim.image_preview_exit)
            }
        }

        private const val EXTRA_IMAGE_URL = "extra_image_url"
    }

    override fun finish() {
        super.finish()
        // This is called after super.finish so the closing transition uses the preview animations.
        overridePendingTransition(R.anim.image_preview_enter, R.anim.image_preview_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_preview)

        val imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL).orEmpty()
        findViewById<ImageView>(R.id.preview_image).also {
            it.loadImage(imageUrl)
            it.setOnClickListener { finish() }
        }

    }
}
