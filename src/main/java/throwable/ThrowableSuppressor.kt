/*
 * Looks up Throwable's addSuppressed and getSuppressed by reflection once, when SuppressMethods is
 * first used, and invokes addSuppressed only if it was found.
 */
package throwable

import app.random.RandomBase
import app.random.ThreadLocalRandomProvider
import java.lang.reflect.Method

/**
 * 通过反射调用 Throwable.addSuppressed；找不到该方法时不做任何处理。
 */
abstract class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method exists, the ?. call skips the invoke and cause is left
        // unchanged.
        SuppressMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * 创建默认随机数实现。
     */
    open fun createContext(): RandomBase {
        return ThreadLocalRandomProvider()
    }

    object SuppressMethods {
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }

        @JvmField
        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }
}
