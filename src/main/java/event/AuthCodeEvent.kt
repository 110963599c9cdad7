package event

/**
 * 微信授权结果：授权码（由微信回调页发出，登录页与账号设置页接收）
 */
class AuthCodeEvent(val code: String)
