package utils

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * 反射工具
 */
object ClassUtil {
    /**
     * 从页面的父类泛型参数里取出 ViewModel 类型，如 BaseActivity<XBinding, XViewModel> 中的 XViewModel
     */
    @Suppress("UNCHECKED_CAST")
    fun <VM : ViewModel> getViewModelClass(owner: Any): Class<VM> {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            (type.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach { argument ->
                val raw = (argument as? ParameterizedType)?.rawType ?: argument
                if (raw is Class<*> && ViewModel::class.java.isAssignableFrom(raw)) return raw as Class<VM>
            }
            type = type.superclass
        }
        throw IllegalArgumentException("No ViewModel type argument on ${owner.javaClass.name}")
    }
}
