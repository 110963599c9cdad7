package permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * 运行时权限申请：PermissionRequest.with(activity).permission(...).request { granted, allGranted -> }
 */
class PermissionRequest private constructor(private val activity: ComponentActivity) {

    private val permissions = linkedSetOf<String>()

    fun permission(permission: String): PermissionRequest = apply { permissions.add(permission) }

    fun permissions(list: Collection<String>): PermissionRequest = apply { permissions.addAll(list) }

    /**
     * 只申请尚未授予的权限；回调参数为已授予的权限与是否全部授予
     */
    fun request(callback: (List<String>, Boolean) -> Unit) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback(permissions.toList(), true)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_request_${KEY_SEQ.incrementAndGet()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val granted = permissions.filter { it !in missing || result[it] == true }
            callback(granted, granted.size == permissions.size)
        }
        launcher.launch(missing.toTypedArray())
    }

    companion object {
        private val KEY_SEQ = AtomicInteger()

        fun with(activity: ComponentActivity): PermissionRequest = PermissionRequest(activity)
    }
}
