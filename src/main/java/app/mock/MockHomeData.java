/*
 * Supplies sample data for a home screen, built from literals, Kotlin collection helpers and a
 * task factory rather than from any network or storage access. getHomeData combines the activity
 * list and the fixed recommended tasks with four constant integers into one bean. getMoreTasks
 * produces five extra tasks per page number, with random rewards and counts. The class has no
 * fields besides its shared instance, so the methods can be called in any order, and each call
 * builds new bean objects.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.home.ActivityBean;
import cn.obsarix.mvvmframe.bean.home.HomeDataBean;
import cn.obsarix.mvvmframe.bean.home.RecommendTaskBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class MockHomeData {

    /**
     * Eagerly created shared instance; the object holds no data, so callers share nothing through
     * it but its methods.
     */
    public static final MockHomeData instance = new MockHomeData();

    /**
     * Calls getActivities and getRecommendTasks anew each time, so two home-data beans never share
     * activity or task objects; the four trailing integers are literals and do not follow the list
     * sizes.
     */
    public final HomeDataBean getHomeData() {
        return new HomeDataBean(
                getActivities(),
                getRecommendTasks(),
                20,
                1,
                20,
                3
        );
    }

    public final List<ActivityBean> getActivities() {
        // Four activities with ids 1 to 4 in that order; each passes 1 in the same position and
        // two empty strings at the end, and each image query number equals its id, so every banner
        // loads a different placeholder picture.
        ActivityBean[] activities = new ActivityBean[]{
                new ActivityBean(
                        1,
                        "新手专区",
                        "欢迎新用户！完成新手引导任务，即可获得18.88元现金奖励！",
                        18.88,
                        "https://picsum.photos/373/90?random=1",
                        "2026-01-01",
                        "2026-12-31",
                        1,
                        "",
                        ""
                ),
                new ActivityBean(
                        2,
                        "春节狂欢",
                        "春节期间完成任务，额外获得双倍奖励，最高可得888元！",
                        888.0,
                        "https://picsum.photos/373/90?random=2",
                        "2026-02-01",
                        "2026-02-28",
                        1,
                        "",
                        ""
                ),
                new ActivityBean(
                        3,
                        "邀请有礼",
                        "邀请好友注册，双方各得20元现金奖励，多邀多得！",
                        20.0,
                        "https://picsum.photos/373/90?random=3",
                        "2026-01-15",
                        "2026-03-31",
                        1,
                        "",
                        ""
                ),
                new ActivityBean(
                        4,
                        "每日签到",
                        "连续签到7天，即可领取额外奖励，最高可得50元！",
                        50.0,
                        "https://picsum.photos/373/90?random=4",
                        "2026-01-01",
                        "2026-12-31",
                        1,
                        "",
                        ""
                )
        };
        // listOf keeps the array order, so index 0 is the activity with id 1.
        return CollectionsKt.listOf(activities);
    }

    /**
     * Ten tasks with ids 1 to 10.
     */
    public final List<RecommendTaskBean> getRecommendTasks() {
        // This method and getMoreTasks both build tasks only through this factory, with the same
        // fifteen-argument call, so a change to its parameter list must be made in both places.
        RecommendTaskFactory factory = RecommendTaskFactory.INSTANCE;
        // Tasks 1 and 2 pass 60 and 1859 as the twelfth argument, while the other eight pass 0,
        // and every task passes false last; rewards are strings with two decimals, for example
        // "12.50" for task 5.
        RecommendTaskBean[] tasks = new RecommendTaskBean[]{
                factory.createTask(
                        1,
                        "APP试玩：下载并注册新用户",
                        "应用推广A",
                        "抖音极速版",
                        "18.00",
                        CollectionsKt.listOf("试玩", "高收益"),
                        true,
                        true,
                        true,
                        true,
                        true,
                        60,
                        180,
                        23,
                        false
                ),
                factory.createTask(
                        2,
                        "问卷调查：填写市场反馈问卷",
                        "市场调研B",
                        "问卷星",
                        "28.00",
                        CollectionsKt.listOf("简单", "高收益"),
                        false,
                        true,
                        true,
                        true,
                        false,
                        1859,
                        256,
                        45,
                        false
                ),
                factory.createTask(
                        3,
                        "社交媒体互动：点赞并评论",
                        "社媒运营D",
                        "微博",
                        "8.00",
                        CollectionsKt.listOf("互动", "高收益"),
                        true,
                        true,
                        true,
                        true,
                        true,
                        0,
                        520,
                        12,
                        false
                ),
                factory.createTask(
                        4,
                        "数据标注：图片物体识别标注",
                        "AI训练C",
                        "标注助手",
                        "28.00",
                        CollectionsKt.listOf("精细", "快速"),
                        true,
                        true,
                        true,
                        true,
                        false,
                        0,
                        180,
                        23,
                        false
                ),
                factory.createTask(
                        5,
                        "数据标注：语音转文字校对",
                        "AI训练C",
                        "语音助手",
                        "12.50",
                        CollectionsKt.listOf("精细", "快速"),
                        true,
                        false,
                        true,
                        true,
                        false,
                        0,
                        320,
                        56,
                        false
                ),
                factory.createTask(
                        6,
                        "小程序体验：体验新版小程序功能",
                        "产品测试E",
                        "微信小程序",
                        "18.80",
                        CollectionsKt.listOf("体验", "快速"),
                        true,
                        true,
                        true,
                        true,
                        true,
                        0,
                        180,
                        23,
                        false
                ),
                factory.createTask(
                        7,
                        "视频观看：观看广告视频并截图",
                        "广告推广F",
                        "快手",
                        "5.00",
                        CollectionsKt.listOf("简单", "秒审"),
                        false,
                        false,
                        true,
                        true,
                        false,
                        0,
                        1200,
                        88,
                        false
                ),
                factory.createTask(
                        8,
                        "注册任务：注册并实名认证",
                        "用户拉新G",
                        "拼多多",
                        "88.00",
                        CollectionsKt.listOf("高收益"),
                        true,
                        true,
                        false,
                        true,
                        true,
                        0,
                        56,
                        5,
                        false
                ),
                factory.createTask(
                        9,
                        "评价任务：下单并好评返现",
                        "电商运营H",
                        "淘宝",
                        "15.00",
                        CollectionsKt.listOf("购物", "返现"),
                        false,
                        true,
                        true,
                        false,
                        false,
                        0,
                        890,
                        120,
                        false
                ),
                factory.createTask(
                        10,
                        "游戏试玩：下载游戏并升级到10级",
                        "游戏推广I",
                        "王者荣耀",
                        "50.00",
                        CollectionsKt.listOf("游戏", "高收益"),
                        true,
                        true,
                        true,
                        true,
                        true,
                        0,
                        230,
                        15,
                        false
                )
        };
        return CollectionsKt.listOf(tasks);
    }

    /**
     * Builds one page of five tasks whose ids run from page * 10 + 1 to page * 10 + 5, so page 2
     * gives 21 to 25, and page 0 gives 1 to 5, the ids also used by getRecommendTasks. Nothing
     * checks page, so page -1 gives ids -9 to -5. Rewards, tag order and both counts come from
     * Random.Default, so repeated calls with one page differ.
     */
    public final List<RecommendTaskBean> getMoreTasks(int page) {
        IntRange range = new IntRange(1, 5);
        // The capacity is only a sizing hint; the loop adds exactly one task for each value of the
        // inclusive range 1..5.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator iterator = range.iterator();

        while (iterator.hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            // Ten ids are reserved per page but only the first five are used, so ids ending in 6
            // to 9 or 0 never appear; page 1, for example, gives 11 to 15.
            int taskId = page * 10 + index;
            RecommendTaskFactory factory = RecommendTaskFactory.INSTANCE;
            String title = "更多任务" + taskId + "：完成指定操作";
            String projectName = "项目" + taskId;
            String appName = "应用" + taskId;
            IntRange rewardRange = new IntRange(5, 50);
            // IntRange bounds are inclusive, so the whole part is 5 to 50 and the fraction 0 to
            // 99; padStart turns 3 into "03", giving for example "7.03", and the largest possible
            // value is "50.99".
            String reward =
                    RangesKt.random(rewardRange, Random.Default)
                            + "." + StringsKt.padStart(
                            String.valueOf(RangesKt.random(new IntRange(0, 99), Random.Default)), 2, '0');
            // Shuffling two tags and taking two keeps both, so only their order is random.
            List<String> tags = CollectionsKt.take(
                    CollectionsKt.shuffled(CollectionsKt.listOf(new String[]{"标签A", "标签B"})), 2);
            // The flags follow divisibility of the id: id 24 is divisible by 2, 3 and 4, so isOcr,
            // isStable, isDedup and isReview are all true, while id 21 sets only isStable besides
            // the constant isFull.
            boolean isOcr = taskId % 2 == 0;
            boolean isStable = taskId % 3 == 0;
            boolean isFull = true;
            // isDedup copies isOcr, so the two are always equal here, and any task with isReview
            // set also has isOcr set, because every multiple of 4 is even.
            boolean isDedup = isOcr;
            boolean isReview = taskId % 4 == 0;
            // The two counts are drawn from 100 to 1000 and from 10 to 100, both inclusive.
            destination.add(
                    factory.createTask(
                            taskId,
                            title,
                            projectName,
                            appName,
                            reward,
                            tags,
                            isOcr,
                            isStable,
                            isFull,
                            isDedup,
                            isReview,
                            0,
                            RangesKt.random(new IntRange(100, 1000), Random.Default),
                            RangesKt.random(new IntRange(10, 100), Random.Default),
                            false
                    )
            );
        }

        // The cast holds because destination is an ArrayList that holds only factory results;
        // unlike the listOf results elsewhere in this class, the returned list is a mutable
        // ArrayList.
        return (List<RecommendTaskBean>) destination;
    }
}
