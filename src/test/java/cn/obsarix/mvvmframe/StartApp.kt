package cn.obsarix.mvvmframe

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The program's start (not a test): runs the manifest's launcher activity under Robolectric with the backend
 * stand-in running, follows it to the screen it reaches, prints that screen's visible texts and writes
 * target/start.png. `mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=cn.obsarix.mvvmframe.StartApp`
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.server
        }

        @JvmStatic
        fun main(args: Array<String>) {
            if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
                System.setProperty("robolectric.usePreinstrumentedJars", "false")
            }
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }

    @Test
    fun start() {
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi")
        TestBackend.startProviders()
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        launcher.setClassName(app, info.name)
        @Suppress("UNCHECKED_CAST")
        var activity: android.app.Activity =
            Robolectric.buildActivity(Class.forName(info.name) as Class<android.app.Activity>, launcher).setup().get()
        val deadline = System.currentTimeMillis() + 8_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val next = shadowOf(activity).nextStartedActivity
            if (next?.component != null) {
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next)
                    .setup().get()
            }
            Thread.sleep(10)
        }
        println("Screen: ${activity.javaClass.name}")
        printTexts(activity.window.decorView)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
