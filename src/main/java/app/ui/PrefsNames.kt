package app.ui

/**
 * SharedPreferences 文件名后缀（接在包名之后）
 */
object PrefsNames {
    fun firstPrefsSuffix(): String = "_prefs"

    fun secondPrefsSuffix(): String = "_prefs_extra"
}
