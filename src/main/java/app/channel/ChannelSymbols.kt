package app.channel

/**
 * Slot states of a channel segment; each marker is compared by identity.
 */
object ChannelSymbols {
    const val SEGMENT_SIZE = 32

    @JvmField
    val BUFFERED = Symbol("BUFFERED")
    private val INTERRUPTED_SEND = Symbol("INTERRUPTED_SEND")
    private val INTERRUPTED_RCV = Symbol("INTERRUPTED_RCV")
    private val RESUMING_BY_RCV = Symbol("RESUMING_BY_RCV")
    private val RESUMING_BY_EB = Symbol("RESUMING_BY_EB")
    private val DONE_RCV = Symbol("DONE_RCV")
    private val CHANNEL_CLOSED = Symbol("CHANNEL_CLOSED")

    fun interruptedSend(): Any = INTERRUPTED_SEND
    fun interruptedRcv(): Any = INTERRUPTED_RCV
    fun resumingByRcv(): Any = RESUMING_BY_RCV
    fun resumingByEb(): Any = RESUMING_BY_EB
    fun doneRcv(): Any = DONE_RCV
    fun channelClosed(): Any = CHANNEL_CLOSED

    class Symbol(private val name: String) {
        override fun toString(): String = name
    }
}
