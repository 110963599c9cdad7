package app.channel

/**
 * What a segment calls back on the channel that owns it.
 */
interface Handlers {
    val onUndeliveredElement: ((Any?) -> Unit)?

    fun waitExpandBufferCompletion(globalIndex: Long)
}
