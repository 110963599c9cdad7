/*
 * Assembles a fixed sample of the order list: status filter entries with counts, plus three order
 * cards, each pairing one advertisement item with its app relation and its ordered tasks.
 * buildResponse wraps the output of the other two builders, so the counts it carries stay
 * consistent only while the card and condition data are edited together. Every call creates new
 * beans from literals and touches no shared state.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.mine.MyOrderAdItem;
import cn.obsarix.mvvmframe.bean.mine.MyOrderAppRelation;
import cn.obsarix.mvvmframe.bean.mine.MyOrderCardBean;
import cn.obsarix.mvvmframe.bean.mine.MyOrderListResponse;
import cn.obsarix.mvvmframe.bean.mine.MyOrderStatusCondition;
import cn.obsarix.mvvmframe.bean.mine.MyOrderTaskItem;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MyOrderMockData {

    /**
     * Shared instance; the class keeps no other fields, so any instance returns equal data.
     */
    public static final MyOrderMockData INSTANCE = new MyOrderMockData();

    public final MyOrderListResponse buildResponse() {
        // The third argument, 3, equals the number of cards that buildCards returns.
        return new MyOrderListResponse(
                buildStatusConditions(),
                buildCards(),
                3,
                10,
                1
        );
    }

    /**
     * Each card's first and third amount strings equal the sum of its tasks' float amounts: 8.5 +
     * 3.2 + 6.0 = 17.70, 5.0 + 7.0 = 12.00 and 10.0 + 10.0 = 20.00. Each task title also ends with
     * its own amount, so changing a float means updating the title and the card strings too.
     */
    public final List<MyOrderCardBean> buildCards() {
        // Across the three cards the tasks' second ids run from 317 to 323 without gaps, and the
        // integer before each step label gives its order (1 主任务, 2 后续任务, 3 留存任务). Within the ad
        // items, the integer before each label stays paired with it: 1 with 现金, 6 with APP注册, 3
        // with 游戏下载.
        return CollectionsKt.listOf(
                new MyOrderCardBean(
                        new MyOrderAdItem(
                                24325,
                                100,
                                "年货节推广项目",
                                "17.70",
                                1,
                                "现金",
                                6,
                                "APP注册",
                                "17.70",
                                "5.80",
                                CollectionsKt.emptyList()
                        ),
                        CollectionsKt.listOf(
                                new MyOrderAppRelation("优选商城", "https://picsum.photos/100/100?random=1")
                        ),
                        CollectionsKt.listOf(
                                new MyOrderTaskItem(1001, 317, "APP注册绑卡 ¥8.50", 1, "主任务", 0,
                                        0, 23, 0, 800, 8.5f, 0, "元", 0.0f, 1, 1, "待开始", CollectionsKt.emptyList()),
                                new MyOrderTaskItem(1002, 318, "首次下单 ¥3.20", 2, "后续任务", 0,
                                        0, 23, 0, 800, 3.2f, 0, "元", 0.0f, 1, 3, "审核中", CollectionsKt.emptyList()),
                                new MyOrderTaskItem(1003, 319, "7日留存 ¥6.00", 3, "留存任务", 7,
                                        0, 23, 0, 800, 6.0f, 0, "元", 0.0f, 1, 1, "待开始", CollectionsKt.emptyList())
                        )
                ),
                new MyOrderCardBean(
                        new MyOrderAdItem(
                                24326,
                                101,
                                "新用户拉新活动",
                                "12.00",
                                1,
                                "现金",
                                6,
                                "APP注册",
                                "12.00",
                                "12.00",
                                CollectionsKt.emptyList()
                        ),
                        CollectionsKt.listOf(
                                new MyOrderAppRelation("快享生活", "https://picsum.photos/100/100?random=2")
                        ),
                        CollectionsKt.listOf(
                                new MyOrderTaskItem(2001, 320, "下载注册 ¥5.00", 1, "主任务", 0,
                                        0, 456, 0, 1000, 5.0f, 0, "元", 5.0f, 2, 0, "已完成", CollectionsKt.emptyList()),
                                new MyOrderTaskItem(2002, 321, "实名认证 ¥7.00", 2, "后续任务", 0,
                                        0, 456, 0, 1000, 7.0f, 0, "元", 7.0f, 1, 4, "待领奖", CollectionsKt.emptyList())
                        )
                ),
                new MyOrderCardBean(
                        new MyOrderAdItem(
                                24327,
                                102,
                                "暑期游戏推广计划",
                                "20.00",
                                1,
                                "现金",
                                3,
                                "游戏下载",
                                "20.00",
                                "0.00",
                                CollectionsKt.emptyList()
                        ),
                        CollectionsKt.listOf(
                                new MyOrderAppRelation("趣玩游戏", "https://picsum.photos/100/100?random=3")
                        ),
                        CollectionsKt.listOf(
                                new MyOrderTaskItem(3001, 322, "下载试玩30分钟 ¥10.00", 1, "主任务", 0,
                                        0, 0, 0, 500, 10.0f, 0, "元", 0.0f, 3, 0, "超时失败", CollectionsKt.emptyList()),
                                new MyOrderTaskItem(3002, 323, "充值首单 ¥10.00", 2, "后续任务", 0,
                                        0, 0, 0, 500, 10.0f, 0, "元", 0.0f, 3, 0, "已失败", CollectionsKt.emptyList())
                        )
                )
        );
    }

    /**
     * Returns the filter entries in display order, with the 全部 entry first; its id 99 lies outside
     * the range 1 to 6 used by the other entries.
     */
    public final List<MyOrderStatusCondition> buildStatusConditions() {
        // The counts tally: 2 + 1 + 1 + 0 + 1 + 2 = 7, which is both the 全部 count and the number
        // of tasks in buildCards (3 + 2 + 2). The two failed tasks there (超时失败 and 已失败) match the
        // count of 2 on 已失败.
        return CollectionsKt.listOf(
                new MyOrderStatusCondition(99, "全部", 7),
                new MyOrderStatusCondition(1, "待提交", 2),
                new MyOrderStatusCondition(2, "审核中", 1),
                new MyOrderStatusCondition(3, "待领奖", 1),
                new MyOrderStatusCondition(4, "仲裁中", 0),
                new MyOrderStatusCondition(5, "已完成", 1),
                new MyOrderStatusCondition(6, "已失败", 2)
        );
    }
}
