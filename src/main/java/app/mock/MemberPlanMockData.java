/*
 * Supplies three fixed membership plans (monthly, quarterly and annual) as beans created anew on
 * each call, with every price and savings text already formatted for display.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.member.MemberPlanBean;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MemberPlanMockData {

    public static final MemberPlanMockData INSTANCE = new MemberPlanMockData();

    public final List<MemberPlanBean> buildPlans() {
        // The savings texts follow from the monthly price: 3 × 19.9 = 59.7, which minus 49.9 saves
        // 9.8, and 49.9 / 3 ≈ 16.6 per month; 12 × 19.9 = 238.8, which minus 129.9 saves 108.9,
        // and 129.9 / 12 ≈ 10.8. The monthly plan leaves that text empty, and each trailing double
        // equals the figure in its price string, so a price change touches both.
        return CollectionsKt.listOf(
                new MemberPlanBean(
                        1,
                        "monthly",
                        "月会员",
                        "短期体验 · 灵活选择",
                        "¥19.9",
                        "/月",
                        "",
                        19.9
                ),
                new MemberPlanBean(
                        2,
                        "quarterly",
                        "季度会员",
                        "中期进阶 · 性价比之选",
                        "¥49.9",
                        "/3个月",
                        "立省¥9.8，折合¥16.6/月",
                        49.9
                ),
                new MemberPlanBean(
                        4,
                        "annual",
                        "年会员",
                        "长期尊享 · 最优惠之选",
                        "¥129.9",
                        "/12个月",
                        "立省¥108.9，折合¥10.8/月",
                        129.9
                )
        );
    }
}
