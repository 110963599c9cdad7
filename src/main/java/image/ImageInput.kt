package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.Image
import android.net.Uri
import java.io.IOException

/**
 * 待识别的图像：相机帧，或从相册读出的图片
 */
class ImageInput private constructor(
    val mediaImage: Image?,
    val bitmap: Bitmap?,
    val rotationDegrees: Int
) {
    companion object {
        fun ofMediaImage(image: Image, rotationDegrees: Int) = ImageInput(image, null, rotationDegrees)

        /**
         * 读不出或解码不了时抛出 IOException
         */
        fun ofUri(context: Context, uri: Uri): ImageInput {
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Cannot decode image: $uri")
            return ImageInput(null, bitmap, 0)
        }
    }
}
