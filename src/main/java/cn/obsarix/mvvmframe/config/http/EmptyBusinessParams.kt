package cn.obsarix.mvvmframe.config.http

/**
 * 无业务参数的请求体，序列化为 {}
 */
class EmptyBusinessParams
