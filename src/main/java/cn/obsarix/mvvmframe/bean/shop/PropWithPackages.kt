/*
 * Pairs a prop's details with its packages, defaulting to an empty PropDetail and list.
 */
package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

data class PropWithPackages(
    @SerializedName("prop")
    val prop: PropDetail = PropDetail(),
    @SerializedName("packages")
    val packages: List<PropPackage> = emptyList()
)
