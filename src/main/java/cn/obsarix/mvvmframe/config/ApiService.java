package cn.obsarix.mvvmframe.config;

import cn.obsarix.mvvmframe.bean.activity.ActivityCheckinReportParams;
import cn.obsarix.mvvmframe.bean.activity.ActivityCheckinReportResponse;
import cn.obsarix.mvvmframe.bean.activity.ActivityFailureAckParams;
import cn.obsarix.mvvmframe.bean.activity.ActivityMainParams;
import cn.obsarix.mvvmframe.bean.activity.ActivityMainResponse;
import cn.obsarix.mvvmframe.bean.activity.ActivityReceiveRewardParams;
import cn.obsarix.mvvmframe.bean.activity.ActivityReceiveRewardResponse;
import cn.obsarix.mvvmframe.bean.ad.AdMediationReportParams;
import cn.obsarix.mvvmframe.bean.ad.AdSwitchParams;
import cn.obsarix.mvvmframe.bean.ad.AdSwitchPolicyItem;
import cn.obsarix.mvvmframe.bean.app.AppVersionCheckParams;
import cn.obsarix.mvvmframe.bean.app.AppVersionCheckResponse;
import cn.obsarix.mvvmframe.bean.cpa.CpaApplyArbitrationParams;
import cn.obsarix.mvvmframe.bean.cpa.CpaConfirmFailureParams;
import cn.obsarix.mvvmframe.bean.cpa.CpaGiveUpParams;
import cn.obsarix.mvvmframe.bean.cpa.CpaShopOperationParams;
import cn.obsarix.mvvmframe.bean.cpa.CpaStartTaskParams;
import cn.obsarix.mvvmframe.bean.cpa.CpaSubmitAuditParams;
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskActionResponse;
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailParams;
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskDetailResponse;
import cn.obsarix.mvvmframe.bean.cpa.CpaTaskRecordParams;
import cn.obsarix.mvvmframe.bean.cpa.CpaTimeoutParams;
import cn.obsarix.mvvmframe.bean.hall.HallTaskListParams;
import cn.obsarix.mvvmframe.bean.hall.HallTaskListResponse;
import cn.obsarix.mvvmframe.bean.home.ActivityListResponse;
import cn.obsarix.mvvmframe.bean.home.RecommendTaskListResponse;
import cn.obsarix.mvvmframe.bean.home.RecommendTaskParams;
import cn.obsarix.mvvmframe.bean.login.AlipayLoginRequest;
import cn.obsarix.mvvmframe.bean.login.AlipayOrderInfoRequest;
import cn.obsarix.mvvmframe.bean.login.AppListSyncBusinessParams;
import cn.obsarix.mvvmframe.bean.login.AppListSyncData;
import cn.obsarix.mvvmframe.bean.login.LoginBusinessParams;
import cn.obsarix.mvvmframe.bean.login.LoginConfigResponse;
import cn.obsarix.mvvmframe.bean.login.LoginResponse;
import cn.obsarix.mvvmframe.bean.login.LogoutBusinessParams;
import cn.obsarix.mvvmframe.bean.login.OneKeyLoginRequest;
import cn.obsarix.mvvmframe.bean.login.RefreshTokenBusinessParams;
import cn.obsarix.mvvmframe.bean.login.RefreshTokenResponse;
import cn.obsarix.mvvmframe.bean.login.SendSmsBusinessParams;
import cn.obsarix.mvvmframe.bean.login.SendSmsRequestOld;
import cn.obsarix.mvvmframe.bean.login.SmsLoginRequest;
import cn.obsarix.mvvmframe.bean.login.WechatLoginRequest;
import cn.obsarix.mvvmframe.bean.member.MemberBuyOrderParams;
import cn.obsarix.mvvmframe.bean.member.MemberBuyOrderResponse;
import cn.obsarix.mvvmframe.bean.member.MemberCenterMainBean;
import cn.obsarix.mvvmframe.bean.member.MemberPurchaseRecordListBean;
import cn.obsarix.mvvmframe.bean.member.MemberPurchaseRecordParams;
import cn.obsarix.mvvmframe.bean.member.MemberSyncPayParams;
import cn.obsarix.mvvmframe.bean.member.MemberSyncPayResponse;
import cn.obsarix.mvvmframe.bean.message.ChatRoomCreateParams;
import cn.obsarix.mvvmframe.bean.message.ChatRoomCreateResponse;
import cn.obsarix.mvvmframe.bean.message.ChatRoomDetailParams;
import cn.obsarix.mvvmframe.bean.message.ChatRoomDetailResponse;
import cn.obsarix.mvvmframe.bean.message.ChatRoomListParams;
import cn.obsarix.mvvmframe.bean.message.ChatRoomListResponse;
import cn.obsarix.mvvmframe.bean.message.ChatRoomMarkReadParams;
import cn.obsarix.mvvmframe.bean.message.ChatRoomMarkReadResponse;
import cn.obsarix.mvvmframe.bean.message.ChatRoomMessageListParams;
import cn.obsarix.mvvmframe.bean.message.ChatRoomMessageListResponse;
import cn.obsarix.mvvmframe.bean.message.NoticeDeleteParams;
import cn.obsarix.mvvmframe.bean.message.NoticeDetailParams;
import cn.obsarix.mvvmframe.bean.message.NoticeDetailResponse;
import cn.obsarix.mvvmframe.bean.message.NoticeListParams;
import cn.obsarix.mvvmframe.bean.message.NoticeListResponse;
import cn.obsarix.mvvmframe.bean.message.NoticeMainResponse;
import cn.obsarix.mvvmframe.bean.message.NoticeReadParams;
import cn.obsarix.mvvmframe.bean.message.NoticeReadResponse;
import cn.obsarix.mvvmframe.bean.message.NoticeSummaryResponse;
import cn.obsarix.mvvmframe.bean.mine.AccountBalanceListParams;
import cn.obsarix.mvvmframe.bean.mine.AccountBalanceListResponse;
import cn.obsarix.mvvmframe.bean.mine.AccountBalanceOptionsResponse;
import cn.obsarix.mvvmframe.bean.mine.AccountSettingInfo;
import cn.obsarix.mvvmframe.bean.mine.AlipayBindParams;
import cn.obsarix.mvvmframe.bean.mine.AvatarListResponse;
import cn.obsarix.mvvmframe.bean.mine.ChangeAvatarParams;
import cn.obsarix.mvvmframe.bean.mine.ChangeNicknameParams;
import cn.obsarix.mvvmframe.bean.mine.ChangePhoneParams;
import cn.obsarix.mvvmframe.bean.mine.CreditRecordParams;
import cn.obsarix.mvvmframe.bean.mine.CreditScoreDetailBean;
import cn.obsarix.mvvmframe.bean.mine.CreditScoreRecordBean;
import cn.obsarix.mvvmframe.bean.mine.InviteBindParams;
import cn.obsarix.mvvmframe.bean.mine.InviteBindPreInfo;
import cn.obsarix.mvvmframe.bean.mine.InviteBindPreParams;
import cn.obsarix.mvvmframe.bean.mine.InviteBindResult;
import cn.obsarix.mvvmframe.bean.mine.InviteMyListParams;
import cn.obsarix.mvvmframe.bean.mine.InviteMyListResponse;
import cn.obsarix.mvvmframe.bean.mine.InviteShareBean;
import cn.obsarix.mvvmframe.bean.mine.InviteShareParams;
import cn.obsarix.mvvmframe.bean.mine.InviteStatsBean;
import cn.obsarix.mvvmframe.bean.mine.MerchantFansMainParams;
import cn.obsarix.mvvmframe.bean.mine.MerchantFansMainResponse;
import cn.obsarix.mvvmframe.bean.mine.MineIndexBean;
import cn.obsarix.mvvmframe.bean.mine.MyFollowersListParams;
import cn.obsarix.mvvmframe.bean.mine.MyFollowersListResponse;
import cn.obsarix.mvvmframe.bean.mine.MyOrderClaimParams;
import cn.obsarix.mvvmframe.bean.mine.MyOrderListParams;
import cn.obsarix.mvvmframe.bean.mine.MyOrderListResponse;
import cn.obsarix.mvvmframe.bean.mine.MyOrderUrgeParams;
import cn.obsarix.mvvmframe.bean.mine.RealNameAuthParams;
import cn.obsarix.mvvmframe.bean.mine.RealNameAuthStatusBean;
import cn.obsarix.mvvmframe.bean.mine.RealNameVerifyParams;
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackMainResponse;
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackSubmitParams;
import cn.obsarix.mvvmframe.bean.mine.ReportFeedbackSubmitResponse;
import cn.obsarix.mvvmframe.bean.mine.RewardRecord;
import cn.obsarix.mvvmframe.bean.mine.UpdateAccountParams;
import cn.obsarix.mvvmframe.bean.mine.UpdateAccountResult;
import cn.obsarix.mvvmframe.bean.mine.WechatAuthResult;
import cn.obsarix.mvvmframe.bean.mine.WechatBindParams;
import cn.obsarix.mvvmframe.bean.ocr.OcrParams;
import cn.obsarix.mvvmframe.bean.ocr.OcrResult;
import cn.obsarix.mvvmframe.bean.shop.ArbitrationListParams;
import cn.obsarix.mvvmframe.bean.shop.ArbitrationListResponse;
import cn.obsarix.mvvmframe.bean.shop.AuditActionParams;
import cn.obsarix.mvvmframe.bean.shop.BatchAuditParams;
import cn.obsarix.mvvmframe.bean.shop.InitShopBean;
import cn.obsarix.mvvmframe.bean.shop.InitShopParams;
import cn.obsarix.mvvmframe.bean.shop.MerchantBatchProcessAuditParams;
import cn.obsarix.mvvmframe.bean.shop.MerchantBatchProcessAuditResponse;
import cn.obsarix.mvvmframe.bean.shop.MerchantProcessAuditParams;
import cn.obsarix.mvvmframe.bean.shop.MerchantProcessAuditResponse;
import cn.obsarix.mvvmframe.bean.shop.ProjectSearchBean;
import cn.obsarix.mvvmframe.bean.shop.ProjectSearchParams;
import cn.obsarix.mvvmframe.bean.shop.PropCenterBean;
import cn.obsarix.mvvmframe.bean.shop.PropCenterBuyOrderParams;
import cn.obsarix.mvvmframe.bean.shop.PropCenterBuyOrderResponse;
import cn.obsarix.mvvmframe.bean.shop.PropCenterSyncPayParams;
import cn.obsarix.mvvmframe.bean.shop.PropCenterSyncPayResponse;
import cn.obsarix.mvvmframe.bean.shop.PublishAdItemParams;
import cn.obsarix.mvvmframe.bean.shop.PublishAdItemResponse;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskConfigResponse;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskFlowParams;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskFlowResponse;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSaveParams;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSaveResponse;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepConfigParams;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepConfigResponse;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepDeleteParams;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepDeleteResponse;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepSaveParams;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepSaveResponse;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepSortAllParams;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskStepSortAllResponse;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSubmitParams;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSubmitPreviewParams;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSubmitPreviewResponse;
import cn.obsarix.mvvmframe.bean.shop.PublishTaskSubmitResponse;
import cn.obsarix.mvvmframe.bean.shop.PurchaseRecordListBean;
import cn.obsarix.mvvmframe.bean.shop.PurchaseRecordParams;
import cn.obsarix.mvvmframe.bean.shop.RechargeOrderParams;
import cn.obsarix.mvvmframe.bean.shop.SendSmsParams;
import cn.obsarix.mvvmframe.bean.shop.ShopIndexBean;
import cn.obsarix.mvvmframe.bean.shop.ShopManagementBean;
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeCreateOrderResponse;
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeListParams;
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeMainBean;
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeRecordListBean;
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeSyncPayParams;
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeSyncPayResponse;
import cn.obsarix.mvvmframe.bean.shop.ShopSubmitParams;
import cn.obsarix.mvvmframe.bean.shop.ShopUpdateBasicParams;
import cn.obsarix.mvvmframe.bean.shop.ShopUpdateBasicResponse;
import cn.obsarix.mvvmframe.bean.shop.ShopUpdateParams;
import cn.obsarix.mvvmframe.bean.shop.ShopWalletChangeListParams;
import cn.obsarix.mvvmframe.bean.shop.ShopWalletChangeListResponse;
import cn.obsarix.mvvmframe.bean.shop.ShopWalletConditionBean;
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawMainNewBean;
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawMainParams;
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawRecordListParams;
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawRecordListResponse;
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawSubmitParams;
import cn.obsarix.mvvmframe.bean.shop.ShopWithdrawSubmitResult;
import cn.obsarix.mvvmframe.bean.shop.TaskActionPreviewResponse;
import cn.obsarix.mvvmframe.bean.shop.TaskAddPriceParams;
import cn.obsarix.mvvmframe.bean.shop.TaskAddPricePreviewParams;
import cn.obsarix.mvvmframe.bean.shop.TaskAddPricePreviewResponse;
import cn.obsarix.mvvmframe.bean.shop.TaskAddQuantityParams;
import cn.obsarix.mvvmframe.bean.shop.TaskAddQuantityPreviewParams;
import cn.obsarix.mvvmframe.bean.shop.TaskAddQuantityPreviewResponse;
import cn.obsarix.mvvmframe.bean.shop.TaskCategoryBean;
import cn.obsarix.mvvmframe.bean.shop.TaskItemOfflineParams;
import cn.obsarix.mvvmframe.bean.shop.TaskItemOfflinePreviewParams;
import cn.obsarix.mvvmframe.bean.shop.TaskItemOnlineParams;
import cn.obsarix.mvvmframe.bean.shop.TaskManageListResponse;
import cn.obsarix.mvvmframe.bean.shop.TaskManageParams;
import cn.obsarix.mvvmframe.bean.shop.TaskOnlineResult;
import cn.obsarix.mvvmframe.bean.shop.TaskPauseParams;
import cn.obsarix.mvvmframe.bean.shop.TaskPausePreviewParams;
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterParams;
import cn.obsarix.mvvmframe.bean.shop.TaskProcessCenterResponse;
import cn.obsarix.mvvmframe.bean.shop.TaskProcessListParams;
import cn.obsarix.mvvmframe.bean.shop.TaskProcessListResponse;
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategyPreviewParams;
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategyPreviewResponse;
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategySaveParams;
import cn.obsarix.mvvmframe.bean.shop.TaskPropStrategySaveResult;
import cn.obsarix.mvvmframe.bean.shop.TaskPropUseResult;
import cn.obsarix.mvvmframe.bean.shop.TaskSubmitActionResult;
import cn.obsarix.mvvmframe.bean.shop.TaskTaskOnlineParams;
import cn.obsarix.mvvmframe.bean.shop.UploadImageBean;
import cn.obsarix.mvvmframe.bean.shop.UsePropParams;
import cn.obsarix.mvvmframe.bean.shop.ViolationAppealSubmitParams;
import cn.obsarix.mvvmframe.bean.shop.ViolationAppealSubmitResponse;
import cn.obsarix.mvvmframe.bean.shop.ViolationListParams;
import cn.obsarix.mvvmframe.bean.shop.ViolationListResponse;
import cn.obsarix.mvvmframe.bean.upload.UploadCredentialParams;
import cn.obsarix.mvvmframe.bean.upload.UploadCredentialResponse;
import cn.obsarix.mvvmframe.bean.upload.UploadMainParams;
import cn.obsarix.mvvmframe.bean.upload.UploadMainResponse;
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawCenterParams;
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawInfoBean;
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawRecordListParams;
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawRecordListResponse;
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawSubmitParams;
import cn.obsarix.mvvmframe.bean.withdraw.WithdrawSubmitResult;
import cn.obsarix.mvvmframe.config.http.EmptyBusinessParams;
import cn.obsarix.mvvmframe.config.status.BaseBean;

import com.google.gson.JsonObject;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 接口服务
 *
 */
public interface ApiService {

    /**
     * Kotlin callers use every method here as a suspend function: the last parameter is a
     * Continuation and the return type is Object. Retrofit treats a call as suspending only when
     * the Continuation is the final parameter, so new endpoints must keep it last and add nothing
     * after it. The Object result is either the decoded BaseBean or the coroutine-suspended
     * marker, so Java code cannot cast it straight to BaseBean. Paths have no leading slash, so
     * Retrofit resolves them against the base URL including its path; adding a leading slash would
     * resolve them from the host root.
     */
    @POST("v1/upload/main")
    Object uploadByBase64(@Body UploadMainParams request, Continuation<? super BaseBean<UploadMainResponse>> continuation);

    @POST("v1/upload/credential")
    Object getUploadCredential(@Body UploadCredentialParams request, Continuation<? super BaseBean<UploadCredentialResponse>> continuation);

    @POST("v1/auth/app-list-sync")
    Object syncAppList(@Body AppListSyncBusinessParams request, Continuation<? super BaseBean<AppListSyncData>> continuation);

    /**
     * This method and the one at 611 are both named sendSmsCode and differ only in parameter type.
     * SendSmsBusinessParams goes to v1/auth/send-message and SendSmsParams goes to
     * v1/user/send-sms. Java picks the route from the static type of the argument, so passing the
     * wrong params class quietly calls the other endpoint. A bare null argument will not compile
     * until it is cast to one of the two types.
     */
    @POST("v1/auth/send-message")
    Object sendSmsCode(@Body SendSmsBusinessParams request, Continuation<? super BaseBean<Object>> continuation);

    /**
     * Endpoints that need no input from the caller still declare an EmptyBusinessParams body, so
     * every POST here serializes its body the same way. Removing the parameter would change the
     * request body Retrofit sends for that route.
     */
    @POST("v1/auth/login-method")
    Object getLoginConfig(@Body EmptyBusinessParams request, Continuation<? super BaseBean<LoginConfigResponse>> continuation);

    @POST("v1/auth/loginnew")
    Object login(@Body LoginBusinessParams request, Continuation<? super BaseBean<LoginResponse>> continuation);

    @POST("v1/auth/token-refresh")
    Object refreshToken(@Body RefreshTokenBusinessParams request, Continuation<? super BaseBean<RefreshTokenResponse>> continuation);
    //============ Login (old API) ============
    @POST("user/oneKeyLogin")
    Object oneKeyLogin(@Body OneKeyLoginRequest request, Continuation<? super BaseBean<LoginResponse>> continuation);

    /**
     * The old login routes carry no v1 prefix and use their own request types. They still decode
     * into the same LoginResponse as login at 254, so that class has to fit both kinds of
     * response.
     */
    @POST("user/smsLogin")
    Object smsLogin(@Body SmsLoginRequest request, Continuation<? super BaseBean<LoginResponse>> continuation);

    @POST("user/wechatLogin")
    Object wechatLogin(@Body WechatLoginRequest request, Continuation<? super BaseBean<LoginResponse>> continuation);

    @POST("user/alipayLogin")
    Object alipayLogin(@Body AlipayLoginRequest request, Continuation<? super BaseBean<LoginResponse>> continuation);

    @POST("user/sendSmsCode")
    Object sendSmsCodeOld(@Body SendSmsRequestOld request, Continuation<? super BaseBean<Object>> continuation);

    @GET("user/getAlipayAuthInfo")
    Object getAlipayAuthInfo(Continuation<? super BaseBean<String>> continuation);

    @POST("v1/auth/logout")
    Object logout(@Body LogoutBusinessParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/recommend-task/index")
    Object getRecommendTaskList(@Body RecommendTaskParams request, Continuation<? super BaseBean<RecommendTaskListResponse>> continuation);

    @POST("v1/hall-task/list")
    Object getHallTaskList(@Body HallTaskListParams request, Continuation<? super BaseBean<HallTaskListResponse>> continuation);

    /**
     * BaseBean<Object> leaves data untyped, so Gson builds maps, lists, strings or Doubles from
     * it. A caller that reads a number out of data gets a Double, never an Integer or Long.
     */
    @POST("v1/shop/operation")
    Object shopOperation(@Body CpaShopOperationParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/activitys/main")
    Object getActivityMain(@Body ActivityMainParams request, Continuation<? super BaseBean<ActivityMainResponse>> continuation);

    @POST("v1/activitys/checkin-report")
    Object reportActivityCheckin(@Body ActivityCheckinReportParams request, Continuation<? super BaseBean<ActivityCheckinReportResponse>> continuation);

    /**
     * The path string is sent exactly as written, whatever the method name says. Editing its
     * spelling changes which server route is called.
     */
    @POST("v1/activitys/recive")
    Object receiveActivityReward(@Body ActivityReceiveRewardParams request, Continuation<? super BaseBean<ActivityReceiveRewardResponse>> continuation);

    @POST("v1/activitys/failure-ack")
    Object ackActivityFailure(@Body ActivityFailureAckParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/recommend-task/activitys")
    Object getActivityList(@Body EmptyBusinessParams request, Continuation<? super BaseBean<ActivityListResponse>> continuation);

    /**
     * The chat room list uses the chat-room segment, while the other chat calls use chat/room. A
     * change to the path prefix has to cover both forms.
     */
    @POST("v1/chat-room/list")
    Object getChatRoomList(@Body ChatRoomListParams request, Continuation<? super BaseBean<ChatRoomListResponse>> continuation);

    @POST("v1/chat/room/detail")
    Object getChatRoomDetail(@Body ChatRoomDetailParams request, Continuation<? super BaseBean<ChatRoomDetailResponse>> continuation);

    @POST("v1/chat/room/message-list")
    Object getChatRoomMessageList(@Body ChatRoomMessageListParams request, Continuation<? super BaseBean<ChatRoomMessageListResponse>> continuation);

    @POST("v1/chat/room/mark-read")
    Object markChatRoomRead(@Body ChatRoomMarkReadParams request, Continuation<? super BaseBean<ChatRoomMarkReadResponse>> continuation);

    @POST("v1/chat/room/create")
    Object createChatRoom(@Body ChatRoomCreateParams request, Continuation<? super BaseBean<ChatRoomCreateResponse>> continuation);

    @POST("v1/app-version/check")
    Object checkAppVersion(@Body AppVersionCheckParams request, Continuation<? super BaseBean<AppVersionCheckResponse>> continuation);

    @POST("v1/pay/alipay-order-info")
    Object getAlipayOrderInfo(@Body AlipayOrderInfoRequest request, Continuation<? super BaseBean<String>> continuation);

    @GET("v1/auth/alipay-auth-info")
    Object getAlipayAuthInfoNew(Continuation<? super BaseBean<String>> continuation);

    /**
     * Here data is a JSON array. Retrofit reads the full generic type from the method signature,
     * so Gson builds a List<AdSwitchPolicyItem>. If the server sends an object in data, conversion
     * fails and the suspend call throws at the caller instead of returning a BaseBean.
     */
    @POST("v1/ad/switch")
    Object getAdSwitchPolicy(@Body AdSwitchParams request, Continuation<? super BaseBean<List<AdSwitchPolicyItem>>> continuation);

    @POST("v1/ad/report")
    Object reportAdMediation(@Body AdMediationReportParams request, Continuation<? super BaseBean<Object>> continuation);

    /**
     * CpaTaskRecordParams is the body for download, install, open and claim, and for the two
     * app-store routes at 371 and 374. Only the path tells these actions apart, so changing that
     * params class changes the request for all six.
     */
    @POST("v1/task/user/download/main")
    Object downloadCpaTask(@Body CpaTaskRecordParams request, Continuation<? super BaseBean<CpaTaskActionResponse>> continuation);

    @POST("v1/task/user/install/main")
    Object installCpaTask(@Body CpaTaskRecordParams request, Continuation<? super BaseBean<CpaTaskActionResponse>> continuation);

    @POST("v1/task/user/open/main")
    Object openCpaTask(@Body CpaTaskRecordParams request, Continuation<? super BaseBean<CpaTaskActionResponse>> continuation);

    @POST("v1/task/user/start/main")
    Object startCpaTask(@Body CpaStartTaskParams request, Continuation<? super BaseBean<CpaTaskActionResponse>> continuation);

    @POST("v1/task/user/submit/main")
    Object submitCpaTask(@Body CpaSubmitAuditParams request, Continuation<? super BaseBean<CpaTaskActionResponse>> continuation);

    @POST("v1/task/user/claim/main")
    Object claimCpaReward(@Body CpaTaskRecordParams request, Continuation<? super BaseBean<CpaTaskActionResponse>> continuation);

    @POST("v1/task/user/give-up/main")
    Object giveUpCpaTask(@Body CpaGiveUpParams request, Continuation<? super BaseBean<CpaTaskActionResponse>> continuation);

    @POST("v1/task/user/timeout/main")
    Object reportCpaTimeout(@Body CpaTimeoutParams request, Continuation<? super BaseBean<CpaTaskActionResponse>> continuation);

    @POST("v1/task/user/apply/main")
    Object applyCpaArbitration(@Body CpaApplyArbitrationParams request, Continuation<? super BaseBean<CpaTaskActionResponse>> continuation);

    @POST("v1/task/task/main")
    Object getCpaTaskDetail(@Body CpaTaskDetailParams request, Continuation<? super BaseBean<CpaTaskDetailResponse>> continuation);

    /**
     * This method posts the same CpaTaskDetailParams as getCpaTaskDetail, but data comes back as
     * an untyped Gson JsonObject tree. The caller has to read the fields itself, so a renamed or
     * missing server field appears as an absent member at the read site and is never caught during
     * conversion.
     */
    @POST("v1/task/task/preview")
    Object getCpaTaskPreviewRaw(@Body CpaTaskDetailParams request, Continuation<? super BaseBean<JsonObject>> continuation);

    /**
     * The order list lives under the task/user segment, while urging and claiming at 380 and 383
     * post to my-orders and return untyped data.
     */
    @POST("v1/task/user/mytask/main")
    Object getMyOrderList(@Body MyOrderListParams request, Continuation<? super BaseBean<MyOrderListResponse>> continuation);

    @POST("v1/task/user/install-app-store/install")
    Object installAppStore(@Body CpaTaskRecordParams request, Continuation<? super BaseBean<CpaTaskActionResponse>> continuation);

    @POST("v1/task/user/install-app-store/open")
    Object openAppStore(@Body CpaTaskRecordParams request, Continuation<? super BaseBean<CpaTaskActionResponse>> continuation);

    @POST("v1/task/user/confirm/main")
    Object confirmCpaFailure(@Body CpaConfirmFailureParams request, Continuation<? super BaseBean<CpaTaskActionResponse>> continuation);

    @POST("v1/my-orders/urge")
    Object urgeMyOrderReview(@Body MyOrderUrgeParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/my-orders/claim")
    Object claimMyOrderReward(@Body MyOrderClaimParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/notice/summary")
    Object getNoticeSummary(@Body EmptyBusinessParams request, Continuation<? super BaseBean<NoticeSummaryResponse>> continuation);

    @POST("v1/notice/main")
    Object getNoticeMain(@Body EmptyBusinessParams request, Continuation<? super BaseBean<NoticeMainResponse>> continuation);

    @POST("v1/notice/list")
    Object getNoticeList(@Body NoticeListParams request, Continuation<? super BaseBean<NoticeListResponse>> continuation);

    @POST("v1/notice/detail")
    Object getNoticeDetail(@Body NoticeDetailParams request, Continuation<? super BaseBean<NoticeDetailResponse>> continuation);

    @POST("v1/notice/read")
    Object markNoticeRead(@Body NoticeReadParams request, Continuation<? super BaseBean<NoticeReadResponse>> continuation);

    @POST("v1/notice/read-all")
    Object markAllNoticeRead(@Body EmptyBusinessParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/notice/delete")
    Object deleteNotice(@Body NoticeDeleteParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/recognize/main")
    Object recognizeOcr(@Body OcrParams request, Continuation<? super BaseBean<OcrResult>> continuation);

    @POST("v1/merchant/merchant-shop/main")
    Object getShopIndex(@Body EmptyBusinessParams request, Continuation<? super BaseBean<ShopIndexBean>> continuation);

    /**
     * This route and getShopManagement at 437 both decode into ShopManagementBean. A field added
     * for one response has to stay optional for the other.
     */
    @POST("v1/merchant/merchant-shop/detail")
    Object getMerchantShopDetail(@Body EmptyBusinessParams request, Continuation<? super BaseBean<ShopManagementBean>> continuation);

    /**
     * initShop and submitShopAuth at 419 both return InitShopBean, so that class has to fit both
     * responses.
     */
    @POST("v1/merchant/merchant-shop/init-shop")
    Object initShop(@Body InitShopParams request, Continuation<? super BaseBean<InitShopBean>> continuation);

    @POST("v1/merchant/merchant-shop/submit")
    Object submitShopAuth(@Body ShopSubmitParams request, Continuation<? super BaseBean<InitShopBean>> continuation);

    @POST("v1/merchant/merchant-shop/update-basic")
    Object updateMerchantShopBasic(@Body ShopUpdateBasicParams request, Continuation<? super BaseBean<ShopUpdateBasicResponse>> continuation);

    @POST("v1/merchant/shop-recharge/main")
    Object getShopRechargeMain(@Body EmptyBusinessParams request, Continuation<? super BaseBean<ShopRechargeMainBean>> continuation);

    @POST("v1/merchant/shop-recharge/list")
    Object getShopRechargeList(@Body ShopRechargeListParams request, Continuation<? super BaseBean<ShopRechargeRecordListBean>> continuation);

    /**
     * Creating a recharge order and syncing its payment are separate calls with separate params
     * and response types. Nothing in this interface links the two, so the caller decides what
     * passes from one to the other. The member purchase at 464 and 467 and the prop purchase at
     * 476 and 479 follow the same create-then-sync-pay pair.
     */
    @POST("v1/merchant/shop-recharge/create")
    Object createRechargeOrder(@Body RechargeOrderParams request, Continuation<? super BaseBean<ShopRechargeCreateOrderResponse>> continuation);

    @POST("v1/merchant/shop-recharge/sync-pay")
    Object syncShopRechargePay(@Body ShopRechargeSyncPayParams request, Continuation<? super BaseBean<ShopRechargeSyncPayResponse>> continuation);

    @POST("v1/shop/management")
    Object getShopManagement(@Body EmptyBusinessParams request, Continuation<? super BaseBean<ShopManagementBean>> continuation);

    @POST("v1/shop/update")
    Object updateShopInfo(@Body ShopUpdateParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/upload/image")
    Object uploadImage(@Body EmptyBusinessParams request, Continuation<? super BaseBean<UploadImageBean>> continuation);

    @POST("v1/merchant/task/business-category/main")
    Object getTaskCategories(@Body EmptyBusinessParams request, Continuation<? super BaseBean<TaskCategoryBean>> continuation);

    @POST("v1/merchant/task/item/create")
    Object createPublishAdItem(@Body PublishAdItemParams request, Continuation<? super BaseBean<PublishAdItemResponse>> continuation);

    @POST("v1/merchant/task/item/search")
    Object searchProjects(@Body ProjectSearchParams request, Continuation<? super BaseBean<ProjectSearchBean>> continuation);

    @POST("v1/merchant/my-item-apply-center/main")
    Object getArbitrationList(@Body ArbitrationListParams request, Continuation<? super BaseBean<ArbitrationListResponse>> continuation);

    @POST("v1/merchant/my-item-center/main")
    Object getTaskManageList(@Body TaskManageParams request, Continuation<? super BaseBean<TaskManageListResponse>> continuation);

    @POST("v1/merchant/my-member-center/main")
    Object getMemberCenterMain(@Body EmptyBusinessParams request, Continuation<? super BaseBean<MemberCenterMainBean>> continuation);

    @POST("v1/merchant/my-member-buy/main")
    Object createMemberOrder(@Body MemberBuyOrderParams request, Continuation<? super BaseBean<MemberBuyOrderResponse>> continuation);

    @POST("v1/merchant/my-member-buy/sync-pay")
    Object syncMemberBuyPay(@Body MemberSyncPayParams request, Continuation<? super BaseBean<MemberSyncPayResponse>> continuation);

    @POST("v1/merchant/my-member-buy/list")
    Object getMemberPurchaseRecords(@Body MemberPurchaseRecordParams request, Continuation<? super BaseBean<MemberPurchaseRecordListBean>> continuation);

    @POST("v1/merchant/prop-center/main")
    Object getPropCenter(@Body EmptyBusinessParams request, Continuation<? super BaseBean<PropCenterBean>> continuation);

    @POST("v1/merchant/prop-center/buy")
    Object buyProp(@Body PropCenterBuyOrderParams request, Continuation<? super BaseBean<PropCenterBuyOrderResponse>> continuation);

    @POST("v1/merchant/prop-center/sync-pay")
    Object syncPropCenterPay(@Body PropCenterSyncPayParams request, Continuation<? super BaseBean<PropCenterSyncPayResponse>> continuation);

    @POST("v1/merchant/prop-center/buy-list")
    Object getPurchaseRecords(@Body PurchaseRecordParams request, Continuation<? super BaseBean<PurchaseRecordListBean>> continuation);

    @POST("v1/merchant/shop-wallet/list-condition")
    Object getShopWalletConditions(@Body EmptyBusinessParams request, Continuation<? super BaseBean<ShopWalletConditionBean>> continuation);

    @POST("v1/merchant/shop-wallet/list")
    Object getShopWalletList(@Body ShopWalletChangeListParams request, Continuation<? super BaseBean<ShopWalletChangeListResponse>> continuation);

    @POST("v1/merchant/task/task/save")
    Object savePublishTask(@Body PublishTaskSaveParams request, Continuation<? super BaseBean<PublishTaskSaveResponse>> continuation);

    @POST("v1/merchant/task/flow/main")
    Object getPublishTaskFlow(@Body PublishTaskFlowParams request, Continuation<? super BaseBean<PublishTaskFlowResponse>> continuation);

    @POST("v1/merchant/task/step/save")
    Object savePublishTaskStep(@Body PublishTaskStepSaveParams request, Continuation<? super BaseBean<PublishTaskStepSaveResponse>> continuation);

    @POST("v1/merchant/task/config/main")
    Object getPublishTaskConfig(@Body EmptyBusinessParams request, Continuation<? super BaseBean<PublishTaskConfigResponse>> continuation);

    @POST("v1/merchant/task/step/delete")
    Object deletePublishTaskStep(@Body PublishTaskStepDeleteParams request, Continuation<? super BaseBean<PublishTaskStepDeleteResponse>> continuation);

    @POST("v1/merchant/task/step/sortall")
    Object sortPublishTaskSteps(@Body PublishTaskStepSortAllParams request, Continuation<? super BaseBean<PublishTaskStepSortAllResponse>> continuation);

    @POST("v1/merchant/task/step/config/main")
    Object getPublishTaskStepConfig(@Body PublishTaskStepConfigParams request, Continuation<? super BaseBean<PublishTaskStepConfigResponse>> continuation);

    @POST("v1/merchant/task/submit/pre")
    Object getPublishTaskSubmitPreview(@Body PublishTaskSubmitPreviewParams request, Continuation<? super BaseBean<PublishTaskSubmitPreviewResponse>> continuation);

    @POST("v1/merchant/task/pause/main")
    Object pauseTask(@Body TaskPauseParams request, Continuation<? super BaseBean<Object>> continuation);

    /**
     * The pause preview and the pause action at 515 are separate routes with separate params
     * types. The offline pair at 524 and 521 is built the same way, and both previews decode into
     * the shared TaskActionPreviewResponse.
     */
    @POST("v1/merchant/task/pause/preview")
    Object previewPauseTask(@Body TaskPausePreviewParams request, Continuation<? super BaseBean<TaskActionPreviewResponse>> continuation);

    @POST("v1/merchant/task/item/offline")
    Object offlineTaskItem(@Body TaskItemOfflineParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/merchant/task/item/offline-preview")
    Object previewOfflineTaskItem(@Body TaskItemOfflinePreviewParams request, Continuation<? super BaseBean<TaskActionPreviewResponse>> continuation);

    @POST("v1/merchant/task/submit/main")
    Object submitPublishTask(@Body PublishTaskSubmitParams request, Continuation<? super BaseBean<PublishTaskSubmitResponse>> continuation);

    /**
     * The add-price preview and the submit at 533 take different params types. The add-count pair
     * at 536 and 539 also uses two types, and both submits return TaskSubmitActionResult.
     */
    @POST("v1/merchant/task/add-price/pre")
    Object previewTaskAddPrice(@Body TaskAddPricePreviewParams request, Continuation<? super BaseBean<TaskAddPricePreviewResponse>> continuation);

    @POST("v1/merchant/task/add-price/submit")
    Object submitTaskAddPrice(@Body TaskAddPriceParams request, Continuation<? super BaseBean<TaskSubmitActionResult>> continuation);

    @POST("v1/merchant/task/add-count/pre")
    Object previewTaskAddQuantity(@Body TaskAddQuantityPreviewParams request, Continuation<? super BaseBean<TaskAddQuantityPreviewResponse>> continuation);

    @POST("v1/merchant/task/add-count/submit")
    Object addTaskQuantity(@Body TaskAddQuantityParams request, Continuation<? super BaseBean<TaskSubmitActionResult>> continuation);

    @POST("v1/merchant/task/prop-strategy/save")
    Object saveTaskPropStrategy(@Body TaskPropStrategySaveParams request, Continuation<? super BaseBean<TaskPropStrategySaveResult>> continuation);

    /**
     * The prop strategy calls use one segment for three actions: the preview, the save at 542 and
     * the prop use at 548. Each has its own params and result type.
     */
    @POST("v1/merchant/task/prop-strategy/pre")
    Object previewTaskPropStrategy(@Body TaskPropStrategyPreviewParams request, Continuation<? super BaseBean<TaskPropStrategyPreviewResponse>> continuation);

    @POST("v1/merchant/task/prop-strategy/use")
    Object useProp(@Body UsePropParams request, Continuation<? super BaseBean<TaskPropUseResult>> continuation);

    /**
     * Putting a whole task online and putting a single item online at 554 use different params
     * types but share TaskOnlineResult.
     */
    @POST("v1/merchant/task/task/online")
    Object onlineTaskMain(@Body TaskTaskOnlineParams request, Continuation<? super BaseBean<TaskOnlineResult>> continuation);

    @POST("v1/merchant/task/item/online")
    Object onlineTaskItem(@Body TaskItemOnlineParams request, Continuation<? super BaseBean<TaskOnlineResult>> continuation);

    /**
     * The merchant audit routes at 557 and 560 return untyped data. The task/merchant process
     * routes at 563 and 566 return typed responses. These are two separate families of endpoints
     * with their own params, and they are not interchangeable.
     */
    @POST("v1/merchant/audit/action")
    Object auditAction(@Body AuditActionParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/merchant/audit/batch-action")
    Object batchAuditAction(@Body BatchAuditParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/task/merchant/process/main")
    Object merchantProcessAudit(@Body MerchantProcessAuditParams request, Continuation<? super BaseBean<MerchantProcessAuditResponse>> continuation);

    @POST("v1/task/merchant/batch-process/main")
    Object merchantBatchProcessAudit(@Body MerchantBatchProcessAuditParams request, Continuation<? super BaseBean<MerchantBatchProcessAuditResponse>> continuation);

    @POST("v1/merchant/task-process-center/main")
    Object getAuditCenterList(@Body TaskProcessCenterParams request, Continuation<? super BaseBean<TaskProcessCenterResponse>> continuation);

    @POST("v1/merchant/task-process-list/main")
    Object getTaskAuditList(@Body TaskProcessListParams request, Continuation<? super BaseBean<TaskProcessListResponse>> continuation);

    @POST("v1/merchant/encash/main")
    Object getMerchantEncashMain(@Body ShopWithdrawMainParams request, Continuation<? super BaseBean<ShopWithdrawMainNewBean>> continuation);

    @POST("v1/merchant/encash/list")
    Object getMerchantEncashList(@Body ShopWithdrawRecordListParams request, Continuation<? super BaseBean<ShopWithdrawRecordListResponse>> continuation);

    @POST("v1/merchant/encash/submit")
    Object submitMerchantEncash(@Body ShopWithdrawSubmitParams request, Continuation<? super BaseBean<ShopWithdrawSubmitResult>> continuation);

    /**
     * As with other routes here, the path literal is matched as written and is independent of the
     * method name.
     */
    @POST("v1/merchant/funs/main")
    Object getMerchantFansMain(@Body MerchantFansMainParams request, Continuation<? super BaseBean<MerchantFansMainResponse>> continuation);

    /**
     * getAccountSettingInfo and getAccountMain at 593 post to different routes but decode into the
     * same AccountSettingInfo class.
     */
    @POST("v1/user/account-setting")
    Object getAccountSettingInfo(@Body EmptyBusinessParams request, Continuation<? super BaseBean<AccountSettingInfo>> continuation);

    @POST("v1/user/account/balance-options")
    Object getAccountBalanceOptions(@Body EmptyBusinessParams request, Continuation<? super BaseBean<AccountBalanceOptionsResponse>> continuation);

    @POST("v1/user/account/main")
    Object getAccountMain(@Body EmptyBusinessParams request, Continuation<? super BaseBean<AccountSettingInfo>> continuation);

    @POST("v1/user/account/balance-list")
    Object getAccountBalanceList(@Body AccountBalanceListParams request, Continuation<? super BaseBean<AccountBalanceListResponse>> continuation);

    @POST("v1/user/account/get-avatar-list")
    Object getAvatarList(@Body EmptyBusinessParams request, Continuation<? super BaseBean<AvatarListResponse>> continuation);

    @POST("v1/user/change-nickname")
    Object changeNickname(@Body ChangeNicknameParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/user/change-avatar")
    Object changeAvatar(@Body ChangeAvatarParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/user/change-phone")
    Object changePhone(@Body ChangePhoneParams request, Continuation<? super BaseBean<Object>> continuation);

    /**
     * This call and sendSmsMessage at 614 both take SendSmsParams but post to different routes.
     * The params type alone does not determine which endpoint a caller reaches.
     */
    @POST("v1/user/send-sms")
    Object sendSmsCode(@Body SendSmsParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/message/main")
    Object sendSmsMessage(@Body SendSmsParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/user/bind-alipay")
    Object bindAlipay(@Body AlipayBindParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/user/account/wechat")
    Object bindWechat(@Body WechatBindParams request, Continuation<? super BaseBean<WechatAuthResult>> continuation);

    @POST("v1/user/account/update-account")
    Object updateAccount(@Body UpdateAccountParams request, Continuation<? super BaseBean<UpdateAccountResult>> continuation);

    @POST("v1/user/account/realname-auth-status")
    Object getRealNameAuthStatus(@Body EmptyBusinessParams request, Continuation<? super BaseBean<RealNameAuthStatusBean>> continuation);

    @POST("v1/user/account/realname-auth")
    Object submitRealNameAuth(@Body RealNameAuthParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/user/realname-verify")
    Object submitRealNameVerify(@Body RealNameVerifyParams request, Continuation<? super BaseBean<Object>> continuation);

    @POST("v1/my-module/index")
    Object getMineIndex(@Body EmptyBusinessParams request, Continuation<? super BaseBean<MineIndexBean>> continuation);

    @POST("v1/userdata/follow/list")
    Object getMyFollowersList(@Body MyFollowersListParams request, Continuation<? super BaseBean<MyFollowersListResponse>> continuation);

    /**
     * User cash-out uses the user/encash routes, at 641, 662 and 665. Merchant cash-out uses
     * merchant/encash at 575 to 581, and each side has its own params and result types.
     */
    @POST("v1/user/encash/list")
    Object getUserEncashList(@Body WithdrawRecordListParams request, Continuation<? super BaseBean<WithdrawRecordListResponse>> continuation);

    @POST("v1/invite/main")
    Object getInviteMain(@Body EmptyBusinessParams request, Continuation<? super BaseBean<InviteStatsBean>> continuation);

    /**
     * data is expected to be a JSON array here. The generic List<RewardRecord> is read from the
     * signature, and anything other than an array fails conversion.
     */
    @POST("v1/my-invite/rewards")
    Object getRewardList(@Body EmptyBusinessParams request, Continuation<? super BaseBean<List<RewardRecord>>> continuation);

    @POST("v1/invite/my-list")
    Object getInviteMyList(@Body InviteMyListParams request, Continuation<? super BaseBean<InviteMyListResponse>> continuation);

    @POST("v1/invite/share")
    Object getInviteShare(@Body InviteShareParams request, Continuation<? super BaseBean<InviteShareBean>> continuation);

    @POST("v1/invite/bind-pre")
    Object getInviteBindPre(@Body InviteBindPreParams request, Continuation<? super BaseBean<InviteBindPreInfo>> continuation);

    @POST("v1/invite/bind")
    Object bindInviteMaster(@Body InviteBindParams request, Continuation<? super BaseBean<InviteBindResult>> continuation);

    @POST("v1/user/encash/main")
    Object getUserEncashMain(@Body WithdrawCenterParams request, Continuation<? super BaseBean<WithdrawInfoBean>> continuation);

    @POST("v1/user/encash/submit")
    Object submitUserEncash(@Body WithdrawSubmitParams request, Continuation<? super BaseBean<WithdrawSubmitResult>> continuation);

    @POST("v1/credit/detail")
    Object getCreditScoreDetail(@Body EmptyBusinessParams request, Continuation<? super BaseBean<CreditScoreDetailBean>> continuation);

    /**
     * Like getRewardList at 647, this call expects a JSON array in data. It decodes that array
     * into a List<CreditScoreRecordBean>.
     */
    @POST("v1/credit/records")
    Object getCreditScoreRecords(@Body CreditRecordParams request, Continuation<? super BaseBean<List<CreditScoreRecordBean>>> continuation);

    @POST("v1/report-feedback/main")
    Object getReportFeedbackMain(@Body EmptyBusinessParams request, Continuation<? super BaseBean<ReportFeedbackMainResponse>> continuation);

    @POST("v1/report-feedback/submit")
    Object submitReportFeedback(@Body ReportFeedbackSubmitParams request, Continuation<? super BaseBean<ReportFeedbackSubmitResponse>> continuation);

    @POST("v1/violation-appeal/submit")
    Object submitViolationAppeal(@Body ViolationAppealSubmitParams request, Continuation<? super BaseBean<ViolationAppealSubmitResponse>> continuation);

    @POST("v1/violation-appeal/list")
    Object getViolationAppealList(@Body ViolationListParams request, Continuation<? super BaseBean<ViolationListResponse>> continuation);
}
