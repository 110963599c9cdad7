/*
 * Plain data holder for version details, with every field defaulted.
 */
package cn.obsarix.mvvmframe.bean

data class VersionBean(
    val update: Int = 0,
    val versionNum: String = "",
    val title: String = "",
    val content: String = "",
    val url: String = ""
)
