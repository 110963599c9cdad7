/*
 * Supplies sample violation records and a sample appeal-submission reply. Both methods build new
 * objects on every call and share no state.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.shop.ViolationAppealSubmitResponse;
import cn.obsarix.mvvmframe.bean.shop.ViolationBean;

import java.util.Arrays;
import java.util.List;

public final class ViolationMockFactory {
    public static final ViolationMockFactory INSTANCE = new ViolationMockFactory();

    /**
     * Covers each appeal state once. Status codes -1, 0, 1 and 2 pair with the labels 未申诉 (not
     * appealed), 待审核 (pending review), 申诉成功 (appeal succeeded) and 申诉失败 (appeal failed), and with
     * the action keys go_appeal, appealed, appeal_success and appeal_failed. The appeal number is
     * null only for -1, and the reply text is null for -1 and 0, so consumers must handle null in
     * both slots.
     */
    public final List<ViolationBean> buildViolationList() {
        return Arrays.asList(
                new ViolationBean(
                        1,
                        1,
                        "店铺违规",
                        "TASK_003",
                        200001L,
                        "2026-01-15 09:12:45",
                        "2026-01-17店铺发布虚假商品信息，经平台核实后判定为违规行为",
                        -1,
                        "未申诉",
                        null,
                        null,
                        "2026-01-15 09:12:45",
                        "go_appeal"
                ),
                new ViolationBean(
                        2,
                        2,
                        "个人行为违规",
                        "USER_007",
                        200002L,
                        "2026-01-14 14:30:00",
                        "多次恶意刷单，影响平台正常交易秩序",
                        0,
                        "待审核",
                        "AP20260114287654",
                        null,
                        "2026-01-14 16:00:00",
                        "appealed"
                ),
                new ViolationBean(
                        3,
                        3,
                        "任务违规",
                        "TASK_012",
                        200003L,
                        "2026-01-13 10:00:00",
                        "发布任务内容与实际不符，存在误导用户行为",
                        1,
                        "申诉成功",
                        "AP20260113198765",
                        "经核实，该违规记录属于系统误判，已撤销处罚",
                        "2026-01-13 18:30:25",
                        "appeal_success"
                ),
                new ViolationBean(
                        4,
                        1,
                        "店铺违规",
                        "SHOP_005",
                        200004L,
                        "2026-01-12 08:45:00",
                        "店铺资质信息过期未及时更新",
                        2,
                        "申诉失败",
                        "AP20260112365478",
                        "申诉材料不充分，无法证明资质有效性",
                        "2026-01-12 17:20:00",
                        "appeal_failed"
                )
        );
    }

    /**
     * The appeal number is AP plus the current epoch milliseconds, so two calls in the same
     * millisecond return the same number.
     */
    public final ViolationAppealSubmitResponse buildViolationAppealSubmitResponse() {
        return new ViolationAppealSubmitResponse(
                1,
                "AP" + System.currentTimeMillis()
        );
    }
}
