/*
 * Builds a fixed two-shop sample of followed shops, each holding advertisements with nested tasks
 * and a button descriptor per task. The only method reads no state and allocates new beans from
 * literals on every call, so callers can go through the shared INSTANCE; nothing is fetched or
 * computed.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.mine.FollowedAdvertisementBean;
import cn.obsarix.mvvmframe.bean.mine.FollowedShopBean;
import cn.obsarix.mvvmframe.bean.mine.ShopTaskBean;
import cn.obsarix.mvvmframe.bean.mine.ShopTaskButtonBean;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FollowedShopMockData {

    public static final FollowedShopMockData INSTANCE = new FollowedShopMockData();

    public final List<FollowedShopBean> buildFollowedShops() {
        // Amounts nest consistently: each advertisement's first double is the sum of the next two
        // (18.0 + 5.0 = 23.0, 0.0 + 8.0 = 8.0, 12.0 + 3.0 = 15.0), and each shop's three trailing
        // doubles do the same (3000 + 2000 = 5000, 1800 + 1400 = 3200). Every task's second
        // argument repeats its advertisement's id, and task ids 1 to 5 are unique across both
        // shops. The button beans carry false only for the failed and claimed buttons, so keep
        // that pairing when adding tasks.
        return CollectionsKt.listOf(
                new FollowedShopBean(1001, 1, "星辰科技", "https://picsum.photos/100/100?random=1",
                        "JSG001", "2026-01-15 12:30:00",
                        CollectionsKt.listOf(
                                new FollowedAdvertisementBean(2001, "下载注册", "星辰App", 23.0, 18.0, 5.0,
                                        CollectionsKt.listOf(
                                                new ShopTaskBean(1, 2001, "下载并注册APP", "主任务", 1, "进行中", 1, 0, false, 23, 18.0, 1, new ShopTaskButtonBean("继续完成", "continue", true), "", 0),
                                                new ShopTaskBean(2, 2001, "完成实名认证", "后续任务", 2, "可领取", 0, 0, false, 50, 5.0, 1, new ShopTaskButtonBean("领取", "start", true), "", 0))),
                                new FollowedAdvertisementBean(2002, "留存任务", "星辰App", 8.0, 0.0, 8.0,
                                        CollectionsKt.listOf(new ShopTaskBean(3, 2002, "连续签到7天", "留存任务", 3, "审核中", 2, 0, false, 10, 8.0, 1, new ShopTaskButtonBean("查看", "view", true), "", 0)))
                        ),
                        5000.0, 3000.0, 2000.0),
                new FollowedShopBean(1002, 2, "云端传媒", "https://picsum.photos/100/100?random=2",
                        "JSG002", "2026-01-20 08:15:00",
                        CollectionsKt.listOf(
                                new FollowedAdvertisementBean(3001, "推广分享", "云端助手", 15.0, 12.0, 3.0,
                                        CollectionsKt.listOf(
                                                new ShopTaskBean(4, 3001, "分享到朋友圈", "主任务", 1, "已失败", 3, 0, false, 100, 3.0, 1, new ShopTaskButtonBean("已失败", "failed", false), "", 0),
                                                new ShopTaskBean(5, 3001, "邀请好友注册", "后续任务", 2, "已完成", 2, 0, false, 0, 12.0, 1, new ShopTaskButtonBean("已领取", "claimed", false), "", 0)))
                        ),
                        3200.0, 1800.0, 1400.0)
        );
    }
}
