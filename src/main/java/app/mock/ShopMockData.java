/*
 * Provides fixed sample data for a shop page: one shop detail with tags and credential texts, and
 * three project cards that each list their subtasks. The two builders are independent and share no
 * state. Each call returns new beans, and every amount arrives as a preformatted string, so no
 * arithmetic happens here.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.shop.ShopDetailInfo;
import cn.obsarix.mvvmframe.bean.shop.ShopProjectCard;
import cn.obsarix.mvvmframe.bean.shop.ShopSubtask;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ShopMockData {

    public static final ShopMockData INSTANCE = new ShopMockData();

    public final ShopDetailInfo buildShopDetail() {
        // Rating, counts and timing are display strings ("8.5", "128个", "平均2小时") rather than
        // numbers, so any sorting or math on them needs parsing first.
        return new ShopDetailInfo(
                1001,
                "优选推广旗舰店",
                "https://picsum.photos/100/100?random=shop1",
                "8.5",
                "",
                0,
                0,
                CollectionsKt.listOf("高信誉", "极速审核", "任务丰富"),
                "专注移动互联网推广服务，提供高质量任务，结算快速，信誉保障。",
                "企业认证+实人认证",
                "AAA级",
                "128个",
                "平均2小时"
        );
    }

    public final List<ShopProjectCard> buildProjectCards() {
        // Each card's status string equals that of its 主任务 subtask (进行中, 待领取, 已完成), and subtask
        // ids 1 to 7 continue across cards, so they are unique in the whole list. The trailing
        // integer is 0 on both completed subtasks. Card amounts carry a ¥ prefix while subtask
        // amounts do not, and the image URLs differ only in their random query value.
        return CollectionsKt.listOf(
                new ShopProjectCard(
                        1,
                        "https://picsum.photos/75/75?random=1",
                        "优选商城",
                        "年货节推广项目",
                        "进行中",
                        "¥128.00",
                        "¥36.00",
                        CollectionsKt.listOf(
                                new ShopSubtask(1, "APP注册绑卡", "18.00", "主任务", "进行中", 23),
                                new ShopSubtask(2, "首单消费满50", "25.00", "后续任务", "待领取", 50),
                                new ShopSubtask(3, "7日留存登录", "10.00", "留存任务", "未开始", 100)
                        )
                ),
                new ShopProjectCard(
                        2,
                        "https://picsum.photos/75/75?random=2",
                        "快递帮手",
                        "新用户拉新活动",
                        "待领取",
                        "¥45.00",
                        "¥0.00",
                        CollectionsKt.listOf(
                                new ShopSubtask(4, "下载注册APP", "15.00", "主任务", "待领取", 80),
                                new ShopSubtask(5, "完成首次下单", "30.00", "后续任务", "未开始", 80)
                        )
                ),
                new ShopProjectCard(
                        3,
                        "https://picsum.photos/75/75?random=3",
                        "阅读星球",
                        "日活提升计划",
                        "已完成",
                        "¥20.00",
                        "¥20.00",
                        CollectionsKt.listOf(
                                new ShopSubtask(6, "注册并阅读3篇", "12.00", "主任务", "已完成", 0),
                                new ShopSubtask(7, "连续签到3天", "8.00", "留存任务", "已完成", 0)
                        )
                )
        );
    }
}
