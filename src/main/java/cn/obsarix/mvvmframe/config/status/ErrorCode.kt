/*
 * Holds the HTTP statuses, app error codes and JSON field names used across the network layer,
 * plus groups used to classify codes. Several constants share values: SUCCESS and HTTP_SUCCESS are
 * both 200, and UNAUTHORIZED and HTTP_UNAUTHORIZED are both 401.
 */
package cn.obsarix.mvvmframe.config.status

/**
 * 错误码常量
 */
object ErrorCode {

    // 成功状态码
    const val SUCCESS = 200

    // HTTP状态码
    const val HTTP_SUCCESS = 200
    const val HTTP_BAD_REQUEST = 400
    const val HTTP_UNAUTHORIZED = 401
    const val HTTP_FORBIDDEN = 403
    const val HTTP_NOT_FOUND = 404
    const val HTTP_UNPROCESSABLE = 422
    const val HTTP_TOO_MANY_REQUESTS = 429
    const val HTTP_SERVER_ERROR = 500

    // 8000: 客户端本地错误场景
    const val UNKNOW = 80000             // 未知错误
    const val UNKNOWN_HOST = 80001       // 网络异常
    const val TIME_OUT = 80002           // 连接超时
    const val REPEAT_REQUEST = 80003     // 重复请求
    const val SSL_TRUST_FAILED = 80004   // HTTPS 证书链校验失败/不可信

    // 1300: 用户未登录场景
    const val USER_NOT_LOGIN = 1304      // 用户未登录

    // 2000: 登录态过期场景
    const val TOKEN_INVALID = 2000      // Token无效/登录态失效
    const val AUTH_TOKEN_INVALID = 2002  // 鉴权失败（token 无效/失效）

    // 4000: 游客登录过期
    const val GUEST_LOGIN_EXPIRED = 4000

    // 429: 请求过于频繁
    const val TOO_MANY_REQUESTS = 429

    // 4xx: 客户端错误
    const val BAD_REQUEST = 400          // 请求错误
    const val UNAUTHORIZED = 401         // 未授权
    const val FORBIDDEN = 403            // 禁止访问
    const val UNSUPPORTED_MEDIA = 415    // 不支持的媒体类型
    const val SERVER_ERROR = 500         // 服务端错误

    const val FORCE_UPDATE = 8100        // 强制更新

    // JSON 响应字段
    const val RESPONSE_STATUS_KEY = "status"
    /**
     * CustomException and TokenRefreshInterceptor both read the code and msg fields of error
     * bodies through these keys.
     */
    const val RESPONSE_CODE_KEY = "code"
    const val RESPONSE_MSG_KEY = "msg"
    const val RESPONSE_TIMESTAMP_KEY = "timestamp"

    /**
     * Only 200 counts as success.
     */
    val successCodes = listOf(SUCCESS)

    // 无需Toast提示的错误码
    val noToastCodes by lazy {
        // Holds the same codes as authInvalidCodes plus SSL_TRUST_FAILED, built on first access;
        // as a list it keeps 401 twice, while the set form of authInvalidCodes holds it once.
        listOf(
            UNAUTHORIZED,
            HTTP_UNAUTHORIZED,
            USER_NOT_LOGIN,
            TOKEN_INVALID,
            AUTH_TOKEN_INVALID,
            GUEST_LOGIN_EXPIRED,
            SSL_TRUST_FAILED
        )
    }

    // 登录态失效的错误码
    val authInvalidCodes = setOf(
        UNAUTHORIZED,
        HTTP_UNAUTHORIZED,
        USER_NOT_LOGIN,
        TOKEN_INVALID,
        AUTH_TOKEN_INVALID,
        GUEST_LOGIN_EXPIRED
    )
}
