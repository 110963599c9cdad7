/*
 * Holds one fixed-size block of channel cells in a single atomic array, with each cell's element
 * and state stored side by side. Callers move a cell between states with get, set, getAndSet and
 * CAS, and write elements with ordered lazy writes. When a waiter is cancelled, onCancellation
 * moves its cell to an interrupted state, clears the element, and hands a cancelled sender's
 * element to onUndeliveredElement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.channel

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Waiter
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.internal.callUndeliveredElement

/**
 * The pointers count goes to the Segment base class; handlers may be null, and requireHandlers
 * then throws NullPointerException.
 */
internal class ChannelSegment(
    id: Long,
    prev: ChannelSegment?,
    @JvmField
    val handlers: Handlers?,
    pointers: Int
) : Segment<ChannelSegment>(id, prev, pointers) {

    // 每个槽位占两格：偶数下标存元素，奇数下标存状态
    val slots = AtomicReferenceArray<Any?>(ChannelSymbols.SEGMENT_SIZE * 2)

    override val numberOfSlots: Int get() = ChannelSymbols.SEGMENT_SIZE

    @Suppress("NOTHING_TO_INLINE")
    inline fun getAndSetState(index: Int, value: Any?) = slots.getAndSet(index * 2 + 1, value)

    @Suppress("NOTHING_TO_INLINE")
    inline fun setState(index: Int, value: Any?) {
        slots.set(index * 2 + 1, value)
    }

    fun putElement(index: Int, element: Any?) {
        storeElement(index, element)
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun casState(index: Int, from: Any?, to: Any?): Boolean = slots.compareAndSet(index * 2 + 1, from, to)

    @Suppress("NOTHING_TO_INLINE")
    inline fun getElement(index: Int) = slots.get(index * 2)

    @Suppress("NOTHING_TO_INLINE")
    inline fun storeElement(index: Int, element: Any?) {
        // lazySet is an ordered write without a full fence, so another thread is guaranteed to see
        // the element once it reads a state written after it.
        slots.lazySet(index * 2, element)
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun getState(index: Int) = slots.get(index * 2 + 1)

    @Suppress("NOTHING_TO_INLINE")
    inline fun requireHandlers() = handlers!!

    @Suppress("NOTHING_TO_INLINE")
    inline fun clearElement(index: Int) {
        storeElement(index, null)
    }

    fun onSlotRemoved(index: Int, waiterEB: Boolean) {
        if (waiterEB) {
            // Converts to a channel-wide cell number; for example, segment 2 and slot 5 give 2 *
            // SEGMENT_SIZE + 5.
            requireHandlers().waitExpandBufferCompletion(id * ChannelSymbols.SEGMENT_SIZE + index.toLong())
        }
        onSlotCleaned()
    }

    fun retrieveElement(index: Int): Any? {
        val element = getElement(index)
        // Clearing after the read means the segment no longer holds a reference to the element it
        // handed out.
        clearElement(index)
        return element
    }

    override fun onCancellation(
        index: Int,
        undeliveredE: Throwable?,
        context: CoroutineContext
    ) {
        // 下标不小于槽位数时表示被取消的是发送方
        val isSender = index >= ChannelSymbols.SEGMENT_SIZE
        // An index of SEGMENT_SIZE + 3 means a cancelled sender in slot 3, while a plain 3 means a
        // cancelled receiver there.
        val slot = if (isSender) index - ChannelSymbols.SEGMENT_SIZE else index
        // Read before the state changes, so the element can still reach the undelivered-element
        // handler after the slot is cleared.
        val element = getElement(slot)
        while (true) {
            val mark = getState(slot)
            when {
                mark is Waiter || mark is Logger -> {
                    val otherState = if (isSender) ChannelSymbols.interruptedSend() else ChannelSymbols.interruptedRcv()
                    // A failed CAS means another thread changed the state; the loop rereads it and
                    // takes the matching branch.
                    if (casState(slot, mark, otherState)) {
                        clearElement(slot)
                        // Only a cancelled receiver waits for expandBuffer to finish with this
                        // cell, so a sender passes false.
                        onSlotRemoved(slot, !isSender)
                        if (isSender) {
                            requireHandlers().onUndeliveredElement?.callUndeliveredElement(element, context)
                        }
                        return
                    }
                }

                // The cell is already interrupted, so only the element cleanup and the sender's
                // undelivered callback remain, and onSlotRemoved is not called again.
                mark === ChannelSymbols.interruptedSend() || mark === ChannelSymbols.interruptedRcv() -> {
                    clearElement(slot)
                    if (isSender) {
                        requireHandlers().onUndeliveredElement?.callUndeliveredElement(element, context)
                    }
                    return
                }

                // 过渡状态，自旋等待
                mark === ChannelSymbols.resumingByRcv() || mark === ChannelSymbols.resumingByEb() -> continue

                // The element was already handed over or buffered, so there is nothing to undo.
                mark === ChannelSymbols.doneRcv() || mark === ChannelSymbols.BUFFERED -> return

                mark === ChannelSymbols.channelClosed() -> return

                else -> error("unexpected state: $mark")
            }
        }
    }
}
