/*
 * Immutable image-picker options: upload scene, camera and auto-upload flags, corner radius and
 * crop settings, each with a default.
 */
package app.photopicker

import cn.obsarix.mvvmframe.bean.upload.UploadScene

data class ImagePickerConfig(
    val scene: UploadScene = UploadScene.AUTH,
    val enableCamera: Boolean = true,
    val autoUpload: Boolean = true,

    val cornerRadius: Float = 0f,

    val enableCrop: Boolean = false,
    val cropAspectX: Float = 1f,
    val cropAspectY: Float = 1f,
    val cropMaxResultSize: Int = 0,
)
