/*
 * Supplies fixed sample data for a fan list screen: three summary counts, a default set of five
 * action buttons, and five fans that each carry a button list. getFans calls
 * getFanOperationButtons for every fan except the fourth, which builds its own list with the first
 * button disabled, so a screen sees both enabled and disabled actions. Lists are rebuilt on every
 * call and no state is kept.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.mine.FanBean;
import cn.obsarix.mvvmframe.bean.mine.FanOperationButton;
import cn.obsarix.mvvmframe.bean.mine.FanStatsBean;
import cn.obsarix.mvvmframe.bean.mine.FanTargetTag;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 粉丝中心模块 Mock 数据
 * 提供粉丝列表、统计数据、操作按钮等模拟数据
 */
public final class FanMockData {
    /**
     * Shared instance; the class has no other fields, so all calls return equal data.
     */
    public static final FanMockData INSTANCE = new FanMockData();

    /**
     * Three fixed counts given positionally; they are not computed from the five fans that getFans
     * returns.
     */
    public final FanStatsBean getFanStats() {
        return new FanStatsBean(
                2589,
                128,
                86
        );
    }

    /**
     * Each button pairs a label with a request path, an enabled flag and a reason string; all five
     * are enabled with empty reasons, and a new list is built per call, so no two fans share one
     * list object.
     */
    public final List<FanOperationButton> getFanOperationButtons() {
        return CollectionsKt.listOf(
                new FanOperationButton("发消息", "/v1/merchant/funs/send-message", true, ""),
                new FanOperationButton("打标签", "/v1/merchant/funs/tag", true, ""),
                new FanOperationButton("备注", "/v1/merchant/funs/remark", true, ""),
                new FanOperationButton("拉黑", "/v1/merchant/funs/block", true, ""),
                new FanOperationButton("移除", "/v1/merchant/funs/remove", true, "")
        );
    }

    /**
     * Each fan's arguments are positional: ids, nickname, picture string, a date string, three
     * label strings and a fourth that is empty for every fan, the target tag list, the tag list,
     * the buttons and a flag that is false for all five. Only fan 1 has non-empty target tag and
     * tag lists, and fans 2 and 3 set only the second of the three label strings.
     */
    public final List<FanBean> getFans() {
        // Fan 4 disables sending messages and gives a reason, while its other buttons stay enabled.
        // Fan 5 has tag strings but no target tags.
        // The numeric id, "1000NN" and "U1000NN" ids follow the same number.
        return CollectionsKt.listOf(
                new FanBean(
                        1,
                        "100001",
                        "U100001",
                        "小明同学",
                        "https://picsum.photos/100?random=1",
                        "2024-01-15",
                        "高价值用户",
                        "高消费",
                        "核心粉丝",
                        "",
                        CollectionsKt.listOf(
                                new FanTargetTag("消费能力", "高消费"),
                                new FanTargetTag("地域", "北京")
                        ),
                        CollectionsKt.listOf("高价值用户"),
                        getFanOperationButtons(),
                        false
                ),
                new FanBean(
                        2,
                        "100002",
                        "U100002",
                        "花花世界",
                        "https://picsum.photos/100?random=2",
                        "2024-02-20",
                        "",
                        "潜力用户",
                        "",
                        "",
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        getFanOperationButtons(),
                        false
                ),
                new FanBean(
                        3,
                        "100003",
                        "U100003",
                        "阳光少年",
                        "https://picsum.photos/100?random=3",
                        "2024-03-10",
                        "",
                        "新用户",
                        "",
                        "",
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        getFanOperationButtons(),
                        false
                ),
                // 这条粉丝的"发消息"按钮不可用
                new FanBean(
                        4,
                        "100004",
                        "U100004",
                        "快乐星球",
                        "https://picsum.photos/100?random=4",
                        "2024-01-28",
                        "",
                        "沉睡用户",
                        "",
                        "",
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        CollectionsKt.listOf(
                                new FanOperationButton("发消息", "/v1/merchant/funs/send-message", false, "该粉丝暂不可联系"),  // 不可用！
                                new FanOperationButton("打标签", "/v1/merchant/funs/tag", true, ""),
                                new FanOperationButton("备注", "/v1/merchant/funs/remark", true, ""),
                                new FanOperationButton("拉黑", "/v1/merchant/funs/block", true, ""),
                                new FanOperationButton("移除", "/v1/merchant/funs/remove", true, "")
                        ),
                        false
                ),
                // 全部按钮可用
                new FanBean(
                        5,
                        "100005",
                        "U100005",
                        "天天向上",
                        "https://picsum.photos/100?random=5",
                        "2024-04-05",
                        "高价值用户",
                        "高消费",
                        "核心粉丝",
                        "",
                        CollectionsKt.emptyList(),
                        CollectionsKt.emptyList(),
                        getFanOperationButtons(),
                        false
                )
        );
    }
}
