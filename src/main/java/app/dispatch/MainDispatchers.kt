/*
 * Builds the main-thread dispatcher on an asynchronous Handler for the main Looper, and leaves
 * mainDispatcher null if construction throws. createHandler chooses how to get an async Handler by
 * API level. From API 28 it calls the createAsync factory. Below that it uses the three-argument
 * constructor, and falls back to a plain Handler if that constructor is missing.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@JvmField
val mainDispatcher: MainDispatcherBase? = runCatching {
    HandlerContext(createHandler(Looper.getMainLooper(), true))
}.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

// 创建 Handler
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) return Handler(looper)

    // API 28 起通过反射调用 Handler.createAsync
    if (Build.VERSION.SDK_INT >= 28) {
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }

    val constructor = try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        )
    } catch (e: NoSuchMethodException) {
        // 回退到普通 Handler
        return Handler(looper)
    }

    return constructor.newInstance(looper, null, true)
}
