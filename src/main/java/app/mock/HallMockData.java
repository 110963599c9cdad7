/*
 * Produces sample data for a task hall: a two-level category tree, pages of twenty generated tasks
 * built through RecommendTaskFactory, and a list response wrapping page 1. Each task's title,
 * names and flags come from its absolute position, so they repeat across calls, while its price
 * string, status labels and three numbers come from Random.Default and change on each call.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.hall.CategoryNode;
import cn.obsarix.mvvmframe.bean.hall.HallPagination;
import cn.obsarix.mvvmframe.bean.hall.HallSearchParams;
import cn.obsarix.mvvmframe.bean.hall.HallTaskListResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * 任务大厅模块 Mock 数据
 * 提供任务列表、分类、分页等模拟数据
 */
public final class HallMockData {
    public static final HallMockData INSTANCE = new HallMockData();

    /**
     * Top nodes have level 1 and a null parent; children have level 2 and a parent id equal to
     * their top node's id. Every child list starts with an id 0 entry flagged true, and only the
     * first top node is flagged true. Because id 0 repeats in each group, a child is told apart
     * only by id together with parent id.
     */
    public final List<CategoryNode> getCategories() {
        return CollectionsKt.listOf(
                new CategoryNode(
                        0,
                        "全部",
                        1,
                        null,
                        true,
                        CollectionsKt.listOf(
                                new CategoryNode(0, "全部", 2, 0, true, CollectionsKt.emptyList()),
                                new CategoryNode(101, "问卷调查", 2, 0, false, CollectionsKt.emptyList()),
                                new CategoryNode(102, "网站体验", 2, 0, false, CollectionsKt.emptyList()),
                                new CategoryNode(103, "助力", 2, 0, false, CollectionsKt.emptyList()),
                                new CategoryNode(104, "提交报告", 2, 0, false, CollectionsKt.emptyList()),
                                new CategoryNode(105, "下载", 2, 0, false, CollectionsKt.emptyList())
                        )
                ),
                new CategoryNode(
                        1,
                        "APP下载",
                        1,
                        null,
                        false,
                        CollectionsKt.listOf(
                                new CategoryNode(0, "全部", 2, 1, true, CollectionsKt.emptyList()),
                                new CategoryNode(201, "应用推广", 2, 1, false, CollectionsKt.emptyList()),
                                new CategoryNode(202, "游戏推广", 2, 1, false, CollectionsKt.emptyList())
                        )
                ),
                new CategoryNode(
                        2,
                        "数据采集",
                        1,
                        null,
                        false,
                        CollectionsKt.listOf(
                                new CategoryNode(0, "全部", 2, 2, true, CollectionsKt.emptyList()),
                                new CategoryNode(301, "图片标注", 2, 2, false, CollectionsKt.emptyList()),
                                new CategoryNode(302, "文本标注", 2, 2, false, CollectionsKt.emptyList())
                        )
                ),
                new CategoryNode(
                        3,
                        "测试审核",
                        1,
                        null,
                        false,
                        CollectionsKt.listOf(
                                new CategoryNode(0, "全部", 2, 3, true, CollectionsKt.emptyList()),
                                new CategoryNode(401, "APP测试", 2, 3, false, CollectionsKt.emptyList()),
                                new CategoryNode(402, "网页测试", 2, 3, false, CollectionsKt.emptyList())
                        )
                )
        );
    }

    /**
     * Same result as generateTasks, with the same rule that page is at least 1.
     */
    public final List getTasks(int page) {
        return generateTasks(page);
    }

    public final List generateTasks(int page) {
        List<String> productNames = CollectionsKt.listOf(
                "抖音极速版", "快手", "拼多多", "淘宝", "微博",
                "小红书", "美团", "饿了么", "京东", "支付宝"
        );
        List<String> taskTypes = CollectionsKt.listOf(
                "纯试玩", "下载注册", "问卷调查", "数据标注", "社交互动"
        );
        List<String> statusNames = CollectionsKt.listOf(
                "高收益", "简单", "秒审", "快速", "试玩", "互动", "精细", "购物"
        );
        int pageSize = 20;

        IntRange range = new IntRange(1, pageSize);
        // The size hint is only an initial capacity; the list grows as the loop adds its twenty
        // tasks.
        List tasks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        for (int i : range) {
            // Ids run on across pages, so page 2 gives ids 21 to 40. page must be at least 1: page
            // 0 gives absId -19, whose remainder -9 is not a valid list index, so get throws.
            int absId = (page - 1) * pageSize + i;
            // Example: absId 23 takes product index 3 and type index 3, and its appName ends in 9,
            // since 23 % 15 + 1 = 9.
            int nameIndex = absId % productNames.size();
            int typeIndex = absId % taskTypes.size();
            RecommendTaskFactory factory = RecommendTaskFactory.INSTANCE;
            String taskTitle = taskTypes.get(typeIndex) + "：" + productNames.get(nameIndex) + "完成指定操作";
            String appName = "推广项目" + (absId % 15 + 1);
            String productName = productNames.get(nameIndex);
            // Kotlin IntRange bounds are inclusive, so the whole part runs 1 to 50 and the padded
            // fraction 00 to 99; draws of 7 and 5 give "7.05".
            String jianapi = RandomKt.nextInt(Random.Default, new IntRange(1, 50)) + "." +
                    StringsKt.padStart(String.valueOf(RandomKt.nextInt(Random.Default, new IntRange(0, 99))), 2, '0');
            // Shuffling a copy and taking two yields two distinct labels out of the eight.
            List<String> statusList = CollectionsKt.take(
                    CollectionsKt.shuffled(statusNames),
                    2
            );
            boolean hasRedEnvelopes = absId %  3 == 0;
            boolean hasRedPacket = absId %  4 == 0;
            // Exactly one of the two parity flags is true for each id; the twelfth argument is a
            // random 60 to 3600 only when absId is a multiple of 4, so id 8 gets a random value
            // and id 6 gets 0.
            tasks.add(factory.createTask(
                    absId,
                    taskTitle,
                    appName,
                    productName,
                    jianapi,
                    statusList,
                    hasRedEnvelopes,
                    hasRedPacket,
                    absId % 2 == 0,
                    absId % 2 == 1,
                    absId % 5 == 0,
                    (absId % 4 == 0) ? RandomKt.nextInt(Random.Default, new IntRange(60, 3600)) : 0,
                    RandomKt.nextInt(Random.Default, new IntRange(50, 2000)),
                    RandomKt.nextInt(Random.Default, new IntRange(10, 200)),
                    false
            ));
        }
        return tasks;
    }

    public final HallTaskListResponse getTaskList(int page, int pageSize) {
        // The tasks are always page 1 whatever page is passed; page and pageSize are only copied
        // into the search params, and the pagination values are fixed.
        List allTasks = generateTasks(1);
        int total = 150;
        return new HallTaskListResponse(
                new HallPagination(total, 1, 20),
                allTasks,
                getCategories(),
                new HallSearchParams(page, pageSize, null, null, 1, 20)
        );
    }
}
