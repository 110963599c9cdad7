package cn.obsarix.mvvmframe.config

import cn.obsarix.mvvmframe.bean.activity.ActivityCheckinReportParams
import cn.obsarix.mvvmframe.bean.activity.ActivityCheckinReportResponse
import cn.obsarix.mvvmframe.bean.activity.ActivityFailureAckParams
import cn.obsarix.mvvmframe.bean.activity.ActivityMainParams
import cn.obsarix.mvvmframe.bean.activity.ActivityMainResponse
import cn.obsarix.mvvmframe.bean.activity.ActivityReceiveRewardParams
import cn.obsarix.mvvmframe.bean.activity.ActivityReceiveRewardResponse
import cn.obsarix.mvvmframe.bean.ad.AdMediationReportParams
import cn.obsarix.mvvmframe.bean.ad.AdSwitchParams
import cn.obsarix.mvvmframe.bean.ad.AdSwitchPolicyItem
import cn.obsarix.mvvmframe.bean.app.AppVersionCheckParams
import cn.obsarix.mvvmframe.bean.app.AppVersionCheckResponse
import cn.obsarix.mvvmframe.bean.cpa.CpaApplyArbitrationParams
import cn.obsarix.mvvmframe.bean.cpa.CpaConfirmFailureParams
import cn.obsarix.mvvmframe.bean.cpa.CpaGiveUpParams
import cn.obsarix.mvvmframe.bean.cpa.CpaShopOperationParams
import cn.obsarix.mvvmframe.bean.cpa.CpaStartTaskParams
import cn.obsarix.mvvmframe.bean.cpa.CpaSubmitAuditParams
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskActionResponse
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailParams
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskRecordParams
import cn.obsarix.mvvmframe.bean.cpa.CpaTimeoutParams
import cn.obsarix.mvvmframe.bean.hall.HallTaskListParams
import cn.obsarix.mvvmframe.bean.hall.HallTaskListResponse
import cn.obsarix.mvvmframe.bean.home.ActivityListResponse
import cn.obsarix.mvvmframe.bean.home.RecommendTaskListResponse
import cn.obsarix.mvvmframe.bean.home.RecommendTaskParams
import cn.obsarix.mvvmframe.bean.login.AlipayLoginRequest
import cn.obsarix.mvvmframe.bean.login.AlipayOrderInfoRequest
import cn.obsarix.mvvmframe.bean.login.AppListSyncBusinessParams
import cn.obsarix.mvvmframe.bean.login.AppListSyncData
import cn.obsarix.mvvmframe.bean.login.LoginBusinessParams
import cn.obsarix.mvvmframe.bean.login.LoginConfigResponse
import cn.obsarix.mvvmframe.bean.login.LoginResponse
import cn.obsarix.mvvmframe.bean.login.LogoutBusinessParams
import cn.obsarix.mvvmframe.bean.login.OneKeyLoginRequest
import cn.obsarix.mvvmframe.bean.login.RefreshTokenBusinessParams
import cn.obsarix.mvvmframe.bean.login.RefreshTokenResponse
import cn.obsarix.mvvmframe.bean.login.SendSmsBusinessParams
import cn.obsarix.mvvmframe.bean.login.SendSmsRequestOld
import cn.obsarix.mvvmframe.bean.login.SmsLoginRequest
import cn.obsarix.mvvmframe.bean.login.WechatLoginRequest
import cn.obsarix.mvvmframe.bean.member.MemberBuyOrderParams
import cn.obsarix.mvvmframe.bean.member.MemberBuyOrderResponse
import cn.obsarix.mvvmframe.bean.member.MemberCenterMainBean
import cn.obsarix.mvvmframe.bean.member.MemberPurchaseRecordListBean
import cn.obsarix.mvvmframe.bean.member.MemberPurchaseRecordParams
import cn.obsarix.mvvmframe.bean.member.MemberSyncPayParams
import cn.obsarix.mvvmframe.bean.member.MemberSyncPayResponse
import cn.obsarix.mvvmframe.bean.message.ChatRoomCreateParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomCreateResponse
import cn.obsarix.mvvmframe.bean.message.ChatRoomDetailParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomDetailResponse
import cn.obsarix.mvvmframe.bean.message.ChatRoomListParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomListResponse
import cn.obsarix.mvvmframe.bean.message.ChatRoomMarkReadParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomMarkReadResponse
import cn.obsarix.mvvmframe.bean.message.ChatRoomMessageListParams
import cn.obsarix.mvvmframe.bean.message.ChatRoomMessageListResponse
import cn.obsarix.mvvmframe.bean.message.NoticeDeleteParams
import cn.obsarix.mvvmframe.bean.message.NoticeDetailParams
import cn.obsarix.mvvmframe.bean.message.NoticeDetailResponse
import cn.obsarix.mvvmframe.bean.message.NoticeListParams
import cn.obsarix.mvvmframe.bean.message.NoticeListResponse
import cn.obsarix.mvvmframe.bean.message.NoticeMainResponse
import cn.obsarix.mvvmframe.bean.message.NoticeReadParams
import cn.obsarix.mvvmframe.bean.message.NoticeReadResponse
import cn.obsarix.mvvmframe.bean.message.NoticeSummaryResponse
import cn.obsarix.mvvmframe.bean.mine.AccountBalanceListParams
import cn.obsarix.mvvmframe.bean.mine.AccountBalanceListResponse
import cn.obsarix.mvvmframe.bean.mine.AccountBalanceOptionsResponse
import cn.obsarix.mvvmframe.bean.mine.AccountSettingInfo
import cn.obsarix.mvvmframe.bean.mine.AlipayBindParams
import cn.obsarix.mvvmframe.bean.mine.AvatarListResponse
import cn.obsarix.mvvmframe.bean.mine.ChangeAvatarParams
import cn.obsarix.mvvmframe.bean.mine.ChangeNicknameParams
import cn.obsarix.mvvmframe.bean.mine.ChangePhoneParams
import cn.obsarix.mvvmframe.bean.mine.CreditRecordParams
import cn.obsarix.mvvmframe.bean.mine.CreditScoreDetailBean
import cn.obsarix.mvvmframe.bean.mine.CreditScoreRecordBean
import cn.obsarix.mvvmframe.bean.mine.InviteBindParams
import cn.obsarix.mvvmframe.bean.mine.InviteBindPreInfo
import cn.obsarix.mvvmframe.bean.mine.InviteBindPreParams
import cn.obsarix.mvvmframe.bean.mine.InviteBindResult
import cn.obsarix.mvvmframe.bean.mine.InviteMyListParams
import cn.obsarix.mvvmframe.bean.mine.InviteMyListResponse
import cn.obsarix.mvvmframe.bean.mine.InviteShareBean
import cn.obsarix.mvvmframe.bean.mine.InviteShareParams
import cn.obsarix.mvvmframe.bean.mine.InviteStatsBean
import cn.obsarix.mvvmframe.bean.mine.MerchantFansMainParams
import cn.obsarix.mvvmframe.bean.mine.MerchantFansMainResponse
import cn.obsarix.mvvmframe.bean.mine.MineIndexBean
import cn.obsarix.mvvmframe.bean.mine.MyFollowersListParams
import cn.obsarix.mvvmframe.bean.mine.MyFollowersListResponse
import cn.obsarix.mvvmframe.bean.mine.MyOrderClaimParams
import cn.obsarix.mvvmframe.bean.mine.MyOrderListParams
import cn.obsarix.mvvmframe.bean.mine.MyOrderListResponse
import cn.obsarix.mvvmframe.bean.mine.MyOrderUrgeParams
import cn.obsarix.mvvmframe.bean.mine.RealNameAuthParams
import cn.obsarix.mvvmframe.bean.mine.RealNameAuthStatusBean
import cn.obsarix.mvvmframe.bean.mine.RealNameVerifyParams
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackMainResponse
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackSubmitParams
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackSubmitResponse
import cn.obsarix.mvvmframe.bean.mine.RewardRecord
import cn.obsarix.mvvmframe.bean.mine.UpdateAccountParams
import cn.obsarix.mvvmframe.bean.mine.UpdateAccountResult
import cn.obsarix.mvvmframe.bean.mine.WechatAuthResult
import cn.obsarix.mvvmframe.bean.mine.WechatBindParams
import cn.obsarix.mvvmframe.bean.ocr.OcrParams
import cn.obsarix.mvvmframe.bean.ocr.OcrResult
import cn.obsarix.mvvmframe.bean.shop.ArbitrationListParams
import cn.obsarix.mvvmframe.bean.shop.ArbitrationListResponse
import cn.obsarix.mvvmframe.bean.shop.AuditActionParams
import cn.obsarix.mvvmframe.bean.shop.BatchAuditParams
import cn.obsarix.mvvmframe.bean.shop.InitShopBean
import cn.obsarix.mvvmframe.bean.shop.InitShopParams
import cn.obsarix.mvvmframe.bean.shop.MerchantBatchProcessAuditParams
import cn.obsarix.mvvmframe.bean.shop.MerchantBatchProcessAuditResponse
import cn.obsarix.mvvmframe.bean.shop.MerchantProcessAuditParams
import cn.obsarix.mvvmframe.bean.shop.MerchantProcessAuditResponse
import cn.obsarix.mvvmframe.bean.shop.ProjectSearchBean
import cn.obsarix.mvvmframe.bean.shop.ProjectSearchParams
import cn.obsarix.mvvmframe.bean.shop.PropCenterBean
import cn.obsarix.mvvmframe.bean.shop.PropCenterBuyOrderParams
import cn.obsarix.mvvmframe.bean.shop.PropCenterBuyOrderResponse
import cn.obsarix.mvvmframe.bean.shop.PropCenterSyncPayParams
import cn.obsarix.mvvmframe.bean.shop.PropCenterSyncPayResponse
import cn.obsarix.mvvmframe.bean.shop.PublishAdItemParams
import cn.obsarix.mvvmframe.bean.shop.PublishAdItemResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskConfigResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskFlowParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskFlowResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSaveParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSaveResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepConfigParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepConfigResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepDeleteParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepDeleteResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepSaveParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepSaveResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepSortAllParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepSortAllResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSubmitParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSubmitPreviewParams
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSubmitPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSubmitResponse
import cn.obsarix.mvvmframe.bean.shop.PurchaseRecordListBean
import cn.obsarix.mvvmframe.bean.shop.PurchaseRecordParams
import cn.obsarix.mvvmframe.bean.shop.RechargeOrderParams
import cn.obsarix.mvvmframe.bean.shop.SendSmsParams
import cn.obsarix.mvvmframe.bean.shop.ShopIndexBean
import cn.obsarix.mvvmframe.bean.shop.ShopManagementBean
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeCreateOrderResponse
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeListParams
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeMainBean
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeRecordListBean
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeSyncPayParams
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeSyncPayResponse
import cn.obsarix.mvvmframe.bean.shop.ShopSubmitParams
import cn.obsarix.mvvmframe.bean.shop.ShopUpdateBasicParams
import cn.obsarix.mvvmframe.bean.shop.ShopUpdateBasicResponse
import cn.obsarix.mvvmframe.bean.shop.ShopUpdateParams
import cn.obsarix.mvvmframe.bean.shop.ShopWalletChangeListParams
import cn.obsarix.mvvmframe.bean.shop.ShopWalletChangeListResponse
import cn.obsarix.mvvmframe.bean.shop.ShopWalletConditionBean
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawMainNewBean
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawMainParams
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawRecordListParams
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawRecordListResponse
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawSubmitParams
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawSubmitResult
import cn.obsarix.mvvmframe.bean.shop.TaskActionPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskAddPriceParams
import cn.obsarix.mvvmframe.bean.shop.TaskAddPricePreviewParams
import cn.obsarix.mvvmframe.bean.shop.TaskAddPricePreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskAddQuantityParams
import cn.obsarix.mvvmframe.bean.shop.TaskAddQuantityPreviewParams
import cn.obsarix.mvvmframe.bean.shop.TaskAddQuantityPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskCategoryBean
import cn.obsarix.mvvmframe.bean.shop.TaskItemOfflineParams
import cn.obsarix.mvvmframe.bean.shop.TaskItemOfflinePreviewParams
import cn.obsarix.mvvmframe.bean.shop.TaskItemOnlineParams
import cn.obsarix.mvvmframe.bean.shop.TaskManageListResponse
import cn.obsarix.mvvmframe.bean.shop.TaskManageParams
import cn.obsarix.mvvmframe.bean.shop.TaskOnlineResult
import cn.obsarix.mvvmframe.bean.shop.TaskPauseParams
import cn.obsarix.mvvmframe.bean.shop.TaskPausePreviewParams
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterParams
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterResponse
import cn.obsarix.mvvmframe.bean.shop.TaskProcessListParams
import cn.obsarix.mvvmframe.bean.shop.TaskProcessListResponse
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategyPreviewParams
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategyPreviewResponse
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategySaveParams
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategySaveResult
import cn.obsarix.mvvmframe.bean.shop.TaskPropUseResult
import cn.obsarix.mvvmframe.bean.shop.TaskSubmitActionResult
import cn.obsarix.mvvmframe.bean.shop.TaskTaskOnlineParams
import cn.obsarix.mvvmframe.bean.shop.UploadImageBean
import cn.obsarix.mvvmframe.bean.shop.UsePropParams
import cn.obsarix.mvvmframe.bean.shop.ViolationAppealSubmitParams
import cn.obsarix.mvvmframe.bean.shop.ViolationAppealSubmitResponse
import cn.obsarix.mvvmframe.bean.shop.ViolationListParams
import cn.obsarix.mvvmframe.bean.shop.ViolationListResponse
import cn.obsarix.mvvmframe.bean.upload.UploadCredentialParams
import cn.obsarix.mvvmframe.bean.upload.UploadCredentialResponse
import cn.obsarix.mvvmframe.bean.upload.UploadMainParams
import cn.obsarix.mvvmframe.bean.upload.UploadMainResponse
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawCenterParams
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawInfoBean
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawRecordListParams
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawRecordListResponse
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawSubmitParams
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawSubmitResult
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams
import cn.obsarix.mvvmframe.config.status.BaseBean

import com.google.gson.JsonObject



import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 接口服务
 *
 */
interface ApiService {

    /**
     * Every method is a suspend function: on the JVM the last parameter is a Continuation and the
     * return type is Object, which is how Retrofit knows a call is suspending. Paths have no leading slash, so
     * Retrofit resolves them against the base URL including its path; adding a leading slash would
     * resolve them from the host root.
     */
    @POST("v1/upload/main")
    suspend fun uploadByBase64(@Body request: UploadMainParams): BaseBean<UploadMainResponse>

    @POST("v1/upload/credential")
    suspend fun getUploadCredential(@Body request: UploadCredentialParams): BaseBean<UploadCredentialResponse>

    @POST("v1/auth/app-list-sync")
    suspend fun syncAppList(@Body request: AppListSyncBusinessParams): BaseBean<AppListSyncData>

    /**
     * This method and the one at 611 are both named sendSmsCode and differ only in parameter type.
     * SendSmsBusinessParams goes to v1/auth/send-message and SendSmsParams goes to
     * v1/user/send-sms. Java picks the route from the static type of the argument, so passing the
     * wrong params class quietly calls the other endpoint. A bare null argument will not compile
     * until it is cast to one of the two types.
     */
    @POST("v1/auth/send-message")
    suspend fun sendSmsCode(@Body request: SendSmsBusinessParams): BaseBean<Any>

    /**
     * Endpoints that need no input from the caller still declare an EmptyBusinessParams body, so
     * every POST here serializes its body the same way. Removing the parameter would change the
     * request body Retrofit sends for that route.
     */
    @POST("v1/auth/login-method")
    suspend fun getLoginConfig(@Body request: EmptyBusinessParams): BaseBean<LoginConfigResponse>

    @POST("v1/auth/loginnew")
    suspend fun login(@Body request: LoginBusinessParams): BaseBean<LoginResponse>

    @POST("v1/auth/token-refresh")
    suspend fun refreshToken(@Body request: RefreshTokenBusinessParams): BaseBean<RefreshTokenResponse>
    //============ Login (old API) ============
    @POST("user/oneKeyLogin")
    suspend fun oneKeyLogin(@Body request: OneKeyLoginRequest): BaseBean<LoginResponse>

    /**
     * The old login routes carry no v1 prefix and use their own request types. They still decode
     * into the same LoginResponse as login at 254, so that class has to fit both kinds of
     * response.
     */
    @POST("user/smsLogin")
    suspend fun smsLogin(@Body request: SmsLoginRequest): BaseBean<LoginResponse>

    @POST("user/wechatLogin")
    suspend fun wechatLogin(@Body request: WechatLoginRequest): BaseBean<LoginResponse>

    @POST("user/alipayLogin")
    suspend fun alipayLogin(@Body request: AlipayLoginRequest): BaseBean<LoginResponse>

    @POST("user/sendSmsCode")
    suspend fun sendSmsCodeOld(@Body request: SendSmsRequestOld): BaseBean<Any>

    @GET("user/getAlipayAuthInfo")
    suspend fun getAlipayAuthInfo(): BaseBean<String>

    @POST("v1/auth/logout")
    suspend fun logout(@Body request: LogoutBusinessParams): BaseBean<Any>

    @POST("v1/recommend-task/index")
    suspend fun getRecommendTaskList(@Body request: RecommendTaskParams): BaseBean<RecommendTaskListResponse>

    @POST("v1/hall-task/list")
    suspend fun getHallTaskList(@Body request: HallTaskListParams): BaseBean<HallTaskListResponse>

    /**
     * BaseBean<Object> leaves data untyped, so Gson builds maps, lists, strings or Doubles from
     * it. A caller that reads a number out of data gets a Double, never an Integer or Long.
     */
    @POST("v1/shop/operation")
    suspend fun shopOperation(@Body request: CpaShopOperationParams): BaseBean<Any>

    @POST("v1/activitys/main")
    suspend fun getActivityMain(@Body request: ActivityMainParams): BaseBean<ActivityMainResponse>

    @POST("v1/activitys/checkin-report")
    suspend fun reportActivityCheckin(@Body request: ActivityCheckinReportParams): BaseBean<ActivityCheckinReportResponse>

    /**
     * The path string is sent exactly as written, whatever the method name says. Editing its
     * spelling changes which server route is called.
     */
    @POST("v1/activitys/recive")
    suspend fun receiveActivityReward(@Body request: ActivityReceiveRewardParams): BaseBean<ActivityReceiveRewardResponse>

    @POST("v1/activitys/failure-ack")
    suspend fun ackActivityFailure(@Body request: ActivityFailureAckParams): BaseBean<Any>

    @POST("v1/recommend-task/activitys")
    suspend fun getActivityList(@Body request: EmptyBusinessParams): BaseBean<ActivityListResponse>

    /**
     * The chat room list uses the chat-room segment, while the other chat calls use chat/room. A
     * change to the path prefix has to cover both forms.
     */
    @POST("v1/chat-room/list")
    suspend fun getChatRoomList(@Body request: ChatRoomListParams): BaseBean<ChatRoomListResponse>

    @POST("v1/chat/room/detail")
    suspend fun getChatRoomDetail(@Body request: ChatRoomDetailParams): BaseBean<ChatRoomDetailResponse>

    @POST("v1/chat/room/message-list")
    suspend fun getChatRoomMessageList(@Body request: ChatRoomMessageListParams): BaseBean<ChatRoomMessageListResponse>

    @POST("v1/chat/room/mark-read")
    suspend fun markChatRoomRead(@Body request: ChatRoomMarkReadParams): BaseBean<ChatRoomMarkReadResponse>

    @POST("v1/chat/room/create")
    suspend fun createChatRoom(@Body request: ChatRoomCreateParams): BaseBean<ChatRoomCreateResponse>

    @POST("v1/app-version/check")
    suspend fun checkAppVersion(@Body request: AppVersionCheckParams): BaseBean<AppVersionCheckResponse>

    @POST("v1/pay/alipay-order-info")
    suspend fun getAlipayOrderInfo(@Body request: AlipayOrderInfoRequest): BaseBean<String>

    @GET("v1/auth/alipay-auth-info")
    suspend fun getAlipayAuthInfoNew(): BaseBean<String>

    /**
     * Here data is a JSON array. Retrofit reads the full generic type from the method signature,
     * so Gson builds a List<AdSwitchPolicyItem>. If the server sends an object in data, conversion
     * fails and the suspend call throws at the caller instead of returning a BaseBean.
     */
    @POST("v1/ad/switch")
    suspend fun getAdSwitchPolicy(@Body request: AdSwitchParams): BaseBean<List<AdSwitchPolicyItem>>

    @POST("v1/ad/report")
    suspend fun reportAdMediation(@Body request: AdMediationReportParams): BaseBean<Any>

    /**
     * CpaTaskRecordParams is the body for download, install, open and claim, and for the two
     * app-store routes at 371 and 374. Only the path tells these actions apart, so changing that
     * params class changes the request for all six.
     */
    @POST("v1/task/user/download/main")
    suspend fun downloadCpaTask(@Body request: CpaTaskRecordParams): BaseBean<CpaTaskActionResponse>

    @POST("v1/task/user/install/main")
    suspend fun installCpaTask(@Body request: CpaTaskRecordParams): BaseBean<CpaTaskActionResponse>

    @POST("v1/task/user/open/main")
    suspend fun openCpaTask(@Body request: CpaTaskRecordParams): BaseBean<CpaTaskActionResponse>

    @POST("v1/task/user/start/main")
    suspend fun startCpaTask(@Body request: CpaStartTaskParams): BaseBean<CpaTaskActionResponse>

    @POST("v1/task/user/submit/main")
    suspend fun submitCpaTask(@Body request: CpaSubmitAuditParams): BaseBean<CpaTaskActionResponse>

    @POST("v1/task/user/claim/main")
    suspend fun claimCpaReward(@Body request: CpaTaskRecordParams): BaseBean<CpaTaskActionResponse>

    @POST("v1/task/user/give-up/main")
    suspend fun giveUpCpaTask(@Body request: CpaGiveUpParams): BaseBean<CpaTaskActionResponse>

    @POST("v1/task/user/timeout/main")
    suspend fun reportCpaTimeout(@Body request: CpaTimeoutParams): BaseBean<CpaTaskActionResponse>

    @POST("v1/task/user/apply/main")
    suspend fun applyCpaArbitration(@Body request: CpaApplyArbitrationParams): BaseBean<CpaTaskActionResponse>

    @POST("v1/task/task/main")
    suspend fun getCpaTaskDetail(@Body request: CpaTaskDetailParams): BaseBean<CpaTaskDetailResponse>

    /**
     * This method posts the same CpaTaskDetailParams as getCpaTaskDetail, but data comes back as
     * an untyped Gson JsonObject tree. The caller has to read the fields itself, so a renamed or
     * missing server field appears as an absent member at the read site and is never caught during
     * conversion.
     */
    @POST("v1/task/task/preview")
    suspend fun getCpaTaskPreviewRaw(@Body request: CpaTaskDetailParams): BaseBean<JsonObject>

    /**
     * The order list lives under the task/user segment, while urging and claiming at 380 and 383
     * post to my-orders and return untyped data.
     */
    @POST("v1/task/user/mytask/main")
    suspend fun getMyOrderList(@Body request: MyOrderListParams): BaseBean<MyOrderListResponse>

    @POST("v1/task/user/install-app-store/install")
    suspend fun installAppStore(@Body request: CpaTaskRecordParams): BaseBean<CpaTaskActionResponse>

    @POST("v1/task/user/install-app-store/open")
    suspend fun openAppStore(@Body request: CpaTaskRecordParams): BaseBean<CpaTaskActionResponse>

    @POST("v1/task/user/confirm/main")
    suspend fun confirmCpaFailure(@Body request: CpaConfirmFailureParams): BaseBean<CpaTaskActionResponse>

    @POST("v1/my-orders/urge")
    suspend fun urgeMyOrderReview(@Body request: MyOrderUrgeParams): BaseBean<Any>

    @POST("v1/my-orders/claim")
    suspend fun claimMyOrderReward(@Body request: MyOrderClaimParams): BaseBean<Any>

    @POST("v1/notice/summary")
    suspend fun getNoticeSummary(@Body request: EmptyBusinessParams): BaseBean<NoticeSummaryResponse>

    @POST("v1/notice/main")
    suspend fun getNoticeMain(@Body request: EmptyBusinessParams): BaseBean<NoticeMainResponse>

    @POST("v1/notice/list")
    suspend fun getNoticeList(@Body request: NoticeListParams): BaseBean<NoticeListResponse>

    @POST("v1/notice/detail")
    suspend fun getNoticeDetail(@Body request: NoticeDetailParams): BaseBean<NoticeDetailResponse>

    @POST("v1/notice/read")
    suspend fun markNoticeRead(@Body request: NoticeReadParams): BaseBean<NoticeReadResponse>

    @POST("v1/notice/read-all")
    suspend fun markAllNoticeRead(@Body request: EmptyBusinessParams): BaseBean<Any>

    @POST("v1/notice/delete")
    suspend fun deleteNotice(@Body request: NoticeDeleteParams): BaseBean<Any>

    @POST("v1/recognize/main")
    suspend fun recognizeOcr(@Body request: OcrParams): BaseBean<OcrResult>

    @POST("v1/merchant/merchant-shop/main")
    suspend fun getShopIndex(@Body request: EmptyBusinessParams): BaseBean<ShopIndexBean>

    /**
     * This route and getShopManagement at 437 both decode into ShopManagementBean. A field added
     * for one response has to stay optional for the other.
     */
    @POST("v1/merchant/merchant-shop/detail")
    suspend fun getMerchantShopDetail(@Body request: EmptyBusinessParams): BaseBean<ShopManagementBean>

    /**
     * initShop and submitShopAuth at 419 both return InitShopBean, so that class has to fit both
     * responses.
     */
    @POST("v1/merchant/merchant-shop/init-shop")
    suspend fun initShop(@Body request: InitShopParams): BaseBean<InitShopBean>

    @POST("v1/merchant/merchant-shop/submit")
    suspend fun submitShopAuth(@Body request: ShopSubmitParams): BaseBean<InitShopBean>

    @POST("v1/merchant/merchant-shop/update-basic")
    suspend fun updateMerchantShopBasic(@Body request: ShopUpdateBasicParams): BaseBean<ShopUpdateBasicResponse>

    @POST("v1/merchant/shop-recharge/main")
    suspend fun getShopRechargeMain(@Body request: EmptyBusinessParams): BaseBean<ShopRechargeMainBean>

    @POST("v1/merchant/shop-recharge/list")
    suspend fun getShopRechargeList(@Body request: ShopRechargeListParams): BaseBean<ShopRechargeRecordListBean>

    /**
     * Creating a recharge order and syncing its payment are separate calls with separate params
     * and response types. Nothing in this interface links the two, so the caller decides what
     * passes from one to the other. The member purchase at 464 and 467 and the prop purchase at
     * 476 and 479 follow the same create-then-sync-pay pair.
     */
    @POST("v1/merchant/shop-recharge/create")
    suspend fun createRechargeOrder(@Body request: RechargeOrderParams): BaseBean<ShopRechargeCreateOrderResponse>

    @POST("v1/merchant/shop-recharge/sync-pay")
    suspend fun syncShopRechargePay(@Body request: ShopRechargeSyncPayParams): BaseBean<ShopRechargeSyncPayResponse>

    @POST("v1/shop/management")
    suspend fun getShopManagement(@Body request: EmptyBusinessParams): BaseBean<ShopManagementBean>

    @POST("v1/shop/update")
    suspend fun updateShopInfo(@Body request: ShopUpdateParams): BaseBean<Any>

    @POST("v1/upload/image")
    suspend fun uploadImage(@Body request: EmptyBusinessParams): BaseBean<UploadImageBean>

    @POST("v1/merchant/task/business-category/main")
    suspend fun getTaskCategories(@Body request: EmptyBusinessParams): BaseBean<TaskCategoryBean>

    @POST("v1/merchant/task/item/create")
    suspend fun createPublishAdItem(@Body request: PublishAdItemParams): BaseBean<PublishAdItemResponse>

    @POST("v1/merchant/task/item/search")
    suspend fun searchProjects(@Body request: ProjectSearchParams): BaseBean<ProjectSearchBean>

    @POST("v1/merchant/my-item-apply-center/main")
    suspend fun getArbitrationList(@Body request: ArbitrationListParams): BaseBean<ArbitrationListResponse>

    @POST("v1/merchant/my-item-center/main")
    suspend fun getTaskManageList(@Body request: TaskManageParams): BaseBean<TaskManageListResponse>

    @POST("v1/merchant/my-member-center/main")
    suspend fun getMemberCenterMain(@Body request: EmptyBusinessParams): BaseBean<MemberCenterMainBean>

    @POST("v1/merchant/my-member-buy/main")
    suspend fun createMemberOrder(@Body request: MemberBuyOrderParams): BaseBean<MemberBuyOrderResponse>

    @POST("v1/merchant/my-member-buy/sync-pay")
    suspend fun syncMemberBuyPay(@Body request: MemberSyncPayParams): BaseBean<MemberSyncPayResponse>

    @POST("v1/merchant/my-member-buy/list")
    suspend fun getMemberPurchaseRecords(@Body request: MemberPurchaseRecordParams): BaseBean<MemberPurchaseRecordListBean>

    @POST("v1/merchant/prop-center/main")
    suspend fun getPropCenter(@Body request: EmptyBusinessParams): BaseBean<PropCenterBean>

    @POST("v1/merchant/prop-center/buy")
    suspend fun buyProp(@Body request: PropCenterBuyOrderParams): BaseBean<PropCenterBuyOrderResponse>

    @POST("v1/merchant/prop-center/sync-pay")
    suspend fun syncPropCenterPay(@Body request: PropCenterSyncPayParams): BaseBean<PropCenterSyncPayResponse>

    @POST("v1/merchant/prop-center/buy-list")
    suspend fun getPurchaseRecords(@Body request: PurchaseRecordParams): BaseBean<PurchaseRecordListBean>

    @POST("v1/merchant/shop-wallet/list-condition")
    suspend fun getShopWalletConditions(@Body request: EmptyBusinessParams = EmptyBusinessParams()): BaseBean<ShopWalletConditionBean>

    @POST("v1/merchant/shop-wallet/list")
    suspend fun getShopWalletList(@Body request: ShopWalletChangeListParams): BaseBean<ShopWalletChangeListResponse>

    @POST("v1/merchant/task/task/save")
    suspend fun savePublishTask(@Body request: PublishTaskSaveParams): BaseBean<PublishTaskSaveResponse>

    @POST("v1/merchant/task/flow/main")
    suspend fun getPublishTaskFlow(@Body request: PublishTaskFlowParams): BaseBean<PublishTaskFlowResponse>

    @POST("v1/merchant/task/step/save")
    suspend fun savePublishTaskStep(@Body request: PublishTaskStepSaveParams): BaseBean<PublishTaskStepSaveResponse>

    @POST("v1/merchant/task/config/main")
    suspend fun getPublishTaskConfig(@Body request: EmptyBusinessParams): BaseBean<PublishTaskConfigResponse>

    @POST("v1/merchant/task/step/delete")
    suspend fun deletePublishTaskStep(@Body request: PublishTaskStepDeleteParams): BaseBean<PublishTaskStepDeleteResponse>

    @POST("v1/merchant/task/step/sortall")
    suspend fun sortPublishTaskSteps(@Body request: PublishTaskStepSortAllParams): BaseBean<PublishTaskStepSortAllResponse>

    @POST("v1/merchant/task/step/config/main")
    suspend fun getPublishTaskStepConfig(@Body request: PublishTaskStepConfigParams): BaseBean<PublishTaskStepConfigResponse>

    @POST("v1/merchant/task/submit/pre")
    suspend fun getPublishTaskSubmitPreview(@Body request: PublishTaskSubmitPreviewParams): BaseBean<PublishTaskSubmitPreviewResponse>

    @POST("v1/merchant/task/pause/main")
    suspend fun pauseTask(@Body request: TaskPauseParams): BaseBean<Any>

    /**
     * The pause preview and the pause action at 515 are separate routes with separate params
     * types. The offline pair at 524 and 521 is built the same way, and both previews decode into
     * the shared TaskActionPreviewResponse.
     */
    @POST("v1/merchant/task/pause/preview")
    suspend fun previewPauseTask(@Body request: TaskPausePreviewParams): BaseBean<TaskActionPreviewResponse>

    @POST("v1/merchant/task/item/offline")
    suspend fun offlineTaskItem(@Body request: TaskItemOfflineParams): BaseBean<Any>

    @POST("v1/merchant/task/item/offline-preview")
    suspend fun previewOfflineTaskItem(@Body request: TaskItemOfflinePreviewParams): BaseBean<TaskActionPreviewResponse>

    @POST("v1/merchant/task/submit/main")
    suspend fun submitPublishTask(@Body request: PublishTaskSubmitParams): BaseBean<PublishTaskSubmitResponse>

    /**
     * The add-price preview and the submit at 533 take different params types. The add-count pair
     * at 536 and 539 also uses two types, and both submits return TaskSubmitActionResult.
     */
    @POST("v1/merchant/task/add-price/pre")
    suspend fun previewTaskAddPrice(@Body request: TaskAddPricePreviewParams): BaseBean<TaskAddPricePreviewResponse>

    @POST("v1/merchant/task/add-price/submit")
    suspend fun submitTaskAddPrice(@Body request: TaskAddPriceParams): BaseBean<TaskSubmitActionResult>

    @POST("v1/merchant/task/add-count/pre")
    suspend fun previewTaskAddQuantity(@Body request: TaskAddQuantityPreviewParams): BaseBean<TaskAddQuantityPreviewResponse>

    @POST("v1/merchant/task/add-count/submit")
    suspend fun addTaskQuantity(@Body request: TaskAddQuantityParams): BaseBean<TaskSubmitActionResult>

    @POST("v1/merchant/task/prop-strategy/save")
    suspend fun saveTaskPropStrategy(@Body request: TaskPropStrategySaveParams): BaseBean<TaskPropStrategySaveResult>

    /**
     * The prop strategy calls use one segment for three actions: the preview, the save at 542 and
     * the prop use at 548. Each has its own params and result type.
     */
    @POST("v1/merchant/task/prop-strategy/pre")
    suspend fun previewTaskPropStrategy(@Body request: TaskPropStrategyPreviewParams): BaseBean<TaskPropStrategyPreviewResponse>

    @POST("v1/merchant/task/prop-strategy/use")
    suspend fun useProp(@Body request: UsePropParams): BaseBean<TaskPropUseResult>

    /**
     * Putting a whole task online and putting a single item online at 554 use different params
     * types but share TaskOnlineResult.
     */
    @POST("v1/merchant/task/task/online")
    suspend fun onlineTaskMain(@Body request: TaskTaskOnlineParams): BaseBean<TaskOnlineResult>

    @POST("v1/merchant/task/item/online")
    suspend fun onlineTaskItem(@Body request: TaskItemOnlineParams): BaseBean<TaskOnlineResult>

    /**
     * The merchant audit routes at 557 and 560 return untyped data. The task/merchant process
     * routes at 563 and 566 return typed responses. These are two separate families of endpoints
     * with their own params, and they are not interchangeable.
     */
    @POST("v1/merchant/audit/action")
    suspend fun auditAction(@Body request: AuditActionParams): BaseBean<Any>

    @POST("v1/merchant/audit/batch-action")
    suspend fun batchAuditAction(@Body request: BatchAuditParams): BaseBean<Any>

    @POST("v1/task/merchant/process/main")
    suspend fun merchantProcessAudit(@Body request: MerchantProcessAuditParams): BaseBean<MerchantProcessAuditResponse>

    @POST("v1/task/merchant/batch-process/main")
    suspend fun merchantBatchProcessAudit(@Body request: MerchantBatchProcessAuditParams): BaseBean<MerchantBatchProcessAuditResponse>

    @POST("v1/merchant/task-process-center/main")
    suspend fun getAuditCenterList(@Body request: TaskProcessCenterParams): BaseBean<TaskProcessCenterResponse>

    @POST("v1/merchant/task-process-list/main")
    suspend fun getTaskAuditList(@Body request: TaskProcessListParams): BaseBean<TaskProcessListResponse>

    @POST("v1/merchant/encash/main")
    suspend fun getMerchantEncashMain(@Body request: ShopWithdrawMainParams): BaseBean<ShopWithdrawMainNewBean>

    @POST("v1/merchant/encash/list")
    suspend fun getMerchantEncashList(@Body request: ShopWithdrawRecordListParams): BaseBean<ShopWithdrawRecordListResponse>

    @POST("v1/merchant/encash/submit")
    suspend fun submitMerchantEncash(@Body request: ShopWithdrawSubmitParams): BaseBean<ShopWithdrawSubmitResult>

    /**
     * As with other routes here, the path literal is matched as written and is independent of the
     * method name.
     */
    @POST("v1/merchant/funs/main")
    suspend fun getMerchantFansMain(@Body request: MerchantFansMainParams): BaseBean<MerchantFansMainResponse>

    /**
     * getAccountSettingInfo and getAccountMain at 593 post to different routes but decode into the
     * same AccountSettingInfo class.
     */
    @POST("v1/user/account-setting")
    suspend fun getAccountSettingInfo(@Body request: EmptyBusinessParams = EmptyBusinessParams()): BaseBean<AccountSettingInfo>

    @POST("v1/user/account/balance-options")
    suspend fun getAccountBalanceOptions(@Body request: EmptyBusinessParams = EmptyBusinessParams()): BaseBean<AccountBalanceOptionsResponse>

    @POST("v1/user/account/main")
    suspend fun getAccountMain(@Body request: EmptyBusinessParams): BaseBean<AccountSettingInfo>

    @POST("v1/user/account/balance-list")
    suspend fun getAccountBalanceList(@Body request: AccountBalanceListParams): BaseBean<AccountBalanceListResponse>

    @POST("v1/user/account/get-avatar-list")
    suspend fun getAvatarList(@Body request: EmptyBusinessParams = EmptyBusinessParams()): BaseBean<AvatarListResponse>

    @POST("v1/user/change-nickname")
    suspend fun changeNickname(@Body request: ChangeNicknameParams): BaseBean<Any>

    @POST("v1/user/change-avatar")
    suspend fun changeAvatar(@Body request: ChangeAvatarParams): BaseBean<Any>

    @POST("v1/user/change-phone")
    suspend fun changePhone(@Body request: ChangePhoneParams): BaseBean<Any>

    /**
     * This call and sendSmsMessage at 614 both take SendSmsParams but post to different routes.
     * The params type alone does not determine which endpoint a caller reaches.
     */
    @POST("v1/user/send-sms")
    suspend fun sendSmsCode(@Body request: SendSmsParams): BaseBean<Any>

    @POST("v1/message/main")
    suspend fun sendSmsMessage(@Body request: SendSmsParams): BaseBean<Any>

    @POST("v1/user/bind-alipay")
    suspend fun bindAlipay(@Body request: AlipayBindParams): BaseBean<Any>

    @POST("v1/user/account/wechat")
    suspend fun bindWechat(@Body request: WechatBindParams): BaseBean<WechatAuthResult>

    @POST("v1/user/account/update-account")
    suspend fun updateAccount(@Body request: UpdateAccountParams): BaseBean<UpdateAccountResult>

    @POST("v1/user/account/realname-auth-status")
    suspend fun getRealNameAuthStatus(@Body request: EmptyBusinessParams): BaseBean<RealNameAuthStatusBean>

    @POST("v1/user/account/realname-auth")
    suspend fun submitRealNameAuth(@Body request: RealNameAuthParams): BaseBean<Any>

    @POST("v1/user/realname-verify")
    suspend fun submitRealNameVerify(@Body request: RealNameVerifyParams): BaseBean<Any>

    @POST("v1/my-module/index")
    suspend fun getMineIndex(@Body request: EmptyBusinessParams): BaseBean<MineIndexBean>

    @POST("v1/userdata/follow/list")
    suspend fun getMyFollowersList(@Body request: MyFollowersListParams): BaseBean<MyFollowersListResponse>

    /**
     * User cash-out uses the user/encash routes, at 641, 662 and 665. Merchant cash-out uses
     * merchant/encash at 575 to 581, and each side has its own params and result types.
     */
    @POST("v1/user/encash/list")
    suspend fun getUserEncashList(@Body request: WithdrawRecordListParams): BaseBean<WithdrawRecordListResponse>

    @POST("v1/invite/main")
    suspend fun getInviteMain(@Body request: EmptyBusinessParams): BaseBean<InviteStatsBean>

    /**
     * data is expected to be a JSON array here. The generic List<RewardRecord> is read from the
     * signature, and anything other than an array fails conversion.
     */
    @POST("v1/my-invite/rewards")
    suspend fun getRewardList(@Body request: EmptyBusinessParams): BaseBean<List<RewardRecord>>

    @POST("v1/invite/my-list")
    suspend fun getInviteMyList(@Body request: InviteMyListParams): BaseBean<InviteMyListResponse>

    @POST("v1/invite/share")
    suspend fun getInviteShare(@Body request: InviteShareParams): BaseBean<InviteShareBean>

    @POST("v1/invite/bind-pre")
    suspend fun getInviteBindPre(@Body request: InviteBindPreParams): BaseBean<InviteBindPreInfo>

    @POST("v1/invite/bind")
    suspend fun bindInviteMaster(@Body request: InviteBindParams): BaseBean<InviteBindResult>

    @POST("v1/user/encash/main")
    suspend fun getUserEncashMain(@Body request: WithdrawCenterParams): BaseBean<WithdrawInfoBean>

    @POST("v1/user/encash/submit")
    suspend fun submitUserEncash(@Body request: WithdrawSubmitParams): BaseBean<WithdrawSubmitResult>

    @POST("v1/credit/detail")
    suspend fun getCreditScoreDetail(@Body request: EmptyBusinessParams): BaseBean<CreditScoreDetailBean>

    /**
     * Like getRewardList at 647, this call expects a JSON array in data. It decodes that array
     * into a List<CreditScoreRecordBean>.
     */
    @POST("v1/credit/records")
    suspend fun getCreditScoreRecords(@Body request: CreditRecordParams): BaseBean<List<CreditScoreRecordBean>>

    @POST("v1/report-feedback/main")
    suspend fun getReportFeedbackMain(@Body request: EmptyBusinessParams): BaseBean<ReportFeedbackMainResponse>

    @POST("v1/report-feedback/submit")
    suspend fun submitReportFeedback(@Body request: ReportFeedbackSubmitParams): BaseBean<ReportFeedbackSubmitResponse>

    @POST("v1/violation-appeal/submit")
    suspend fun submitViolationAppeal(@Body request: ViolationAppealSubmitParams): BaseBean<ViolationAppealSubmitResponse>

    @POST("v1/violation-appeal/list")
    suspend fun getViolationAppealList(@Body request: ViolationListParams): BaseBean<ViolationListResponse>
}
