package cn.obsarix.mvvmframe.bean.shop

/**
 * 步骤配置实体类
 * 用于存储单个步骤的完整配置信息
 */
data class StepConfigData(
    var stepId: Int = 0,
    var taskId: Int = 0,
    var stepSort: Int = 0,
    var stepType: Int = 0,              // 步骤类型
    var stepTypeLabel: String = "",     // 步骤名称

    // 通用字段
    var stepDesc: String = "",          // 步骤描述
    var isRequired: Int? = null,        // 是否必填，可为 null

    // 口令类字段
    var koulingContent: String = "",    // 口令内容

    // 二维码扫描字段
    var qrcodeImagePath: String = "",   // 二维码图片路径
    var scanMethodIndex: Int = 0,       // 扫码方式索引

    // 跳转类字段
    var linkUrl: String = "",           // 跳转链接地址
    var openMethodIndex: Int = 0,       // 打开方式索引

    // 采集字段，存储动态表单配置
    var collectFields: MutableList<CollectField> = ArrayList(),

    // 提交凭证字段
    var uploadInstruction: String = "",         // 填写说明文字
    var exampleImagePaths: MutableList<String> = ArrayList(), // 示例图
    var exampleUploadRequiredFlags: MutableList<Int> = ArrayList(), // 各示例图凭证上传要求
    var uploadRequirementIndex: Int = -1        // 上传要求索引，默认 -1
)
