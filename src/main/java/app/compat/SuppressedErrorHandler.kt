/*
 * Hands suppressed exceptions to Throwable.addSuppressed when the runtime reports API level 19 or
 * higher, or reports no level at all, and otherwise falls back to the inherited
 * ThrowableSuppressor behaviour.
 */
package app.compat

import throwable.ThrowableSuppressor

abstract class SuppressedErrorHandler : ThrowableSuppressor() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    fun isSdkAtLeast(minSdk: Int): Boolean {
        val sdk = SdkVersion.SDK_INT
        // A null level, as when the Android Build class cannot be loaded, counts as new enough, so
        // the native path is taken.
        return sdk == null || sdk >= minSdk
    }

    // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
    object SdkVersion {
        @JvmField
        val SDK_INT: Int? = try {
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            buildVersionClass.getField("SDK_INT").get(null) as? Int
        } catch (ignored: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
