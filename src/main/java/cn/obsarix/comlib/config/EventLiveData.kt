package cn.obsarix.comlib.config

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Timer
import java.util.TimerTask

/**
 * 事件 livedata
 */
class EventLiveData <T>: MutableLiveData<T>() {

    companion object {
        // One daemon timer serves every instance, so a discarded instance leaves no thread running.
        private val timer = Timer(true)
    }

    private var allowNullValues = false
    /**
     * valueDelivered false marks a new value not yet seen. pendingDelivery true lets later
     * observer calls deliver it until the clear.
     */
    private var valueDelivered = true
    private var pendingDelivery = false
    var delayMillis = 1000 // 默认延迟1000毫秒
    private var postOnMain = true
    private val mainHandler = Handler(Looper.getMainLooper())
    private var clearTask: TimerTask? = null
    private var clearRequested = false

    private fun clearValue() {
        // The timer task hands the clear to the main thread, where it is set directly. clearRequested lets the null
        // pass the setValue filter.
        if (postOnMain) {
            clearRequested = true
            setValue(null)
        } else {
            valueDelivered = true
            pendingDelivery = false
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        // The first emission after setValue opens delivery. Replays once it is delivered and
        // cleared are dropped, and the posted clear only resets state.
        super.observe(owner) { value ->
            if (clearRequested) {
                valueDelivered = true
                pendingDelivery = false
                clearRequested = false
                return@observe
            }
            if (!valueDelivered) {
                valueDelivered = true
                pendingDelivery = true
            } else if (!pendingDelivery) {
                return@observe
            }
            observer.onChanged(value)
        }
    }

    override fun observeForever(observer: Observer<in T?>) {
        super.observeForever { value: T? ->
            if (clearRequested) {
                valueDelivered = true
                pendingDelivery = false
                clearRequested = false
                return@observeForever
            }
            if (!valueDelivered) {
                valueDelivered = true
                pendingDelivery = true
            } else if (!pendingDelivery) {
                return@observeForever
            }
            observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        // Null is ignored unless nulls are allowed or it is the clear posted by clearValue.
        if (allowNullValues || value != null || clearRequested) {
            valueDelivered = false
            pendingDelivery = false
            super.setValue(value)
            // Each new value cancels the pending clear and restarts the delay. purge drops
            // cancelled tasks from the timer queue.
            if (clearTask != null) {
                clearTask!!.cancel()
                timer.purge()
            }
            clearTask = object : TimerTask() {
                override fun run() {
                    val task = this
                    mainHandler.post {
                        if (clearTask === task) clearValue()
                    }
                }
            }
            timer.schedule(clearTask, delayMillis.toLong())
        }
    }


}
