package cn.obsarix.mvvmframe.bean.shop

/**
 * 步骤类型配置请求参数（无字段，序列化为 {}）
 */
class PublishTaskStepConfigParams
