/*
 * Carries one chosen file's uri, name, size, MIME type and optional cached copy.
 */
package app.picker.model

import android.net.Uri
import java.io.File

data class PickedFile(
    val uri: Uri,
    val name: String,
    val size: Long,
    val mimeType: String?,
    val cacheFile: File?
)
