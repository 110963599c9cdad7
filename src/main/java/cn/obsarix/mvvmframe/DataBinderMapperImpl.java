/*
 * Maps this module's Android layout resources to their data binding classes. A layout resource id
 * is first turned into a dense code from 1 to 187 through layoutCodes. getDataBinder splits that
 * code into blocks of fifty and picks one of four internalGetViewDataBinding methods, which check
 * the root view's tag before building the matching binding. getLayoutId works the other way, from
 * a tag string to a resource id, and convertBrIdToString turns binding variable ids into names.
 * Layouts missing from the tables give null or zero rather than an exception.
 */
package cn.obsarix.mvvmframe;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.obsarix.mvvmframe.databinding.ActivityAccountDealHistoryBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityAccountSettingBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityAnnouncementListBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityArbitrationManageBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityAuditCenterBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityAuthResultBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityAuthStep2BindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityBalanceChangeDetailBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityChatroomBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityCommonWebBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityCpaTaskDetailBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityCreditScoreBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityFansManageBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityFilePickerBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityInviteFriendBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityLoginEntryBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityMainBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityMassMessageSettingsBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityMediaPickerBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityMediaPreviewBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityMemberPurchaseHistoryBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityMessageDetailBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityMonthMatchBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityMoreSettingsBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityMyFollowersBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityMyInvitationsBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityMyOrdersBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityMyOrdersSearchBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityMyRewardsBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityMyShopBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityNewbieChallengeBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityOpenMemberBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityPropCenterBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityPublishStepFiveBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityPublishStepOneBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityPublishStepThreeBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityPublishStepTwoBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityPurchaseHistoryBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityRealnameResultBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityRealnameStep1BindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityRealnameStep2BindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityRechargeRecordBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityReportFeedbackBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivitySearchBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityShopAuthStep1BindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityShopDetailBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityShopEntryBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityShopManagementBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityShopRechargeBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityShopWithdrawBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivitySplashBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivitySystemNoticeListBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityTaskAuditListBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityTaskCategorySelectBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityTaskManageBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityUserBalanceChangeDetailBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityViolationAppealFormBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityViolationAppealListBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityWithdrawCenterBindingImpl;
import cn.obsarix.mvvmframe.databinding.ActivityWithdrawRecordsBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogActivityClaimRewardBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogActivityFailureStateBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogActivityLoadFailedBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogBindInviteCodeBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogBottomSheetSingleSelectBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogClearHistoryBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogEditShopLogoBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogEditShopTextBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogInvitePosterBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogMediaAlbumBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogPaySuccessBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogPaymentMethodBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogRealnameVerifyBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogRechargeBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogRewardClaimBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogSelectSendTimeBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogSelectTargetAudienceBindingImpl;
import cn.obsarix.mvvmframe.databinding.DialogSingleSelectBindingImpl;
import cn.obsarix.mvvmframe.databinding.FragmentActivityBindingImpl;
import cn.obsarix.mvvmframe.databinding.FragmentHallBindingImpl;
import cn.obsarix.mvvmframe.databinding.FragmentHomeBindingImpl;
import cn.obsarix.mvvmframe.databinding.FragmentMessageBindingImpl;
import cn.obsarix.mvvmframe.databinding.FragmentMessageChatListBindingImpl;
import cn.obsarix.mvvmframe.databinding.FragmentMessageSystemNotifyBindingImpl;
import cn.obsarix.mvvmframe.databinding.FragmentMineBindingImpl;
import cn.obsarix.mvvmframe.databinding.FragmentPlaceholderBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemAccountDealHistoryBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemAccountSettingRowBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemAccountSettingSwitchRowBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemActivityBannerBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemAmountPresetBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemAnnouncementCardBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemArbitrationCardBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemArbitrationTaskRowBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemAttendanceBreakTaskBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemAttendanceTaskBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemAuditProjectBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemAuditSubTaskBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemBalanceChangeBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemBannerPageBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemCategoryChipBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemChatMessageImageBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemChatMessageImageRightBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemChatMessageTextLeftBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemChatMessageTextRightBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemChatMessageVideoBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemChatMessageVideoRightBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemChatSessionBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemChatTimeLabelBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemCpaAbandonReasonBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemCpaMerchantTagBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemCpaPhaseTabBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemCpaStepDemoVideoBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemCpaStepDemoVideoGroupType7BindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemCpaStepFeedAdBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemCpaStepUploadFileSlotBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemCpaStepUploadVideoGroupType7BindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemCpaStepUploadVideoGroupType8BindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemCreditLevelBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemCreditRecordBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemDataCenterBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemFanCardBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemFansTabBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemFeatureBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemFilePickerFileBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemFilePickerHeaderBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemFirstCategoryTabBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemHallFeedAdBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemHallTaskBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemHighCommissionTaskBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemHistoryTagBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemHomeFeedAdBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemInvitationRecordBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemMediaAlbumBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemMediaPickerGridBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemMediaPreviewPageBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemMessageFeedAdBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemMineFuncBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemMonthRankBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemMyFollowersCategoryBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemMyFollowersFeedAdBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemMyFollowersShopBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemMyFollowersTaskBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemMyOrderCardBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemMyOrderFeedAdBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemMyOrderSubTaskBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemNewbieTaskBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemNewbieZoneBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemNormalTaskBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemPackageCardBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemProjectCardBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemPropCenterBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemPropCenterTabBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemPurchaseRecordBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemRechargeRecordBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemRecommendTaskBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemReportEvidenceAddBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemReportEvidenceMediaBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemRewardRecordBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemScreenshotBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemSectionHeaderBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemShopDetailProjectBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemShopDetailSubtaskBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemSingleSelectOptionBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemSubCategoryCardBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemSubTaskBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemSystemNotifyCategoryBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemSystemNotifySessionBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemTaskAuditCardBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemTaskProjectBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemTaskRefundPropBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemUserBalanceChangeBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemUserBalanceChangeFeedAdBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemViolationCardBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemWithdrawRecordBindingImpl;
import cn.obsarix.mvvmframe.databinding.ItemWithdrawRecordFeedAdBindingImpl;
import cn.obsarix.mvvmframe.databinding.LayoutCpaStepCollectBindingImpl;
import cn.obsarix.mvvmframe.databinding.LayoutCpaStepCopyBindingImpl;
import cn.obsarix.mvvmframe.databinding.LayoutCpaStepLinkBindingImpl;
import cn.obsarix.mvvmframe.databinding.LayoutCpaStepQrBindingImpl;
import cn.obsarix.mvvmframe.databinding.LayoutCpaStepUploadBindingImpl;
import cn.obsarix.mvvmframe.databinding.LayoutCpaStepUploadFileType9BindingImpl;
import cn.obsarix.mvvmframe.databinding.LayoutCpaStepUploadType6BindingImpl;
import cn.obsarix.mvvmframe.databinding.LayoutCpaStepUploadVideoType7BindingImpl;
import cn.obsarix.mvvmframe.databinding.LayoutCpaStepUploadVideoType8BindingImpl;
import cn.obsarix.mvvmframe.databinding.LayoutShopInfoCardBindingImpl;
import cn.obsarix.mvvmframe.databinding.ViewNetHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every table is a static field filled by a static initializer when the
 * class is first loaded, so all instances share the same maps and the lookups below only read
 * them. The four internalGetViewDataBinding methods split the 187 cases into groups of fifty, and
 * getDataBinder picks among them by block number. The nested lookup classes are abstract and carry
 * only static data, so they are never instantiated. They act purely as holders whose initializers
 * run the first time one of their static fields is read.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the dense codes 1 to 187 that the switch statements use.
   * The capacity of 187 equals the number of puts below, so the array never has to grow during the
   * static block. SparseIntArray.get returns 0 for a missing key, which is why no layout is given
   * code 0. Adding a layout needs three things kept in step: a put here with a new code, a case
   * with that code in the right internalGetViewDataBinding method, and a tag entry in
   * InnerLayoutIdLookup.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(187);

  static {
    // Codes start at 1, not 0, because layoutCodes.get answers 0 for any id it lacks. A layout
    // coded 0 could not be told apart from an unknown one, and the localizedLayoutId > 0 test in
    // both getDataBinder overloads would skip it. From here to code 187 the codes rise by one per
    // entry, in alphabetical order of layout name. That order matches the order of the case
    // labels, so a layout's case can be found from its code.
    layoutCodes.put(R.layout.activity_account_deal_history, 1);
    layoutCodes.put(R.layout.activity_account_setting, 2);
    layoutCodes.put(R.layout.activity_announcement_list, 3);
    layoutCodes.put(R.layout.activity_arbitration_manage, 4);
    layoutCodes.put(R.layout.activity_audit_center, 5);
    layoutCodes.put(R.layout.activity_auth_result, 6);
    layoutCodes.put(R.layout.activity_auth_step2, 7);
    layoutCodes.put(R.layout.activity_balance_change_detail, 8);
    layoutCodes.put(R.layout.activity_chatroom, 9);
    layoutCodes.put(R.layout.activity_common_web, 10);
    layoutCodes.put(R.layout.activity_cpa_task_detail, 11);
    layoutCodes.put(R.layout.activity_credit_score, 12);
    layoutCodes.put(R.layout.activity_fans_manage, 13);
    layoutCodes.put(R.layout.activity_file_picker, 14);
    layoutCodes.put(R.layout.activity_invite_friend, 15);
    layoutCodes.put(R.layout.activity_login_entry, 16);
    // Trace for one entry: inflating activity_main hands getDataBinder R.layout.activity_main, and
    // layoutCodes.get turns that into 17. Then (17 - 1) / 50 = 0 picks
    // internalGetViewDataBinding0, and case 17 there compares the root tag with
    // "layout/activity_main_0" before building ActivityMainBindingImpl. Changing 17 here without
    // changing that case label would send the lookup to another layout's case. That case would
    // then fail its tag check with an IllegalArgumentException.
    layoutCodes.put(R.layout.activity_main, 17);
    layoutCodes.put(R.layout.activity_mass_message_settings, 18);
    layoutCodes.put(R.layout.activity_media_picker, 19);
    layoutCodes.put(R.layout.activity_media_preview, 20);
    layoutCodes.put(R.layout.activity_member_purchase_history, 21);
    layoutCodes.put(R.layout.activity_message_detail, 22);
    layoutCodes.put(R.layout.activity_month_match, 23);
    layoutCodes.put(R.layout.activity_more_settings, 24);
    layoutCodes.put(R.layout.activity_my_followers, 25);
    layoutCodes.put(R.layout.activity_my_invitations, 26);
    layoutCodes.put(R.layout.activity_my_orders, 27);
    layoutCodes.put(R.layout.activity_my_orders_search, 28);
    layoutCodes.put(R.layout.activity_my_rewards, 29);
    layoutCodes.put(R.layout.activity_my_shop, 30);
    layoutCodes.put(R.layout.activity_newbie_challenge, 31);
    layoutCodes.put(R.layout.activity_open_member, 32);
    layoutCodes.put(R.layout.activity_prop_center, 33);
    layoutCodes.put(R.layout.activity_publish_step_five, 34);
    layoutCodes.put(R.layout.activity_publish_step_one, 35);
    layoutCodes.put(R.layout.activity_publish_step_three, 36);
    layoutCodes.put(R.layout.activity_publish_step_two, 37);
    layoutCodes.put(R.layout.activity_purchase_history, 38);
    layoutCodes.put(R.layout.activity_realname_result, 39);
    layoutCodes.put(R.layout.activity_realname_step1, 40);
    layoutCodes.put(R.layout.activity_realname_step2, 41);
    layoutCodes.put(R.layout.activity_recharge_record, 42);
    layoutCodes.put(R.layout.activity_report_feedback, 43);
    layoutCodes.put(R.layout.activity_search, 44);
    layoutCodes.put(R.layout.activity_shop_auth_step1, 45);
    layoutCodes.put(R.layout.activity_shop_detail, 46);
    layoutCodes.put(R.layout.activity_shop_entry, 47);
    layoutCodes.put(R.layout.activity_shop_management, 48);
    layoutCodes.put(R.layout.activity_shop_recharge, 49);
    // Code 50 is the last one routed to internalGetViewDataBinding0, since (50 - 1) / 50 = 0 while
    // (51 - 1) / 50 = 1. Subtracting one in getDataBinder is what keeps this boundary in place.
    // Dividing 50 directly would give block 1, and internalGetViewDataBinding1 has no case 50, so
    // this layout would get null.
    layoutCodes.put(R.layout.activity_shop_withdraw, 50);
    // First code of the second block: (51 - 1) / 50 = 1 routes activity_splash to
    // internalGetViewDataBinding1, whose first case label is 51. Codes 51 to 100 all live in that
    // method. Renumbering entries would shift some of them across a block edge, and their cases
    // would then have to move to another method.
    layoutCodes.put(R.layout.activity_splash, 51);
    layoutCodes.put(R.layout.activity_system_notice_list, 52);
    layoutCodes.put(R.layout.activity_task_audit_list, 53);
    layoutCodes.put(R.layout.activity_task_category_select, 54);
    layoutCodes.put(R.layout.activity_task_manage, 55);
    layoutCodes.put(R.layout.activity_user_balance_change_detail, 56);
    layoutCodes.put(R.layout.activity_violation_appeal_form, 57);
    layoutCodes.put(R.layout.activity_violation_appeal_list, 58);
    layoutCodes.put(R.layout.activity_withdraw_center, 59);
    layoutCodes.put(R.layout.activity_withdraw_records, 60);
    // Dialog layouts take codes 61 to 78 and are looked up exactly like activity layouts; the
    // mapper tells layouts apart only by code, never by kind. All of them fall in block 1, because
    // (61 - 1) / 50 and (78 - 1) / 50 both equal 1.
    layoutCodes.put(R.layout.dialog_activity_claim_reward, 61);
    layoutCodes.put(R.layout.dialog_activity_failure_state, 62);
    layoutCodes.put(R.layout.dialog_activity_load_failed, 63);
    layoutCodes.put(R.layout.dialog_bind_invite_code, 64);
    layoutCodes.put(R.layout.dialog_bottom_sheet_single_select, 65);
    layoutCodes.put(R.layout.dialog_clear_history, 66);
    layoutCodes.put(R.layout.dialog_edit_shop_logo, 67);
    layoutCodes.put(R.layout.dialog_edit_shop_text, 68);
    layoutCodes.put(R.layout.dialog_invite_poster, 69);
    layoutCodes.put(R.layout.dialog_media_album, 70);
    layoutCodes.put(R.layout.dialog_pay_success, 71);
    layoutCodes.put(R.layout.dialog_payment_method, 72);
    layoutCodes.put(R.layout.dialog_realname_verify, 73);
    layoutCodes.put(R.layout.dialog_recharge, 74);
    layoutCodes.put(R.layout.dialog_reward_claim, 75);
    layoutCodes.put(R.layout.dialog_select_send_time, 76);
    layoutCodes.put(R.layout.dialog_select_target_audience, 77);
    layoutCodes.put(R.layout.dialog_single_select, 78);
    // Fragment layouts take codes 79 to 86. Despite its name, fragment_activity is tied to
    // FragmentActivityBindingImpl only by its code, 79, and its tag string,
    // "layout/fragment_activity_0". The words in the name play no part in the lookup.
    layoutCodes.put(R.layout.fragment_activity, 79);
    layoutCodes.put(R.layout.fragment_hall, 80);
    layoutCodes.put(R.layout.fragment_home, 81);
    layoutCodes.put(R.layout.fragment_message, 82);
    layoutCodes.put(R.layout.fragment_message_chat_list, 83);
    layoutCodes.put(R.layout.fragment_message_system_notify, 84);
    layoutCodes.put(R.layout.fragment_mine, 85);
    layoutCodes.put(R.layout.fragment_placeholder, 86);
    // Item layouts start at code 87 and run to 176. They fill the rest of block 1 up to 100, all
    // of block 2 and most of block 3. Because they span three methods, an item layout's case is
    // located by computing (code - 1) / 50, not by its name prefix.
    layoutCodes.put(R.layout.item_account_deal_history, 87);
    layoutCodes.put(R.layout.item_account_setting_row, 88);
    layoutCodes.put(R.layout.item_account_setting_switch_row, 89);
    layoutCodes.put(R.layout.item_activity_banner, 90);
    layoutCodes.put(R.layout.item_amount_preset, 91);
    layoutCodes.put(R.layout.item_announcement_card, 92);
    layoutCodes.put(R.layout.item_arbitration_card, 93);
    layoutCodes.put(R.layout.item_arbitration_task_row, 94);
    layoutCodes.put(R.layout.item_attendance_break_task, 95);
    layoutCodes.put(R.layout.item_attendance_task, 96);
    layoutCodes.put(R.layout.item_audit_project, 97);
    layoutCodes.put(R.layout.item_audit_sub_task, 98);
    layoutCodes.put(R.layout.item_balance_change, 99);
    // Code 100 closes block 1: (100 - 1) / 50 = 1, so item_banner_page is the last case in
    // internalGetViewDataBinding1. Code 101, right after it, belongs to the next method.
    layoutCodes.put(R.layout.item_banner_page, 100);
    // (101 - 1) / 50 = 2, so item_category_chip opens internalGetViewDataBinding2. The blocks hold
    // 1 to 50, 51 to 100, 101 to 150 and 151 to 187, and only the last one is not full.
    layoutCodes.put(R.layout.item_category_chip, 101);
    layoutCodes.put(R.layout.item_chat_message_image, 102);
    layoutCodes.put(R.layout.item_chat_message_image_right, 103);
    layoutCodes.put(R.layout.item_chat_message_text_left, 104);
    layoutCodes.put(R.layout.item_chat_message_text_right, 105);
    layoutCodes.put(R.layout.item_chat_message_video, 106);
    layoutCodes.put(R.layout.item_chat_message_video_right, 107);
    layoutCodes.put(R.layout.item_chat_session, 108);
    layoutCodes.put(R.layout.item_chat_time_label, 109);
    layoutCodes.put(R.layout.item_cpa_abandon_reason, 110);
    layoutCodes.put(R.layout.item_cpa_merchant_tag, 111);
    layoutCodes.put(R.layout.item_cpa_phase_tab, 112);
    layoutCodes.put(R.layout.item_cpa_step_demo_video, 113);
    layoutCodes.put(R.layout.item_cpa_step_demo_video_group_type7, 114);
    layoutCodes.put(R.layout.item_cpa_step_feed_ad, 115);
    layoutCodes.put(R.layout.item_cpa_step_upload_file_slot, 116);
    layoutCodes.put(R.layout.item_cpa_step_upload_video_group_type7, 117);
    layoutCodes.put(R.layout.item_cpa_step_upload_video_group_type8, 118);
    layoutCodes.put(R.layout.item_credit_level, 119);
    layoutCodes.put(R.layout.item_credit_record, 120);
    layoutCodes.put(R.layout.item_data_center, 121);
    layoutCodes.put(R.layout.item_fan_card, 122);
    layoutCodes.put(R.layout.item_fans_tab, 123);
    layoutCodes.put(R.layout.item_feature, 124);
    layoutCodes.put(R.layout.item_file_picker_file, 125);
    layoutCodes.put(R.layout.item_file_picker_header, 126);
    layoutCodes.put(R.layout.item_first_category_tab, 127);
    layoutCodes.put(R.layout.item_hall_feed_ad, 128);
    layoutCodes.put(R.layout.item_hall_task, 129);
    layoutCodes.put(R.layout.item_high_commission_task, 130);
    layoutCodes.put(R.layout.item_history_tag, 131);
    layoutCodes.put(R.layout.item_home_feed_ad, 132);
    layoutCodes.put(R.layout.item_invitation_record, 133);
    layoutCodes.put(R.layout.item_media_album, 134);
    layoutCodes.put(R.layout.item_media_picker_grid, 135);
    layoutCodes.put(R.layout.item_media_preview_page, 136);
    layoutCodes.put(R.layout.item_message_feed_ad, 137);
    layoutCodes.put(R.layout.item_mine_func, 138);
    layoutCodes.put(R.layout.item_month_rank, 139);
    layoutCodes.put(R.layout.item_my_followers_category, 140);
    layoutCodes.put(R.layout.item_my_followers_feed_ad, 141);
    layoutCodes.put(R.layout.item_my_followers_shop, 142);
    layoutCodes.put(R.layout.item_my_followers_task, 143);
    layoutCodes.put(R.layout.item_my_order_card, 144);
    layoutCodes.put(R.layout.item_my_order_feed_ad, 145);
    layoutCodes.put(R.layout.item_my_order_sub_task, 146);
    layoutCodes.put(R.layout.item_newbie_task, 147);
    layoutCodes.put(R.layout.item_newbie_zone, 148);
    layoutCodes.put(R.layout.item_normal_task, 149);
    // Code 150 is the last of block 2, since (150 - 1) / 50 = 2; the next code moves on to
    // internalGetViewDataBinding3.
    layoutCodes.put(R.layout.item_package_card, 150);
    // (151 - 1) / 50 = 3 sends item_project_card to internalGetViewDataBinding3. That is the final
    // block, and it holds only the 37 codes from 151 to 187.
    layoutCodes.put(R.layout.item_project_card, 151);
    layoutCodes.put(R.layout.item_prop_center, 152);
    layoutCodes.put(R.layout.item_prop_center_tab, 153);
    layoutCodes.put(R.layout.item_purchase_record, 154);
    layoutCodes.put(R.layout.item_recharge_record, 155);
    layoutCodes.put(R.layout.item_recommend_task, 156);
    layoutCodes.put(R.layout.item_report_evidence_add, 157);
    layoutCodes.put(R.layout.item_report_evidence_media, 158);
    layoutCodes.put(R.layout.item_reward_record, 159);
    layoutCodes.put(R.layout.item_screenshot, 160);
    layoutCodes.put(R.layout.item_section_header, 161);
    layoutCodes.put(R.layout.item_shop_detail_project, 162);
    layoutCodes.put(R.layout.item_shop_detail_subtask, 163);
    layoutCodes.put(R.layout.item_single_select_option, 164);
    layoutCodes.put(R.layout.item_sub_category_card, 165);
    layoutCodes.put(R.layout.item_sub_task, 166);
    layoutCodes.put(R.layout.item_system_notify_category, 167);
    layoutCodes.put(R.layout.item_system_notify_session, 168);
    layoutCodes.put(R.layout.item_task_audit_card, 169);
    layoutCodes.put(R.layout.item_task_project, 170);
    layoutCodes.put(R.layout.item_task_refund_prop, 171);
    layoutCodes.put(R.layout.item_user_balance_change, 172);
    layoutCodes.put(R.layout.item_user_balance_change_feed_ad, 173);
    layoutCodes.put(R.layout.item_violation_card, 174);
    layoutCodes.put(R.layout.item_withdraw_record, 175);
    layoutCodes.put(R.layout.item_withdraw_record_feed_ad, 176);
    // The layout_ entries, codes 177 to 186, follow the same path as every other layout. The
    // mapper only compares the full resource names and tag strings, so the type6 to type9 suffixes
    // have no meaning in the lookup.
    layoutCodes.put(R.layout.layout_cpa_step_collect, 177);
    layoutCodes.put(R.layout.layout_cpa_step_copy, 178);
    layoutCodes.put(R.layout.layout_cpa_step_link, 179);
    layoutCodes.put(R.layout.layout_cpa_step_qr, 180);
    layoutCodes.put(R.layout.layout_cpa_step_upload, 181);
    layoutCodes.put(R.layout.layout_cpa_step_upload_file_type9, 182);
    layoutCodes.put(R.layout.layout_cpa_step_upload_type6, 183);
    layoutCodes.put(R.layout.layout_cpa_step_upload_video_type7, 184);
    layoutCodes.put(R.layout.layout_cpa_step_upload_video_type8, 185);
    layoutCodes.put(R.layout.layout_shop_info_card, 186);
    // Highest code, equal to the number of entries and to the capacity given to layoutCodes. (187
    // - 1) / 50 = 3, so it lands in the last block. Codes up to 200 would still fall in block 3,
    // but a code of 201 or more would compute block 4. getDataBinder's switch has no case for
    // block 4, so that lookup would fall through to return null.
    layoutCodes.put(R.layout.view_net_header, 187);
  }

  /**
   * Builds the binding for codes 1 to 50. Each case accepts the view only if its tag equals the
   * exact string "layout/<name>_0" for that code. On a match it constructs that layout's binding
   * class from the given component and view. Otherwise it throws IllegalArgumentException naming
   * the layout and echoing the tag it received. It returns null only when internalId has no case
   * here, which never happens through getDataBinder, since only codes 1 to 50 are routed to it.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId must be the dense code from layoutCodes, not the R.layout id that getDataBinder
    // received. The tag is expected to be non-null, because getDataBinder throws for a null tag
    // before calling here.
    switch(internalId) {
      case  1: {
        // The string literal is the receiver of equals, so a tag of any other type, or a String
        // with another suffix such as "_1", simply compares false. Either way the call goes on to
        // the throw below instead of failing with a cast error.
        if ("layout/activity_account_deal_history_0".equals(tag)) {
          // A new binding is constructed on every call and this method keeps no cache. Two calls
          // with the same view therefore return two separate binding objects.
          return new ActivityAccountDealHistoryBindingImpl(component, view);
        }
        // Reached when code 1 was found for the layout id but the root tag differs. For example, a
        // tag "header" gives the message "The tag for activity_account_deal_history is invalid.
        // Received: header". String concatenation calls the tag's toString, so a tag of any type
        // can be printed.
        throw new IllegalArgumentException("The tag for activity_account_deal_history is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_account_setting_0".equals(tag)) {
          return new ActivityAccountSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_setting is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_announcement_list_0".equals(tag)) {
          return new ActivityAnnouncementListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_announcement_list is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_arbitration_manage_0".equals(tag)) {
          return new ActivityArbitrationManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_arbitration_manage is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_audit_center_0".equals(tag)) {
          return new ActivityAuditCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_center is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_auth_result_0".equals(tag)) {
          return new ActivityAuthResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_result is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_auth_step2_0".equals(tag)) {
          return new ActivityAuthStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_step2 is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_balance_change_detail_0".equals(tag)) {
          return new ActivityBalanceChangeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_balance_change_detail is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_chatroom_0".equals(tag)) {
          return new ActivityChatroomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chatroom is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_common_web_0".equals(tag)) {
          return new ActivityCommonWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_web is invalid. Received: " + tag);
      }
      // Code 11: R.layout.activity_cpa_task_detail maps to 11 in layoutCodes, and (11 - 1) / 50 =
      // 0 keeps it in this method. The tag it must carry is "layout/activity_cpa_task_detail_0";
      // any other tag ends in the IllegalArgumentException below.
      case  11: {
        if ("layout/activity_cpa_task_detail_0".equals(tag)) {
          return new ActivityCpaTaskDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cpa_task_detail is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_credit_score_0".equals(tag)) {
          return new ActivityCreditScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_score is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_fans_manage_0".equals(tag)) {
          return new ActivityFansManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fans_manage is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_file_picker_0".equals(tag)) {
          return new ActivityFilePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_file_picker is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_invite_friend_0".equals(tag)) {
          return new ActivityInviteFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friend is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_login_entry_0".equals(tag)) {
          return new ActivityLoginEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_entry is invalid. Received: " + tag);
      }
      // The case reached in the activity_main trace: after the code 17 lookup, only the exact tag
      // "layout/activity_main_0" yields ActivityMainBindingImpl. Each case returns or throws, so
      // control never falls through to the next label.
      case  17: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_mass_message_settings_0".equals(tag)) {
          return new ActivityMassMessageSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mass_message_settings is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_media_picker_0".equals(tag)) {
          return new ActivityMediaPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_media_picker is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_media_preview_0".equals(tag)) {
          return new ActivityMediaPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_media_preview is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_member_purchase_history_0".equals(tag)) {
          return new ActivityMemberPurchaseHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_purchase_history is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_message_detail_0".equals(tag)) {
          return new ActivityMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_month_match_0".equals(tag)) {
          return new ActivityMonthMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_month_match is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_more_settings_0".equals(tag)) {
          return new ActivityMoreSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_settings is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/activity_my_followers_0".equals(tag)) {
          return new ActivityMyFollowersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_followers is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/activity_my_invitations_0".equals(tag)) {
          return new ActivityMyInvitationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_invitations is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/activity_my_orders_0".equals(tag)) {
          return new ActivityMyOrdersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_orders is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/activity_my_orders_search_0".equals(tag)) {
          return new ActivityMyOrdersSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_orders_search is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/activity_my_rewards_0".equals(tag)) {
          return new ActivityMyRewardsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_rewards is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/activity_my_shop_0".equals(tag)) {
          return new ActivityMyShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_shop is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/activity_newbie_challenge_0".equals(tag)) {
          return new ActivityNewbieChallengeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_newbie_challenge is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/activity_open_member_0".equals(tag)) {
          return new ActivityOpenMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_member is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/activity_prop_center_0".equals(tag)) {
          return new ActivityPropCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_prop_center is invalid. Received: " + tag);
      }
      // Code 34 is activity_publish_step_five, not step one. Codes follow alphabetical name order,
      // so five (34) comes before one (35), three (36) and two (37). Inserting a new step layout
      // by name would renumber every later code and case. Appending it as code 188 instead would
      // keep it in block 3, because (188 - 1) / 50 = 3.
      case  34: {
        if ("layout/activity_publish_step_five_0".equals(tag)) {
          return new ActivityPublishStepFiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_step_five is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/activity_publish_step_one_0".equals(tag)) {
          return new ActivityPublishStepOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_step_one is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/activity_publish_step_three_0".equals(tag)) {
          return new ActivityPublishStepThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_step_three is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/activity_publish_step_two_0".equals(tag)) {
          return new ActivityPublishStepTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_step_two is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/activity_purchase_history_0".equals(tag)) {
          return new ActivityPurchaseHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_history is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/activity_realname_result_0".equals(tag)) {
          return new ActivityRealnameResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_realname_result is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/activity_realname_step1_0".equals(tag)) {
          return new ActivityRealnameStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_realname_step1 is invalid. Received: " + tag);
      }
      // Code 41, activity_realname_step2, sorts right after step1 at 40. Both need tags ending in
      // "_0", the only suffix any case accepts.
      case  41: {
        if ("layout/activity_realname_step2_0".equals(tag)) {
          return new ActivityRealnameStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_realname_step2 is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/activity_recharge_record_0".equals(tag)) {
          return new ActivityRechargeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_record is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/activity_report_feedback_0".equals(tag)) {
          return new ActivityReportFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_feedback is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/activity_shop_auth_step1_0".equals(tag)) {
          return new ActivityShopAuthStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_auth_step1 is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/activity_shop_detail_0".equals(tag)) {
          return new ActivityShopDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_detail is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/activity_shop_entry_0".equals(tag)) {
          return new ActivityShopEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_entry is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/activity_shop_management_0".equals(tag)) {
          return new ActivityShopManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_management is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/activity_shop_recharge_0".equals(tag)) {
          return new ActivityShopRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_recharge is invalid. Received: " + tag);
      }
      // Last case of this method. Code 50 is the block edge, because (50 - 1) / 50 = 0 and the
      // next code computes block 1.
      case  50: {
        if ("layout/activity_shop_withdraw_0".equals(tag)) {
          return new ActivityShopWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_withdraw is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case here. Every code from 1 to 50 has a case, so
    // this happens only on a direct call with an id outside that range.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for codes 51 to 100. An exact tag match builds
   * the binding, a mismatched tag throws IllegalArgumentException, and an id with no case returns
   * null. Splitting the 187 cases over four methods keeps each switch to at most fifty labels.
   * getDataBinder computes which method holds a code, so only one switch is evaluated per lookup.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Only codes 51 to 100 match here. A code of 50 or 101 passed directly would find no case and
    // return null instead of throwing.
    switch(internalId) {
      // Code 51 opens this block: (51 - 1) / 50 = 1. The tag "layout/activity_splash_0" is
      // required for ActivitySplashBindingImpl.
      case  51: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/activity_system_notice_list_0".equals(tag)) {
          return new ActivitySystemNoticeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_notice_list is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/activity_task_audit_list_0".equals(tag)) {
          return new ActivityTaskAuditListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_audit_list is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/activity_task_category_select_0".equals(tag)) {
          return new ActivityTaskCategorySelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_category_select is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/activity_task_manage_0".equals(tag)) {
          return new ActivityTaskManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_manage is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/activity_user_balance_change_detail_0".equals(tag)) {
          return new ActivityUserBalanceChangeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_balance_change_detail is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/activity_violation_appeal_form_0".equals(tag)) {
          return new ActivityViolationAppealFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_violation_appeal_form is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/activity_violation_appeal_list_0".equals(tag)) {
          return new ActivityViolationAppealListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_violation_appeal_list is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/activity_withdraw_center_0".equals(tag)) {
          return new ActivityWithdrawCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw_center is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/activity_withdraw_records_0".equals(tag)) {
          return new ActivityWithdrawRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw_records is invalid. Received: " + tag);
      }
      // Code 61, the first dialog layout. The tag check is the same as for activities; a dialog
      // root without the tag "layout/dialog_activity_claim_reward_0" gets an
      // IllegalArgumentException here.
      case  61: {
        if ("layout/dialog_activity_claim_reward_0".equals(tag)) {
          return new DialogActivityClaimRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_activity_claim_reward is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/dialog_activity_failure_state_0".equals(tag)) {
          return new DialogActivityFailureStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_activity_failure_state is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/dialog_activity_load_failed_0".equals(tag)) {
          return new DialogActivityLoadFailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_activity_load_failed is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/dialog_bind_invite_code_0".equals(tag)) {
          return new DialogBindInviteCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bind_invite_code is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/dialog_bottom_sheet_single_select_0".equals(tag)) {
          return new DialogBottomSheetSingleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_sheet_single_select is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/dialog_clear_history_0".equals(tag)) {
          return new DialogClearHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_clear_history is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/dialog_edit_shop_logo_0".equals(tag)) {
          return new DialogEditShopLogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_shop_logo is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/dialog_edit_shop_text_0".equals(tag)) {
          return new DialogEditShopTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_shop_text is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/dialog_invite_poster_0".equals(tag)) {
          return new DialogInvitePosterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_poster is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/dialog_media_album_0".equals(tag)) {
          return new DialogMediaAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_media_album is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/dialog_pay_success_0".equals(tag)) {
          return new DialogPaySuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_success is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/dialog_payment_method_0".equals(tag)) {
          return new DialogPaymentMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_payment_method is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/dialog_realname_verify_0".equals(tag)) {
          return new DialogRealnameVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_realname_verify is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/dialog_recharge_0".equals(tag)) {
          return new DialogRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/dialog_reward_claim_0".equals(tag)) {
          return new DialogRewardClaimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_claim is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/dialog_select_send_time_0".equals(tag)) {
          return new DialogSelectSendTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_send_time is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/dialog_select_target_audience_0".equals(tag)) {
          return new DialogSelectTargetAudienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_target_audience is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/dialog_single_select_0".equals(tag)) {
          return new DialogSingleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_single_select is invalid. Received: " + tag);
      }
      // Code 79: fragment_activity resolves through its own tag string. A view carrying the tag of
      // an activity_ layout would fail this comparison even though both names contain "activity".
      case  79: {
        if ("layout/fragment_activity_0".equals(tag)) {
          return new FragmentActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/fragment_hall_0".equals(tag)) {
          return new FragmentHallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hall is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/fragment_message_chat_list_0".equals(tag)) {
          return new FragmentMessageChatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_chat_list is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/fragment_message_system_notify_0".equals(tag)) {
          return new FragmentMessageSystemNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_system_notify is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/fragment_placeholder_0".equals(tag)) {
          return new FragmentPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_placeholder is invalid. Received: " + tag);
      }
      // Code 87 starts the item layouts, which continue through the next two methods. (87 - 1) /
      // 50 = 1 keeps this first one in block 1.
      case  87: {
        if ("layout/item_account_deal_history_0".equals(tag)) {
          return new ItemAccountDealHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_deal_history is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/item_account_setting_row_0".equals(tag)) {
          return new ItemAccountSettingRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_setting_row is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/item_account_setting_switch_row_0".equals(tag)) {
          return new ItemAccountSettingSwitchRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_setting_switch_row is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/item_activity_banner_0".equals(tag)) {
          return new ItemActivityBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_banner is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/item_amount_preset_0".equals(tag)) {
          return new ItemAmountPresetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_amount_preset is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/item_announcement_card_0".equals(tag)) {
          return new ItemAnnouncementCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_announcement_card is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/item_arbitration_card_0".equals(tag)) {
          return new ItemArbitrationCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_arbitration_card is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/item_arbitration_task_row_0".equals(tag)) {
          return new ItemArbitrationTaskRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_arbitration_task_row is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/item_attendance_break_task_0".equals(tag)) {
          return new ItemAttendanceBreakTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attendance_break_task is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/item_attendance_task_0".equals(tag)) {
          return new ItemAttendanceTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attendance_task is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/item_audit_project_0".equals(tag)) {
          return new ItemAuditProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_project is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/item_audit_sub_task_0".equals(tag)) {
          return new ItemAuditSubTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_sub_task is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/item_balance_change_0".equals(tag)) {
          return new ItemBalanceChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_balance_change is invalid. Received: " + tag);
      }
      // Code 100 is the last case of block 1, since (100 - 1) / 50 = 1. The item layouts carry on
      // at code 101 in internalGetViewDataBinding2.
      case  100: {
        if ("layout/item_banner_page_0".equals(tag)) {
          return new ItemBannerPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_page is invalid. Received: " + tag);
      }
    }
    // As in the other blocks, reached only for an id outside 51 to 100, which getDataBinder never
    // passes to this method.
    return null;
  }

  /**
   * Builds bindings for codes 101 to 150 under the same rules: the exact tag "layout/<name>_0"
   * returns a new binding, any other tag throws IllegalArgumentException naming the layout, and an
   * unknown id returns null.
   */
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // (101 - 1) / 50 = 2 routes code 101, item_category_chip, here. The tag must be
      // "layout/item_category_chip_0".
      case  101: {
        if ("layout/item_category_chip_0".equals(tag)) {
          return new ItemCategoryChipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_chip is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/item_chat_message_image_0".equals(tag)) {
          return new ItemChatMessageImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_image is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/item_chat_message_image_right_0".equals(tag)) {
          return new ItemChatMessageImageRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_image_right is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/item_chat_message_text_left_0".equals(tag)) {
          return new ItemChatMessageTextLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_text_left is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/item_chat_message_text_right_0".equals(tag)) {
          return new ItemChatMessageTextRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_text_right is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/item_chat_message_video_0".equals(tag)) {
          return new ItemChatMessageVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_video is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/item_chat_message_video_right_0".equals(tag)) {
          return new ItemChatMessageVideoRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_video_right is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/item_chat_session_0".equals(tag)) {
          return new ItemChatSessionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_session is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/item_chat_time_label_0".equals(tag)) {
          return new ItemChatTimeLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_time_label is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/item_cpa_abandon_reason_0".equals(tag)) {
          return new ItemCpaAbandonReasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cpa_abandon_reason is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/item_cpa_merchant_tag_0".equals(tag)) {
          return new ItemCpaMerchantTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cpa_merchant_tag is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/item_cpa_phase_tab_0".equals(tag)) {
          return new ItemCpaPhaseTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cpa_phase_tab is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/item_cpa_step_demo_video_0".equals(tag)) {
          return new ItemCpaStepDemoVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cpa_step_demo_video is invalid. Received: " + tag);
      }
      // Code 114: the type7 in item_cpa_step_demo_video_group_type7 is just part of the name. The
      // lookup matches the full tag string, so the case at 113 and this one are independent.
      case  114: {
        if ("layout/item_cpa_step_demo_video_group_type7_0".equals(tag)) {
          return new ItemCpaStepDemoVideoGroupType7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cpa_step_demo_video_group_type7 is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/item_cpa_step_feed_ad_0".equals(tag)) {
          return new ItemCpaStepFeedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cpa_step_feed_ad is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/item_cpa_step_upload_file_slot_0".equals(tag)) {
          return new ItemCpaStepUploadFileSlotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cpa_step_upload_file_slot is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/item_cpa_step_upload_video_group_type7_0".equals(tag)) {
          return new ItemCpaStepUploadVideoGroupType7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cpa_step_upload_video_group_type7 is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/item_cpa_step_upload_video_group_type8_0".equals(tag)) {
          return new ItemCpaStepUploadVideoGroupType8BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cpa_step_upload_video_group_type8 is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/item_credit_level_0".equals(tag)) {
          return new ItemCreditLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_level is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/item_credit_record_0".equals(tag)) {
          return new ItemCreditRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_record is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/item_data_center_0".equals(tag)) {
          return new ItemDataCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_data_center is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/item_fan_card_0".equals(tag)) {
          return new ItemFanCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fan_card is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/item_fans_tab_0".equals(tag)) {
          return new ItemFansTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fans_tab is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/item_feature_0".equals(tag)) {
          return new ItemFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feature is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/item_file_picker_file_0".equals(tag)) {
          return new ItemFilePickerFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_file_picker_file is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/item_file_picker_header_0".equals(tag)) {
          return new ItemFilePickerHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_file_picker_header is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/item_first_category_tab_0".equals(tag)) {
          return new ItemFirstCategoryTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_first_category_tab is invalid. Received: " + tag);
      }
      // Code 128, item_hall_feed_ad, is one of several feed-ad item layouts. Each has its own
      // code, tag and binding class, and none is shared between them.
      case  128: {
        if ("layout/item_hall_feed_ad_0".equals(tag)) {
          return new ItemHallFeedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hall_feed_ad is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/item_hall_task_0".equals(tag)) {
          return new ItemHallTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hall_task is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/item_high_commission_task_0".equals(tag)) {
          return new ItemHighCommissionTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_high_commission_task is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/item_history_tag_0".equals(tag)) {
          return new ItemHistoryTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_tag is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/item_home_feed_ad_0".equals(tag)) {
          return new ItemHomeFeedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_feed_ad is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/item_invitation_record_0".equals(tag)) {
          return new ItemInvitationRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_invitation_record is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/item_media_album_0".equals(tag)) {
          return new ItemMediaAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_album is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/item_media_picker_grid_0".equals(tag)) {
          return new ItemMediaPickerGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_picker_grid is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/item_media_preview_page_0".equals(tag)) {
          return new ItemMediaPreviewPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_preview_page is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/item_message_feed_ad_0".equals(tag)) {
          return new ItemMessageFeedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_feed_ad is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/item_mine_func_0".equals(tag)) {
          return new ItemMineFuncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_func is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/item_month_rank_0".equals(tag)) {
          return new ItemMonthRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_month_rank is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/item_my_followers_category_0".equals(tag)) {
          return new ItemMyFollowersCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_followers_category is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/item_my_followers_feed_ad_0".equals(tag)) {
          return new ItemMyFollowersFeedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_followers_feed_ad is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/item_my_followers_shop_0".equals(tag)) {
          return new ItemMyFollowersShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_followers_shop is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/item_my_followers_task_0".equals(tag)) {
          return new ItemMyFollowersTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_followers_task is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/item_my_order_card_0".equals(tag)) {
          return new ItemMyOrderCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_order_card is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/item_my_order_feed_ad_0".equals(tag)) {
          return new ItemMyOrderFeedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_order_feed_ad is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/item_my_order_sub_task_0".equals(tag)) {
          return new ItemMyOrderSubTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_order_sub_task is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/item_newbie_task_0".equals(tag)) {
          return new ItemNewbieTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_newbie_task is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/item_newbie_zone_0".equals(tag)) {
          return new ItemNewbieZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_newbie_zone is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/item_normal_task_0".equals(tag)) {
          return new ItemNormalTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_normal_task is invalid. Received: " + tag);
      }
      // Last case of block 2: (150 - 1) / 50 = 2. The next code, 151, belongs to
      // internalGetViewDataBinding3.
      case  150: {
        if ("layout/item_package_card_0".equals(tag)) {
          return new ItemPackageCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_package_card is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150, since every code in that range has a case above.
    return null;
  }

  /**
   * Covers the final, partly filled block of codes 151 to 187, with the same tag rule, exception
   * and null return as the other three methods. New layouts appended as codes 188 to 200 would
   * belong here, because (200 - 1) / 50 = 3.
   */
  public final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // (151 - 1) / 50 = 3 brings code 151, item_project_card, here. Its tag must be
      // "layout/item_project_card_0".
      case  151: {
        if ("layout/item_project_card_0".equals(tag)) {
          return new ItemProjectCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_project_card is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/item_prop_center_0".equals(tag)) {
          return new ItemPropCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prop_center is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/item_prop_center_tab_0".equals(tag)) {
          return new ItemPropCenterTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prop_center_tab is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/item_purchase_record_0".equals(tag)) {
          return new ItemPurchaseRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_record is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/item_recharge_record_0".equals(tag)) {
          return new ItemRechargeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_record is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/item_recommend_task_0".equals(tag)) {
          return new ItemRecommendTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_task is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/item_report_evidence_add_0".equals(tag)) {
          return new ItemReportEvidenceAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_evidence_add is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/item_report_evidence_media_0".equals(tag)) {
          return new ItemReportEvidenceMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_evidence_media is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/item_reward_record_0".equals(tag)) {
          return new ItemRewardRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reward_record is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/item_screenshot_0".equals(tag)) {
          return new ItemScreenshotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_screenshot is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/item_section_header_0".equals(tag)) {
          return new ItemSectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_section_header is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/item_shop_detail_project_0".equals(tag)) {
          return new ItemShopDetailProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_detail_project is invalid. Received: " + tag);
      }
      case  163: {
        if ("layout/item_shop_detail_subtask_0".equals(tag)) {
          return new ItemShopDetailSubtaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_detail_subtask is invalid. Received: " + tag);
      }
      case  164: {
        if ("layout/item_single_select_option_0".equals(tag)) {
          return new ItemSingleSelectOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_single_select_option is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/item_sub_category_card_0".equals(tag)) {
          return new ItemSubCategoryCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_category_card is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/item_sub_task_0".equals(tag)) {
          return new ItemSubTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_task is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/item_system_notify_category_0".equals(tag)) {
          return new ItemSystemNotifyCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_notify_category is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/item_system_notify_session_0".equals(tag)) {
          return new ItemSystemNotifySessionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_notify_session is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/item_task_audit_card_0".equals(tag)) {
          return new ItemTaskAuditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_audit_card is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/item_task_project_0".equals(tag)) {
          return new ItemTaskProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_project is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/item_task_refund_prop_0".equals(tag)) {
          return new ItemTaskRefundPropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_refund_prop is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/item_user_balance_change_0".equals(tag)) {
          return new ItemUserBalanceChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_balance_change is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/item_user_balance_change_feed_ad_0".equals(tag)) {
          return new ItemUserBalanceChangeFeedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_balance_change_feed_ad is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/item_violation_card_0".equals(tag)) {
          return new ItemViolationCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_violation_card is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/item_withdraw_record_0".equals(tag)) {
          return new ItemWithdrawRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_withdraw_record is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/item_withdraw_record_feed_ad_0".equals(tag)) {
          return new ItemWithdrawRecordFeedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_withdraw_record_feed_ad is invalid. Received: " + tag);
      }
      // Code 177 starts the layout_ entries. Their cases follow the same pattern, each requiring
      // its own "layout/<name>_0" tag.
      case  177: {
        if ("layout/layout_cpa_step_collect_0".equals(tag)) {
          return new LayoutCpaStepCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cpa_step_collect is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/layout_cpa_step_copy_0".equals(tag)) {
          return new LayoutCpaStepCopyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cpa_step_copy is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/layout_cpa_step_link_0".equals(tag)) {
          return new LayoutCpaStepLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cpa_step_link is invalid. Received: " + tag);
      }
      case  180: {
        if ("layout/layout_cpa_step_qr_0".equals(tag)) {
          return new LayoutCpaStepQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cpa_step_qr is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/layout_cpa_step_upload_0".equals(tag)) {
          return new LayoutCpaStepUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cpa_step_upload is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/layout_cpa_step_upload_file_type9_0".equals(tag)) {
          return new LayoutCpaStepUploadFileType9BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cpa_step_upload_file_type9 is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/layout_cpa_step_upload_type6_0".equals(tag)) {
          return new LayoutCpaStepUploadType6BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cpa_step_upload_type6 is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/layout_cpa_step_upload_video_type7_0".equals(tag)) {
          return new LayoutCpaStepUploadVideoType7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cpa_step_upload_video_type7 is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/layout_cpa_step_upload_video_type8_0".equals(tag)) {
          return new LayoutCpaStepUploadVideoType8BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cpa_step_upload_video_type8 is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/layout_shop_info_card_0".equals(tag)) {
          return new LayoutShopInfoCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_shop_info_card is invalid. Received: " + tag);
      }
      // Code 187, the highest in layoutCodes. view_net_header needs the tag
      // "layout/view_net_header_0"; any other tag throws with the message naming view_net_header.
      case  187: {
        if ("layout/view_net_header_0".equals(tag)) {
          return new ViewNetHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_net_header is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 187; getDataBinder never routes such an id here.
    return null;
  }

  /**
   * Entry point for a single root view. It maps layoutId to its dense code and returns null at
   * once for a layout this class does not list. Otherwise it requires the view to carry a tag and
   * delegates to the internalGetViewDataBinding method whose block holds the code. The result is a
   * new binding or null. A wrong tag raises IllegalArgumentException from the delegate, and a
   * missing tag raises RuntimeException here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so a layout id from another module, or any
    // unlisted id, becomes 0 here rather than raising an exception.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // The code is tested before the tag is read, so views of unlisted layouts are never required
    // to be tagged. Only views whose layout appears in layoutCodes reach the tag checks.
    if(localizedLayoutId > 0) {
      // Only the single view passed in is inspected, and its tag must equal the full string the
      // matching case expects.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is rejected here with RuntimeException instead of reaching the cases. There
        // it would fail every equals test and be reported as an invalid tag, so checking first
        // gives an untagged view and a wrongly tagged view different messages.
        throw new RuntimeException("view must have a tag");
      }
      // Layout codes are dispatched in blocks of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Codes 1 to 50: code 1 gives 0 / 50 = 0 and code 50 gives 49 / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Codes 51 to 100: code 51 gives 50 / 50 = 1 and code 100 gives 99 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Codes 101 to 150: code 101 gives 100 / 50 = 2 and code 150 gives 149 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Codes 151 to 187: code 151 gives 150 / 50 = 3 and code 187 gives 186 / 50 = 3. No code
        // reaches 201, so no block 4 case is needed.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts absent from layoutCodes, or if the block switch had no matching case.
    // The caller gets null instead of a binding.
    return null;
  }

  /**
   * Handles the form of lookup that takes several root views. A null or empty array yields null,
   * and for a listed layout the first view's tag must be present. After that check it returns null
   * for every layout id, because no shown case builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking first stops views[0] from throwing: ArrayIndexOutOfBoundsException for an empty
    // array and NullPointerException for a null one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same 0-for-unknown rule as the single-view overload. An unlisted layout skips the tag check
    // entirely and falls to the return below.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; tags on later views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the tag check ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a tag string to a resource id through InnerLayoutIdLookup.sKeys. For
   * example, "layout/item_feature_0" gives R.layout.item_feature. A tag not in the table,
   * including a known name with another suffix, gives 0, and so does null.
   */
  @Override
  public int getLayoutId(String tag) {
    // The explicit null check makes null map to 0 without reaching the map lookup, so the result
    // does not depend on whether a null key was ever stored.
    if (tag == null) {
      return 0;
    }
    // Storing the result in an Integer lets a missing key show up as null. Assigning the lookup
    // straight to an int would unbox null and throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Zero means "no such layout", the same meaning layoutCodes.get gives 0 for unknown ids. The
    // Integer is unboxed only after the null check.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name via InnerBrLookup. Only ids 0 and 1 are known.
   * SparseArray.get returns null for any other id, and that null is passed straight back to the
   * caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For example, localId 1 returns "viewModel" and localId 5 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other modules alongside this one. A new list holding two new mapper
   * instances is built on every call and nothing is cached here, so a caller that wants a stable
   * set must keep the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Written fully qualified because this class has the same simple name, DataBinderMapperImpl,
    // so an import of that name would clash with the class being declared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Fully qualified for the same name clash. Layouts of this package are not in layoutCodes, so
    // getDataBinder here returns null for them.
    result.add(new cn.obsarix.comlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to names for convertBrIdToString. Id 0, "_all", and id 1,
   * "viewModel", are the only entries, so any other id resolves to null.
   */
  public abstract static class InnerBrLookup {
    /**
     * Capacity 2 equals the number of entries added in the static block.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // convertBrIdToString(0) returns exactly this string, "_all".
      sKeys.put(0, "_all");
      // convertBrIdToString(1) returns "viewModel", while asking for 2 returns null because no
      // entry exists.
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId. Its 187 keys are the same strings the switch
   * cases compare tags against, so this table and the cases must be kept in step. A layout whose
   * tag is here but whose case is missing, or the reverse, would resolve in one direction only.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a capacity of 187 up to a table of 256 slots. With the default load factor of
     * 0.75 it resizes only after 192 entries, so the 187 puts below never trigger a rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(187);

    static {
      // Each key has the form "layout/<name>_0", with <name> the resource name. So
      // getLayoutId("layout/activity_account_deal_history_0") returns
      // R.layout.activity_account_deal_history, and passing that id to getDataBinder gives code 1.
      sKeys.put("layout/activity_account_deal_history_0", R.layout.activity_account_deal_history);
      sKeys.put("layout/activity_account_setting_0", R.layout.activity_account_setting);
      sKeys.put("layout/activity_announcement_list_0", R.layout.activity_announcement_list);
      sKeys.put("layout/activity_arbitration_manage_0", R.layout.activity_arbitration_manage);
      sKeys.put("layout/activity_audit_center_0", R.layout.activity_audit_center);
      sKeys.put("layout/activity_auth_result_0", R.layout.activity_auth_result);
      sKeys.put("layout/activity_auth_step2_0", R.layout.activity_auth_step2);
      sKeys.put("layout/activity_balance_change_detail_0", R.layout.activity_balance_change_detail);
      sKeys.put("layout/activity_chatroom_0", R.layout.activity_chatroom);
      sKeys.put("layout/activity_common_web_0", R.layout.activity_common_web);
      sKeys.put("layout/activity_cpa_task_detail_0", R.layout.activity_cpa_task_detail);
      sKeys.put("layout/activity_credit_score_0", R.layout.activity_credit_score);
      sKeys.put("layout/activity_fans_manage_0", R.layout.activity_fans_manage);
      sKeys.put("layout/activity_file_picker_0", R.layout.activity_file_picker);
      sKeys.put("layout/activity_invite_friend_0", R.layout.activity_invite_friend);
      sKeys.put("layout/activity_login_entry_0", R.layout.activity_login_entry);
      // getLayoutId("layout/activity_main_0") returns R.layout.activity_main, which layoutCodes
      // maps back to 17. That round trip ends at the same case that checks this very string.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mass_message_settings_0", R.layout.activity_mass_message_settings);
      sKeys.put("layout/activity_media_picker_0", R.layout.activity_media_picker);
      sKeys.put("layout/activity_media_preview_0", R.layout.activity_media_preview);
      sKeys.put("layout/activity_member_purchase_history_0", R.layout.activity_member_purchase_history);
      sKeys.put("layout/activity_message_detail_0", R.layout.activity_message_detail);
      sKeys.put("layout/activity_month_match_0", R.layout.activity_month_match);
      sKeys.put("layout/activity_more_settings_0", R.layout.activity_more_settings);
      sKeys.put("layout/activity_my_followers_0", R.layout.activity_my_followers);
      sKeys.put("layout/activity_my_invitations_0", R.layout.activity_my_invitations);
      sKeys.put("layout/activity_my_orders_0", R.layout.activity_my_orders);
      sKeys.put("layout/activity_my_orders_search_0", R.layout.activity_my_orders_search);
      sKeys.put("layout/activity_my_rewards_0", R.layout.activity_my_rewards);
      sKeys.put("layout/activity_my_shop_0", R.layout.activity_my_shop);
      sKeys.put("layout/activity_newbie_challenge_0", R.layout.activity_newbie_challenge);
      sKeys.put("layout/activity_open_member_0", R.layout.activity_open_member);
      sKeys.put("layout/activity_prop_center_0", R.layout.activity_prop_center);
      sKeys.put("layout/activity_publish_step_five_0", R.layout.activity_publish_step_five);
      sKeys.put("layout/activity_publish_step_one_0", R.layout.activity_publish_step_one);
      sKeys.put("layout/activity_publish_step_three_0", R.layout.activity_publish_step_three);
      sKeys.put("layout/activity_publish_step_two_0", R.layout.activity_publish_step_two);
      sKeys.put("layout/activity_purchase_history_0", R.layout.activity_purchase_history);
      sKeys.put("layout/activity_realname_result_0", R.layout.activity_realname_result);
      sKeys.put("layout/activity_realname_step1_0", R.layout.activity_realname_step1);
      sKeys.put("layout/activity_realname_step2_0", R.layout.activity_realname_step2);
      sKeys.put("layout/activity_recharge_record_0", R.layout.activity_recharge_record);
      sKeys.put("layout/activity_report_feedback_0", R.layout.activity_report_feedback);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_shop_auth_step1_0", R.layout.activity_shop_auth_step1);
      sKeys.put("layout/activity_shop_detail_0", R.layout.activity_shop_detail);
      sKeys.put("layout/activity_shop_entry_0", R.layout.activity_shop_entry);
      sKeys.put("layout/activity_shop_management_0", R.layout.activity_shop_management);
      sKeys.put("layout/activity_shop_recharge_0", R.layout.activity_shop_recharge);
      sKeys.put("layout/activity_shop_withdraw_0", R.layout.activity_shop_withdraw);
      // Entries here follow the same alphabetical order as layoutCodes, so the 51st key,
      // activity_splash, lines up with code 51. A HashMap keeps no order, so that alignment only
      // helps reading and matters nothing to lookups.
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_system_notice_list_0", R.layout.activity_system_notice_list);
      sKeys.put("layout/activity_task_audit_list_0", R.layout.activity_task_audit_list);
      sKeys.put("layout/activity_task_category_select_0", R.layout.activity_task_category_select);
      sKeys.put("layout/activity_task_manage_0", R.layout.activity_task_manage);
      sKeys.put("layout/activity_user_balance_change_detail_0", R.layout.activity_user_balance_change_detail);
      sKeys.put("layout/activity_violation_appeal_form_0", R.layout.activity_violation_appeal_form);
      sKeys.put("layout/activity_violation_appeal_list_0", R.layout.activity_violation_appeal_list);
      sKeys.put("layout/activity_withdraw_center_0", R.layout.activity_withdraw_center);
      sKeys.put("layout/activity_withdraw_records_0", R.layout.activity_withdraw_records);
      sKeys.put("layout/dialog_activity_claim_reward_0", R.layout.dialog_activity_claim_reward);
      sKeys.put("layout/dialog_activity_failure_state_0", R.layout.dialog_activity_failure_state);
      sKeys.put("layout/dialog_activity_load_failed_0", R.layout.dialog_activity_load_failed);
      sKeys.put("layout/dialog_bind_invite_code_0", R.layout.dialog_bind_invite_code);
      sKeys.put("layout/dialog_bottom_sheet_single_select_0", R.layout.dialog_bottom_sheet_single_select);
      sKeys.put("layout/dialog_clear_history_0", R.layout.dialog_clear_history);
      sKeys.put("layout/dialog_edit_shop_logo_0", R.layout.dialog_edit_shop_logo);
      sKeys.put("layout/dialog_edit_shop_text_0", R.layout.dialog_edit_shop_text);
      sKeys.put("layout/dialog_invite_poster_0", R.layout.dialog_invite_poster);
      sKeys.put("layout/dialog_media_album_0", R.layout.dialog_media_album);
      sKeys.put("layout/dialog_pay_success_0", R.layout.dialog_pay_success);
      sKeys.put("layout/dialog_payment_method_0", R.layout.dialog_payment_method);
      sKeys.put("layout/dialog_realname_verify_0", R.layout.dialog_realname_verify);
      sKeys.put("layout/dialog_recharge_0", R.layout.dialog_recharge);
      sKeys.put("layout/dialog_reward_claim_0", R.layout.dialog_reward_claim);
      sKeys.put("layout/dialog_select_send_time_0", R.layout.dialog_select_send_time);
      sKeys.put("layout/dialog_select_target_audience_0", R.layout.dialog_select_target_audience);
      sKeys.put("layout/dialog_single_select_0", R.layout.dialog_single_select);
      sKeys.put("layout/fragment_activity_0", R.layout.fragment_activity);
      sKeys.put("layout/fragment_hall_0", R.layout.fragment_hall);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_message_chat_list_0", R.layout.fragment_message_chat_list);
      sKeys.put("layout/fragment_message_system_notify_0", R.layout.fragment_message_system_notify);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_placeholder_0", R.layout.fragment_placeholder);
      sKeys.put("layout/item_account_deal_history_0", R.layout.item_account_deal_history);
      sKeys.put("layout/item_account_setting_row_0", R.layout.item_account_setting_row);
      sKeys.put("layout/item_account_setting_switch_row_0", R.layout.item_account_setting_switch_row);
      sKeys.put("layout/item_activity_banner_0", R.layout.item_activity_banner);
      sKeys.put("layout/item_amount_preset_0", R.layout.item_amount_preset);
      sKeys.put("layout/item_announcement_card_0", R.layout.item_announcement_card);
      sKeys.put("layout/item_arbitration_card_0", R.layout.item_arbitration_card);
      sKeys.put("layout/item_arbitration_task_row_0", R.layout.item_arbitration_task_row);
      sKeys.put("layout/item_attendance_break_task_0", R.layout.item_attendance_break_task);
      sKeys.put("layout/item_attendance_task_0", R.layout.item_attendance_task);
      sKeys.put("layout/item_audit_project_0", R.layout.item_audit_project);
      sKeys.put("layout/item_audit_sub_task_0", R.layout.item_audit_sub_task);
      sKeys.put("layout/item_balance_change_0", R.layout.item_balance_change);
      // The 100th entry, item_banner_page, matches code 100 and the last case of
      // internalGetViewDataBinding1.
      sKeys.put("layout/item_banner_page_0", R.layout.item_banner_page);
      // The 101st entry, item_category_chip, matches code 101, where internalGetViewDataBinding2
      // begins.
      sKeys.put("layout/item_category_chip_0", R.layout.item_category_chip);
      sKeys.put("layout/item_chat_message_image_0", R.layout.item_chat_message_image);
      sKeys.put("layout/item_chat_message_image_right_0", R.layout.item_chat_message_image_right);
      sKeys.put("layout/item_chat_message_text_left_0", R.layout.item_chat_message_text_left);
      sKeys.put("layout/item_chat_message_text_right_0", R.layout.item_chat_message_text_right);
      sKeys.put("layout/item_chat_message_video_0", R.layout.item_chat_message_video);
      sKeys.put("layout/item_chat_message_video_right_0", R.layout.item_chat_message_video_right);
      sKeys.put("layout/item_chat_session_0", R.layout.item_chat_session);
      sKeys.put("layout/item_chat_time_label_0", R.layout.item_chat_time_label);
      sKeys.put("layout/item_cpa_abandon_reason_0", R.layout.item_cpa_abandon_reason);
      sKeys.put("layout/item_cpa_merchant_tag_0", R.layout.item_cpa_merchant_tag);
      sKeys.put("layout/item_cpa_phase_tab_0", R.layout.item_cpa_phase_tab);
      sKeys.put("layout/item_cpa_step_demo_video_0", R.layout.item_cpa_step_demo_video);
      sKeys.put("layout/item_cpa_step_demo_video_group_type7_0", R.layout.item_cpa_step_demo_video_group_type7);
      sKeys.put("layout/item_cpa_step_feed_ad_0", R.layout.item_cpa_step_feed_ad);
      sKeys.put("layout/item_cpa_step_upload_file_slot_0", R.layout.item_cpa_step_upload_file_slot);
      sKeys.put("layout/item_cpa_step_upload_video_group_type7_0", R.layout.item_cpa_step_upload_video_group_type7);
      sKeys.put("layout/item_cpa_step_upload_video_group_type8_0", R.layout.item_cpa_step_upload_video_group_type8);
      sKeys.put("layout/item_credit_level_0", R.layout.item_credit_level);
      sKeys.put("layout/item_credit_record_0", R.layout.item_credit_record);
      sKeys.put("layout/item_data_center_0", R.layout.item_data_center);
      sKeys.put("layout/item_fan_card_0", R.layout.item_fan_card);
      sKeys.put("layout/item_fans_tab_0", R.layout.item_fans_tab);
      sKeys.put("layout/item_feature_0", R.layout.item_feature);
      sKeys.put("layout/item_file_picker_file_0", R.layout.item_file_picker_file);
      sKeys.put("layout/item_file_picker_header_0", R.layout.item_file_picker_header);
      sKeys.put("layout/item_first_category_tab_0", R.layout.item_first_category_tab);
      sKeys.put("layout/item_hall_feed_ad_0", R.layout.item_hall_feed_ad);
      sKeys.put("layout/item_hall_task_0", R.layout.item_hall_task);
      sKeys.put("layout/item_high_commission_task_0", R.layout.item_high_commission_task);
      sKeys.put("layout/item_history_tag_0", R.layout.item_history_tag);
      sKeys.put("layout/item_home_feed_ad_0", R.layout.item_home_feed_ad);
      sKeys.put("layout/item_invitation_record_0", R.layout.item_invitation_record);
      sKeys.put("layout/item_media_album_0", R.layout.item_media_album);
      sKeys.put("layout/item_media_picker_grid_0", R.layout.item_media_picker_grid);
      sKeys.put("layout/item_media_preview_page_0", R.layout.item_media_preview_page);
      sKeys.put("layout/item_message_feed_ad_0", R.layout.item_message_feed_ad);
      sKeys.put("layout/item_mine_func_0", R.layout.item_mine_func);
      sKeys.put("layout/item_month_rank_0", R.layout.item_month_rank);
      sKeys.put("layout/item_my_followers_category_0", R.layout.item_my_followers_category);
      sKeys.put("layout/item_my_followers_feed_ad_0", R.layout.item_my_followers_feed_ad);
      sKeys.put("layout/item_my_followers_shop_0", R.layout.item_my_followers_shop);
      sKeys.put("layout/item_my_followers_task_0", R.layout.item_my_followers_task);
      sKeys.put("layout/item_my_order_card_0", R.layout.item_my_order_card);
      sKeys.put("layout/item_my_order_feed_ad_0", R.layout.item_my_order_feed_ad);
      sKeys.put("layout/item_my_order_sub_task_0", R.layout.item_my_order_sub_task);
      sKeys.put("layout/item_newbie_task_0", R.layout.item_newbie_task);
      sKeys.put("layout/item_newbie_zone_0", R.layout.item_newbie_zone);
      sKeys.put("layout/item_normal_task_0", R.layout.item_normal_task);
      // The 150th entry, matching code 150 at the end of block 2.
      sKeys.put("layout/item_package_card_0", R.layout.item_package_card);
      // The 151st entry, matching code 151 at the start of internalGetViewDataBinding3.
      sKeys.put("layout/item_project_card_0", R.layout.item_project_card);
      sKeys.put("layout/item_prop_center_0", R.layout.item_prop_center);
      sKeys.put("layout/item_prop_center_tab_0", R.layout.item_prop_center_tab);
      sKeys.put("layout/item_purchase_record_0", R.layout.item_purchase_record);
      sKeys.put("layout/item_recharge_record_0", R.layout.item_recharge_record);
      sKeys.put("layout/item_recommend_task_0", R.layout.item_recommend_task);
      sKeys.put("layout/item_report_evidence_add_0", R.layout.item_report_evidence_add);
      sKeys.put("layout/item_report_evidence_media_0", R.layout.item_report_evidence_media);
      sKeys.put("layout/item_reward_record_0", R.layout.item_reward_record);
      sKeys.put("layout/item_screenshot_0", R.layout.item_screenshot);
      sKeys.put("layout/item_section_header_0", R.layout.item_section_header);
      sKeys.put("layout/item_shop_detail_project_0", R.layout.item_shop_detail_project);
      sKeys.put("layout/item_shop_detail_subtask_0", R.layout.item_shop_detail_subtask);
      sKeys.put("layout/item_single_select_option_0", R.layout.item_single_select_option);
      sKeys.put("layout/item_sub_category_card_0", R.layout.item_sub_category_card);
      sKeys.put("layout/item_sub_task_0", R.layout.item_sub_task);
      sKeys.put("layout/item_system_notify_category_0", R.layout.item_system_notify_category);
      sKeys.put("layout/item_system_notify_session_0", R.layout.item_system_notify_session);
      sKeys.put("layout/item_task_audit_card_0", R.layout.item_task_audit_card);
      sKeys.put("layout/item_task_project_0", R.layout.item_task_project);
      sKeys.put("layout/item_task_refund_prop_0", R.layout.item_task_refund_prop);
      sKeys.put("layout/item_user_balance_change_0", R.layout.item_user_balance_change);
      sKeys.put("layout/item_user_balance_change_feed_ad_0", R.layout.item_user_balance_change_feed_ad);
      sKeys.put("layout/item_violation_card_0", R.layout.item_violation_card);
      sKeys.put("layout/item_withdraw_record_0", R.layout.item_withdraw_record);
      sKeys.put("layout/item_withdraw_record_feed_ad_0", R.layout.item_withdraw_record_feed_ad);
      sKeys.put("layout/layout_cpa_step_collect_0", R.layout.layout_cpa_step_collect);
      sKeys.put("layout/layout_cpa_step_copy_0", R.layout.layout_cpa_step_copy);
      sKeys.put("layout/layout_cpa_step_link_0", R.layout.layout_cpa_step_link);
      sKeys.put("layout/layout_cpa_step_qr_0", R.layout.layout_cpa_step_qr);
      sKeys.put("layout/layout_cpa_step_upload_0", R.layout.layout_cpa_step_upload);
      sKeys.put("layout/layout_cpa_step_upload_file_type9_0", R.layout.layout_cpa_step_upload_file_type9);
      sKeys.put("layout/layout_cpa_step_upload_type6_0", R.layout.layout_cpa_step_upload_type6);
      sKeys.put("layout/layout_cpa_step_upload_video_type7_0", R.layout.layout_cpa_step_upload_video_type7);
      sKeys.put("layout/layout_cpa_step_upload_video_type8_0", R.layout.layout_cpa_step_upload_video_type8);
      sKeys.put("layout/layout_shop_info_card_0", R.layout.layout_shop_info_card);
      // Last entry, making 187 keys, one per code in layoutCodes. HashMap.put replaces the value
      // on a duplicate key. A repeated tag string would therefore leave fewer than 187 entries and
      // lose the earlier mapping without any error.
      sKeys.put("layout/view_net_header_0", R.layout.view_net_header);
    }
  }
}
