package throwable

/**
 * The platform helpers in use.
 */
object Platform {
    val current: ThrowableSuppressor = object : ThrowableSuppressor() {}
}
