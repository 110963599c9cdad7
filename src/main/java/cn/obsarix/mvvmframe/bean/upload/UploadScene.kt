package cn.obsarix.mvvmframe.bean.upload

/**
 * 上传场景，value 为请求中的 scene
 */
enum class UploadScene(val value: Int) {
    AVATAR(1),
    AUTH(2),
    CHAT_ROOM(3)
}
