package cn.obsarix.mvvmframe.bean.message

/**
 * 通知主页 tab（调用方不读取字段）
 */
class NoticeTabBean
