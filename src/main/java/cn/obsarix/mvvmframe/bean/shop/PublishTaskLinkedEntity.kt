package cn.obsarix.mvvmframe.bean.shop

import com.google.gson.annotations.SerializedName

/**
 * 关联实体。
 *
 * JSON 使用 `entityId` / `entityName`，
 * 同时兼容读取 `id` / `name` / `entityTitle` 别名。
 */
data class PublishTaskLinkedEntity(
    @SerializedName(value = "entityId", alternate = ["id"])
    val entityId: Int = 0,

    @SerializedName(value = "entityName", alternate = ["name", "entityTitle"])
    val entityName: String = ""
)
