/*
 * Builds fixed sample data for an account balance screen: flat option lists for filtering balance
 * changes, a cascade from flow type to change type to account type, and five transaction rows.
 * getBalanceOptions takes its fourth field from getBalanceFlowTypes, so the flat lists and the
 * cascade share the same ids and labels. Every call builds new lists and nothing reads input or
 * keeps state.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.mine.AccountBalanceOptionItem;
import cn.obsarix.mvvmframe.bean.mine.AccountBalanceOptionsResponse;
import cn.obsarix.mvvmframe.bean.mine.AccountDealHistoryBean;
import cn.obsarix.mvvmframe.bean.mine.UserBalanceAmountFlowTypeCascadeItem;
import cn.obsarix.mvvmframe.bean.mine.UserBalanceChangeTypeCascadeItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 账户中心模块 Mock 数据
 * 提供余额选项、交易记录等模拟数据
 */
public final class AccountMockData {
    /**
     * Shared instance for callers; the class has no other fields, so every instance returns equal
     * data.
     */
    public static final AccountMockData INSTANCE = new AccountMockData();

    public final AccountBalanceOptionsResponse getBalanceOptions() {
        // The three flat lists are, in order, the eight change types with ids 1 to 8, the two flow
        // types (1 income, 2 expenditure) and the five account types with ids 1 to 5.
        return new AccountBalanceOptionsResponse(
                CollectionsKt.listOf(
                        new AccountBalanceOptionItem(1, "任务赚取"),
                        new AccountBalanceOptionItem(2, "活动赚取"),
                        new AccountBalanceOptionItem(3, "提现"),
                        new AccountBalanceOptionItem(4, "提现退回"),
                        new AccountBalanceOptionItem(5, "其他赚取"),
                        new AccountBalanceOptionItem(6, "扣款"),
                        new AccountBalanceOptionItem(7, "系统调整"),
                        new AccountBalanceOptionItem(8, "实名验证")
                ),
                CollectionsKt.listOf(
                        new AccountBalanceOptionItem(1, "收入"),
                        new AccountBalanceOptionItem(2, "支出")
                ),
                CollectionsKt.listOf(
                        new AccountBalanceOptionItem(1, "入账余额"),
                        new AccountBalanceOptionItem(2, "入账支付宝"),
                        new AccountBalanceOptionItem(3, "入账微信"),
                        new AccountBalanceOptionItem(4, "入账银行卡"),
                        new AccountBalanceOptionItem(5, "兑换物品")
                ),
                getBalanceFlowTypes()
        );
    }

    /**
     * Each flow type lists the change types allowed under it, and each change type lists the
     * account types it may use; the four local lists are shared by reference, so entries given the
     * same list hold the same object.
     */
    public final List<UserBalanceAmountFlowTypeCascadeItem> getBalanceFlowTypes() {
        List<AccountBalanceOptionItem> incomeAccountTypes = CollectionsKt.listOf(
                new AccountBalanceOptionItem(1, "入账余额")
        );
        List<AccountBalanceOptionItem> incomeAccountTypesFull = CollectionsKt.listOf(
                new AccountBalanceOptionItem(1, "入账余额"),
                new AccountBalanceOptionItem(2, "入账支付宝"),
                new AccountBalanceOptionItem(3, "入账微信"),
                new AccountBalanceOptionItem(4, "入账银行卡"),
                new AccountBalanceOptionItem(5, "兑换物品")
        );
        List<AccountBalanceOptionItem> outcomeAccountTypes = CollectionsKt.listOf(
                new AccountBalanceOptionItem(2, "入账支付宝"),
                new AccountBalanceOptionItem(3, "入账微信"),
                new AccountBalanceOptionItem(4, "入账银行卡")
        );
        List<AccountBalanceOptionItem> adjustmentAccountTypes = CollectionsKt.listOf(
                new AccountBalanceOptionItem(1, "入账余额"),
                new AccountBalanceOptionItem(5, "兑换物品")
        );

        // Change type 7 sits under both flow types with the full account list, types 3 and 6 only
        // under expenditure, and types 1, 2, 4, 5 and 8 only under income, where for example type
        // 1 offers only account id 1.
        return CollectionsKt.listOf(
                new UserBalanceAmountFlowTypeCascadeItem(
                        1,
                        "收入",
                        CollectionsKt.listOf(
                                new UserBalanceChangeTypeCascadeItem(1, "任务赚取", incomeAccountTypes),
                                new UserBalanceChangeTypeCascadeItem(2, "活动赚取", incomeAccountTypes),
                                new UserBalanceChangeTypeCascadeItem(4, "提现退回", incomeAccountTypes),
                                new UserBalanceChangeTypeCascadeItem(5, "其他赚取", incomeAccountTypes),
                                new UserBalanceChangeTypeCascadeItem(8, "实名验证", incomeAccountTypes),
                                new UserBalanceChangeTypeCascadeItem(7, "系统调整", incomeAccountTypesFull)
                        )
                ),
                new UserBalanceAmountFlowTypeCascadeItem(
                        2,
                        "支出",
                        CollectionsKt.listOf(
                                new UserBalanceChangeTypeCascadeItem(3, "提现", outcomeAccountTypes),
                                new UserBalanceChangeTypeCascadeItem(6, "扣款", adjustmentAccountTypes),
                                new UserBalanceChangeTypeCascadeItem(7, "系统调整", incomeAccountTypesFull)
                        )
                )
        );
    }

    public final List<AccountDealHistoryBean> getDealHistory() {
        // Rows run newest first as one chain: the ninth argument is the eighth plus the seventh,
        // and each row's eighth equals the next row's ninth. For example row 2 gives 7500.00 +
        // (-500.00) = 7000.00, which is row 1's eighth value, and row 1 gives 7000.00 + 5000.00 =
        // 12000.00. The last two strings repeat the date and hour-minute parts of the timestamp
        // string.
        return CollectionsKt.listOf(
                new AccountDealHistoryBean(1, 1, "任务赚取", 1, 1, "入账余额", "5000.00", "7000.00", "12000.00", "任务赚取", "2026-01-09 10:36:00", "2026-01-09", "10:36"),
                new AccountDealHistoryBean(2, 3, "提现", 2, 2, "入账支付宝", "-500.00", "7500.00", "7000.00", "提现", "2026-01-08 15:20:00", "2026-01-08", "15:20"),
                new AccountDealHistoryBean(3, 1, "任务赚取", 1, 1, "入账余额", "3000.00", "4500.00", "7500.00", "任务赚取", "2026-01-07 09:15:00", "2026-01-07", "09:15"),
                new AccountDealHistoryBean(4, 3, "提现", 2, 4, "入账银行卡", "-1000.00", "5500.00", "4500.00", "提现", "2026-01-06 14:30:00", "2026-01-06", "14:30"),
                new AccountDealHistoryBean(5, 1, "任务赚取", 1, 1, "入账余额", "2000.00", "3500.00", "5500.00", "任务赚取", "2026-01-05 11:00:00", "2026-01-05", "11:00")
        );
    }
}
