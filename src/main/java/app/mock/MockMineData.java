/*
 * Provides sample data for invitation and reward screens, plus a small builder for a task share
 * payload. getInviteStats, getInvitationRecords and getRewardRecords build new beans from literals
 * on every call. buildInviteShare derives its texts and link from the given task id. No state is
 * kept between calls.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.mine.InvitationRecord;
import cn.obsarix.mvvmframe.bean.mine.InviteMethod;
import cn.obsarix.mvvmframe.bean.mine.InviteRewardStep;
import cn.obsarix.mvvmframe.bean.mine.InviteShareBean;
import cn.obsarix.mvvmframe.bean.mine.InviteStatsBean;
import cn.obsarix.mvvmframe.bean.mine.RewardRecord;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MockMineData {

    /**
     * Eagerly created shared instance; it has no fields, so it carries no data between callers.
     */
    public static final MockMineData instance = new MockMineData();

    /**
     * There are two reward paths of three steps each. The code "8X6Y3Z" appears both as its own
     * argument and in the invite URL, so the two must be changed together.
     */
    public final InviteStatsBean getInviteStats() {
        // Money values are passed as preformatted strings such as "6.50" rather than numbers, so
        // their display format is fixed here; one argument near the end is null and the last is an
        // empty string.
        InviteStatsBean inviteStatsBean = new InviteStatsBean(
                "邀请好友赚现金",
                "邀请好友注册，好友完成首次提现、百单任务，单好友最高累计可获30.00元",
                CollectionsKt.listOf(
                        CollectionsKt.listOf(new InviteRewardStep[]{
                                new InviteRewardStep(1, "邀请好友", "邀请好友注册成功"),
                                new InviteRewardStep(2, "首次提现", "好友完成首次提现（满1.0元）"),
                                new InviteRewardStep(3, "+2元", "您将获得奖励")
                        }),
                        CollectionsKt.listOf(new InviteRewardStep[]{
                                new InviteRewardStep(1, "邀请好友", "邀请好友注册成功"),
                                new InviteRewardStep(2, "发布百单", "好友发布2个百单任务"),
                                new InviteRewardStep(3, "+28元", "您将获得奖励")
                        })
                ),
                CollectionsKt.listOf(new String[]{
                        "邀请新用户首次提现+2元",
                        "邀请新用户2单+28元"
                }),
                8,
                "6.50",
                "30.00",
                "16.00",
                CollectionsKt.listOf(new InviteMethod[]{
                        new InviteMethod("wechat", "微信邀请"),
                        new InviteMethod("poster", "海报"),
                        new InviteMethod("link", "复制链接")
                }),
                "8位",
                "¥16.00",
                "75%",
                "8X6Y3Z",
                "https://demo.example/invite/index?invitecode=8X6Y3Z",
                null,
                "注册奖励，您可获得1.50元奖励；首次提现奖励，您可获得3.00元奖励",
                ""
        );
        return inviteStatsBean;
    }

    public final List<InvitationRecord> getInvitationRecords() {
        // Eight records with ids 20001 to 20008, ordered so that the first long value falls from
        // each record to the next, and each record's second long exceeds its first; records whose
        // int field is 1 carry an empty text, while those with 0, 2 or 3 carry a short label.
        InvitationRecord[] records = new InvitationRecord[]{
                new InvitationRecord(20001L, "U202600001", "好友A", "https://picsum.photos/100/100?random=201", 1, "", 1772214000L, 1772300400L, "2.00"),
                new InvitationRecord(20002L, "U202600002", "好友B", "https://picsum.photos/100/100?random=202", 2, "临时封禁", 1772124300L, 1772212500L, "2.00"),
                new InvitationRecord(20003L, "U202600003", "好友C", "https://picsum.photos/100/100?random=203", 1, "", 1771951500L, 1772037900L, "2.00"),
                new InvitationRecord(20004L, "U202600004", "好友D", "https://picsum.photos/100/100?random=204", 0, "封禁", 1771864920L, 1771944120L, "2.00"),
                new InvitationRecord(20005L, "U202600005", "好友E", "https://picsum.photos/100/100?random=205", 1, "", 1771768080L, 1771844880L, "2.00"),
                new InvitationRecord(20006L, "U202600006", "好友F", "https://picsum.photos/100/100?random=206", 3, "禁用", 1771672560L, 1771758960L, "2.00"),
                new InvitationRecord(20007L, "U202600007", "好友G", "https://picsum.photos/100/100?random=207", 1, "", 1771583400L, 1771675800L, "2.00"),
                new InvitationRecord(20008L, "U202600008", "好友H", "https://picsum.photos/100/100?random=208", 1, "", 1771495320L, 1771580520L, "2.00")
        };
        return CollectionsKt.listOf(records);
    }

    public final List<RewardRecord> getRewardRecords() {
        // Eight records with ids 1 to 8, all for the same amount; the last argument is 1 for the
        // first five and 0 for the last three, so any filter on that value splits them five to
        // three.
        RewardRecord[] records = new RewardRecord[]{
                new RewardRecord(1, "https://picsum.photos/100/100?random=301", "数据标注：图片物体识别标注任务", "¥2.00", 1),
                new RewardRecord(2, "https://picsum.photos/100/100?random=302", "推广注册：短视频 APP 下载注册", "¥2.00", 1),
                new RewardRecord(3, "https://picsum.photos/100/100?random=303", "问卷调查：用户消费习惯调研", "¥2.00", 1),
                new RewardRecord(4, "https://picsum.photos/100/100?random=304", "外卖新客：平台首单下单任务", "¥2.00", 1),
                new RewardRecord(5, "https://picsum.photos/100/100?random=305", "电商拉新：商城注册并实名认证", "¥2.00", 1),
                new RewardRecord(6, "https://picsum.photos/100/100?random=306", "金融体验：开户并完成风险测评", "¥2.00", 0),
                new RewardRecord(7, "https://picsum.photos/100/100?random=307", "游戏试玩：完成新手章节体验", "¥2.00", 0),
                new RewardRecord(8, "https://picsum.photos/100/100?random=308", "内容互动：发布图文并通过审核", "¥2.00", 0)
        };
        return CollectionsKt.listOf(records);
    }

    /**
     * Accepts any int without checks and puts it both into the link's task_id query and after the
     * # in the title, so taskId 7 yields task_id=7 and 任务#7; a negative id is concatenated as it
     * is.
     */
    public final InviteShareBean buildInviteShare(int taskId) {
        String str = "https://demo.example/task/share?task_id=" + taskId;
        String str2 = "【示例App】邀你做任务赚奖励（任务#" + taskId + "）";
        String str3 = "任务奖励丰厚，快来一起接单～";

        // The constructor receives the title, then the description, then the link, which is not
        // the order in which the locals were declared.
        return new InviteShareBean(str2, str3, str);
    }
}
