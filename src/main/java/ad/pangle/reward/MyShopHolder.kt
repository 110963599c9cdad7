/*
 * Weakly remembers the live MyShopActivity so another screen can bring it to the front instead of
 * creating one, and flags that move for a single check. relaunch succeeds only while the
 * registered activity is neither finishing nor destroyed.
 */
package ad.pangle.reward

import android.app.Activity
import android.content.Intent
import cn.obsarix.mvvmframe.activity.shop.MyShopActivity
import java.lang.ref.WeakReference

object MyShopHolder {

  private var instanceRef: WeakReference<MyShopActivity>? = null

  @Volatile
  private var relaunching: Boolean = false

  // Reading the flag clears it, so only the first check after relaunch() sees true
  val isRelaunching: Boolean
    get() {
      if (!relaunching) return false
      relaunching = false
      return true
    }

  fun register(instance: MyShopActivity) {
    instanceRef = WeakReference(instance)
  }

  fun relaunch(launcher: Activity): Boolean {
    val instance = instanceRef?.get()
    if (instance == null || instance.isFinishing || instance.isDestroyed) return false
    relaunching = true
    launcher.startActivity(
      Intent(launcher, MyShopActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) }
    )
    return true
  }

  fun unregister(instance: MyShopActivity) {
    // The identity check stops an old instance's unregister from clearing a newer registration.
    if (instanceRef?.get() === instance) instanceRef = null
  }
}
