package cn.obsarix.mvvmframe.bean.login

/**
 * 应用列表上传响应（调用方不读取字段）
 */
class AppListSyncData
