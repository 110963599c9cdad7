/*
 * Builds fixed sample data for a shop wallet: a balance change ledger, the recharge screen setup,
 * a created recharge order, past recharge records, a pay-sync reply and the ledger filter options.
 * Each method constructs new beans on every call and reads or writes no fields. So the methods can
 * be called in any order, and callers never share a list. The integer codes agree across methods:
 * ledger change-type codes match the filter option list, and record type codes match the recharge
 * types offered on the recharge screen.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.shop.RechargeRecordBean;
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeCreateOrderPayParams;
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeCreateOrderResponse;
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeDepositSupplementContext;
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeInfoBean;
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeMainBean;
import cn.obsarix.mvvmframe.bean.shop.ShopRechargePayTypeBean;
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeSyncPayResponse;
import cn.obsarix.mvvmframe.bean.shop.ShopRechargeTypeBean;
import cn.obsarix.mvvmframe.bean.shop.ShopWalletAmountFlowCascadeItem;
import cn.obsarix.mvvmframe.bean.shop.ShopWalletBalanceCascadeItem;
import cn.obsarix.mvvmframe.bean.shop.ShopWalletChangeItem;
import cn.obsarix.mvvmframe.bean.shop.ShopWalletChangeListResponse;
import cn.obsarix.mvvmframe.bean.shop.ShopWalletChangePagination;
import cn.obsarix.mvvmframe.bean.shop.ShopWalletChangeSummary;
import cn.obsarix.mvvmframe.bean.shop.ShopWalletConditionBean;
import cn.obsarix.mvvmframe.bean.shop.ShopWalletOptionItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state, so the shared INSTANCE and any other instance return the same data, apart from
 * the clock-based order numbers.
 */
public final class ShopWalletMockFactory {
    public static final ShopWalletMockFactory INSTANCE = new ShopWalletMockFactory();

    /**
     * Returns one page of four ledger entries plus totals. The lists come from Arrays.asList, so
     * they are fixed-size: set works, but add or remove throws UnsupportedOperationException.
     */
    public final ShopWalletChangeListResponse buildWalletChangeList() {
        // The totals follow from the entries below. The positive amounts 2.0 + 1000.0 + 100.0 give
        // 1102.0, and the single negative amount gives 2.0. Then 1102.0 − 2.0 = 1100.0, which is
        // also the newest entry's third money figure.
        ShopWalletChangeSummary summary = new ShopWalletChangeSummary(1102.0, 2.0, 1100.0);
        // Entries run from the newest id down, 48 to 45, and their figures chain. In each entry
        // the first money figure added to the second gives the third, and that third figure is the
        // next newer entry's second. For example, id 47 goes 1100.0 + (−2.0) = 1098.0, and id 48
        // then goes 1098.0 + 2.0 = 1100.0. The change-type codes 1, 5 and 6 and their labels are
        // the same pairs listed by buildWalletConditionData.
        List<ShopWalletChangeItem> items = Arrays.asList(
                new ShopWalletChangeItem(
                        48L,
                        1,
                        "店铺余额",
                        6,
                        "退款增加",
                        2.0,
                        1098.0,
                        1100.0,
                        "merchant_withdraw_reject #1",
                        "提现审核拒绝退回，单号 MSW202604101109247930：不符合要求",
                        "1M052745",
                        "2026-04-10 11:10:35",
                        "203.0.113.10"
                ),
                new ShopWalletChangeItem(
                        47L,
                        1,
                        "店铺余额",
                        5,
                        "提现扣除",
                        -2.0,
                        1100.0,
                        1098.0,
                        "merchant_withdraw #1",
                        "提现申请（待审核）单号 MSW202604101109247930",
                        "1M052745",
                        "2026-04-10 11:09:24",
                        "203.0.113.10"
                ),
                new ShopWalletChangeItem(
                        46L,
                        1,
                        "店铺余额",
                        1,
                        "充值增加",
                        1000.0,
                        100.0,
                        1100.0,
                        "-",
                        "后台管理员充值，金额1000.00元",
                        "1M052745",
                        "2026-04-10 10:58:36",
                        "203.0.113.10"
                ),
                new ShopWalletChangeItem(
                        45L,
                        1,
                        "店铺余额",
                        1,
                        "充值增加",
                        100.0,
                        0.0,
                        100.0,
                        "-",
                        "后台管理员充值，金额100.00元",
                        "1M052745",
                        "2026-04-10 10:57:26",
                        "203.0.113.10"
                )
        );
        // The third value, 4, matches the number of entries, and the last value, 1, equals ceil(4
        // / 20). Nothing derives these numbers, so they must be changed together with the list.
        ShopWalletChangePagination pagination = new ShopWalletChangePagination(1, 20, 4, 1);
        return new ShopWalletChangeListResponse(summary, items, pagination);
    }

    /**
     * Assembles the recharge screen: shop info, two recharge types that each carry their own
     * pay-method list, preset amounts, withdrawal pay methods and a deposit top-up context. Money
     * is passed here as two-decimal strings, unlike the doubles in the ledger.
     */
    public final ShopRechargeMainBean buildRechargeMainData() {
        ShopRechargeInfoBean info = new ShopRechargeInfoBean(
                10001,
                "示例官方旗舰店",
                "SHOP00000001",
                "2580.00",
                "10000.00",
                "5000.00"
        );

        // Balance top-up and withdrawal offer only codes 1 and 2. In every pay-method list only
        // the first entry has its first flag set to true, while the second flag is true
        // throughout.
        List<ShopRechargePayTypeBean> balancePayTypes = Arrays.asList(
                new ShopRechargePayTypeBean(1, "支付宝", "仅支付宝账户充值", true, true),
                new ShopRechargePayTypeBean(2, "微信支付", "仅微信账户充值", false, true)
        );
        // The deposit list adds code 3, paying from the shop balance, which the balance and
        // withdrawal lists do not offer.
        List<ShopRechargePayTypeBean> depositPayTypes = Arrays.asList(
                new ShopRechargePayTypeBean(1, "支付宝", "使用支付宝补缴保证金", true, true),
                new ShopRechargePayTypeBean(2, "微信支付", "使用微信补缴保证金", false, true),
                new ShopRechargePayTypeBean(3, "店铺余额", "使用店铺余额补缴保证金（需余额充足）", false, true)
        );
        List<ShopRechargePayTypeBean> withdrawPayTypes = Arrays.asList(
                new ShopRechargePayTypeBean(1, "支付宝", "仅支付宝账户提现", true, true),
                new ShopRechargePayTypeBean(2, "微信支付", "仅微信账户提现", false, true)
        );

        // Type ids are 1 and 3, with no 2. The same ids and labels appear in
        // buildRechargeRecordList, so a record's type code can be matched back to these entries.
        // Only the deposit type carries a fixed figure, 1500.00, and its pair of flags is the
        // reverse of the balance type's.
        List<ShopRechargeTypeBean> rechargeTypes = Arrays.asList(
                new ShopRechargeTypeBean(
                        1,
                        "店铺余额充值",
                        "可用于日常消费/结算",
                        true,
                        false,
                        "0.00",
                        balancePayTypes
                ),
                new ShopRechargeTypeBean(
                        3,
                        "保证金充值",
                        "店铺入驻保障金（固定1500元）",
                        false,
                        true,
                        "1500.00",
                        depositPayTypes
                )
        );

        // The preset amounts are plain integers, while every other money value here is a string.
        // The deposit context figures agree: 5000.00 + 1500.00 = 6500.00. Its 5000.00 equals the
        // last amount in the shop info, and its 1500.00 equals the deposit type's fixed figure.
        return new ShopRechargeMainBean(
                info,
                rechargeTypes,
                Arrays.asList(100, 500, 1000, 2000, 5000, 10000),
                withdrawPayTypes,
                256,
                new ShopRechargeDepositSupplementContext(
                        0,
                        "6500.00",
                        "5000.00",
                        "1500.00",
                        "shopPublishedAds"
                )
        );
    }

    /**
     * Returns an order response whose first pay-param slot holds a placeholder string, not a real
     * payment order. Every other pay param keeps its default.
     */
    public final ShopRechargeCreateOrderResponse createMockRechargeOrder() {
        // Only the first slot holds text. The second slot is null rather than an empty string, so
        // code reading that slot has to handle null.
        ShopRechargeCreateOrderPayParams payParams = new ShopRechargeCreateOrderPayParams(
                "mock_alipay_order_str",
                null,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
        );
        // The order number is RC followed by the current epoch milliseconds, so it changes between
        // calls, but two calls within the same millisecond produce the same number. Every numeric
        // field is zero.
        return new ShopRechargeCreateOrderResponse(
                "RC" + System.currentTimeMillis(),
                "",
                0,
                0.0,
                0,
                0,
                "",
                "",
                payParams
        );
    }

    /**
     * Returns four records, each with status code 2 and the label 已支付 (paid). Type codes 1 and 3
     * reuse the recharge type ids and labels from buildRechargeMainData. Each order number ends in
     * its record id, for example 000004 for id 4, and the last two fields are null in every
     * record.
     */
    public final List<RechargeRecordBean> buildRechargeRecordList() {
        return Arrays.asList(
                new RechargeRecordBean(
                        1,
                        "RC202601091036000001",
                        "",
                        3,
                        "保证金充值",
                        "5000.00",
                        1,
                        "支付宝",
                        2,
                        "已支付",
                        "",
                        "",
                        "2026-01-09 10:36",
                        null,
                        null
                ),
                new RechargeRecordBean(
                        2,
                        "RC202601081420000002",
                        "",
                        1,
                        "店铺余额充值",
                        "2000.00",
                        1,
                        "支付宝",
                        2,
                        "已支付",
                        "",
                        "",
                        "2026-01-08 14:20",
                        null,
                        null
                ),
                new RechargeRecordBean(
                        3,
                        "RC202601070915000003",
                        "",
                        1,
                        "店铺余额充值",
                        "1000.00",
                        1,
                        "支付宝",
                        2,
                        "已支付",
                        "",
                        "",
                        "2026-01-07 09:15",
                        null,
                        null
                ),
                new RechargeRecordBean(
                        4,
                        "RC202601051642000004",
                        "",
                        3,
                        "保证金充值",
                        "1500.00",
                        1,
                        "支付宝",
                        2,
                        "已支付",
                        "",
                        "",
                        "2026-01-05 16:42",
                        null,
                        null
                )
        );
    }

    /**
     * Only 1 yields the in-progress message 已更新为支付中 (updated to paying). Any other status,
     * including 0 or a negative value, yields 已更新为支付失败 (updated to payment failed).
     */
    public final ShopRechargeSyncPayResponse buildSyncPayResponse(int payStatus) {
        String message = payStatus == 1 ? "已更新为支付中" : "已更新为支付失败";
        return new ShopRechargeSyncPayResponse(message);
    }

    /**
     * Builds the ledger filter options in two forms. The first is three flat lists: four account
     * types, thirteen change types, and increase or decrease. The second is a cascade that nests,
     * for each account type, an increase branch and a decrease branch with the change types
     * allowed in each.
     */
    public final ShopWalletConditionBean buildWalletConditionData() {
        List<ShopWalletOptionItem> typeList = Arrays.asList(
                new ShopWalletOptionItem(1, "店铺余额"),
                new ShopWalletOptionItem(2, "托管赏金"),
                new ShopWalletOptionItem(3, "保证金"),
                new ShopWalletOptionItem(4, "会员费")
        );
        // Codes run from 1 to 13 without gaps. The ledger entries and the cascade below refer to
        // these codes.
        List<ShopWalletOptionItem> changeTypeList = Arrays.asList(
                new ShopWalletOptionItem(1, "充值增加"),
                new ShopWalletOptionItem(2, "托管赏金扣除"),
                new ShopWalletOptionItem(3, "托管赏金增加"),
                new ShopWalletOptionItem(4, "道具购买扣除"),
                new ShopWalletOptionItem(5, "提现扣除"),
                new ShopWalletOptionItem(6, "退款增加"),
                new ShopWalletOptionItem(7, "系统调整"),
                new ShopWalletOptionItem(8, "罚款扣除"),
                new ShopWalletOptionItem(9, "任务奖励发放"),
                new ShopWalletOptionItem(10, "会员购买扣除"),
                new ShopWalletOptionItem(11, "技术服务费扣除"),
                new ShopWalletOptionItem(12, "技术服务费退还"),
                new ShopWalletOptionItem(13, "余额转保证金")
        );
        // Code 1 is increase and code 2 is decrease, the same codes every cascade flow node uses.
        List<ShopWalletOptionItem> flowTypeList = Arrays.asList(
                new ShopWalletOptionItem(1, "增加"),
                new ShopWalletOptionItem(2, "减少")
        );
        // The cascade reuses the flat list's change-type codes with account-specific labels, so a
        // code's meaning depends on its account and branch. For example, code 2 under the escrow
        // bounty decrease branch reads as surplus returned to the shop balance. One code can sit
        // under both branches: code 7, adjustment, appears under both increase and decrease for
        // the shop balance. The membership fee decrease branch is an empty list rather than null,
        // so consumers must cope with a branch that offers no options. The singletonList and
        // emptyList results are immutable.
        List<ShopWalletBalanceCascadeItem> balanceList = Arrays.asList(
                new ShopWalletBalanceCascadeItem(
                        1,
                        "店铺余额",
                        Arrays.asList(
                                new ShopWalletAmountFlowCascadeItem(
                                        1,
                                        "增加",
                                        Arrays.asList(
                                                new ShopWalletOptionItem(1, "店铺余额充值入账（支付或后台）"),
                                                new ShopWalletOptionItem(6, "店铺余额入账（托管退回或提现驳回等）"),
                                                new ShopWalletOptionItem(7, "店铺余额人工或系统调整"),
                                                new ShopWalletOptionItem(12, "技术服务费退回记入店铺余额")
                                        )
                                ),
                                new ShopWalletAmountFlowCascadeItem(
                                        2,
                                        "减少",
                                        Arrays.asList(
                                                new ShopWalletOptionItem(2, "店铺余额划扣并转入托管赏金"),
                                                new ShopWalletOptionItem(4, "店铺余额支付道具费用"),
                                                new ShopWalletOptionItem(5, "店铺余额因提现扣减"),
                                                new ShopWalletOptionItem(7, "店铺余额人工或系统调整"),
                                                new ShopWalletOptionItem(8, "店铺余额罚款划扣"),
                                                new ShopWalletOptionItem(10, "店铺余额支付会员费"),
                                                new ShopWalletOptionItem(11, "店铺余额支付技术服务费"),
                                                new ShopWalletOptionItem(13, "店铺余额划扣用于补缴保证金")
                                        )
                                )
                        )
                ),
                new ShopWalletBalanceCascadeItem(
                        2,
                        "托管赏金",
                        Arrays.asList(
                                new ShopWalletAmountFlowCascadeItem(
                                        1,
                                        "增加",
                                        Arrays.asList(
                                                new ShopWalletOptionItem(1, "外部支付入账托管赏金"),
                                                new ShopWalletOptionItem(3, "从店铺余额划拨至托管赏金")
                                        )
                                ),
                                new ShopWalletAmountFlowCascadeItem(
                                        2,
                                        "减少",
                                        Arrays.asList(
                                                new ShopWalletOptionItem(2, "托管赏金结余退回店铺余额"),
                                                new ShopWalletOptionItem(9, "向用户发放任务奖励（扣减托管赏金）")
                                        )
                                )
                        )
                ),
                new ShopWalletBalanceCascadeItem(
                        3,
                        "保证金",
                        Arrays.asList(
                                new ShopWalletAmountFlowCascadeItem(
                                        1,
                                        "增加",
                                        Collections.singletonList(new ShopWalletOptionItem(1, "保证金账户充值入账"))
                                ),
                                new ShopWalletAmountFlowCascadeItem(
                                        2,
                                        "减少",
                                        Collections.singletonList(new ShopWalletOptionItem(6, "保证金账户退款（原路退回）"))
                                )
                        )
                ),
                new ShopWalletBalanceCascadeItem(
                        4,
                        "会员费",
                        Arrays.asList(
                                new ShopWalletAmountFlowCascadeItem(
                                        1,
                                        "增加",
                                        Collections.singletonList(new ShopWalletOptionItem(1, "会员费账户充值入账"))
                                ),
                                new ShopWalletAmountFlowCascadeItem(
                                        2,
                                        "减少",
                                        Collections.emptyList()
                                )
                        )
                )
        );

        // The flat lists and the cascade are separate objects, so changing a code or label in one
        // does not update the other.
        return new ShopWalletConditionBean(
                typeList,
                changeTypeList,
                flowTypeList,
                balanceList
        );
    }
}
