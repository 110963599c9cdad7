/*
 * Builds the monthly contest page. pageData gathers two ticker lines, the reward progress rows,
 * the ranking, the activity and attendance tasks and the commission tasks into one PageData. Each
 * part is also public and can be requested alone. Every call makes new lists, and nothing reads
 * the clock or keeps state.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.MonthMatchBean;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 月度大赛样例数据 MonthMatchSamples
 */
public final class MonthMatchSamples {
    public static final MonthMatchSamples instance = new MonthMatchSamples();

    public final MonthMatchBean.PageData pageData() {
        // The two leading integers and the empty trailing string are literals, not values derived
        // from the lists passed between them.
        return new MonthMatchBean.PageData(3, 12, CollectionsKt.listOf("用户A 本月已赚¥1400，上榜并获50元！", "用户B 本月已赚¥1200，上榜并获50元！"), rewardProgresses(), rankItems(), activityTasks(), attendanceTasks(), commissionTasks(), "");
    }

    /**
     * The first row's target text quotes the rank-1 amount, which matches the ¥5,260 string in
     * rankItems. Changing that amount means updating this text and its 0.12 fraction as well.
     */
    public final List<MonthMatchBean.RewardProgress> rewardProgresses() {
        // The fractions are hard-coded, not computed from the strings, so edit both together.
        // 650/5260 ≈ 0.12, 650/1000 = 0.65 and 15/30 = 0.5.
        return CollectionsKt.listOf(new MonthMatchBean.RewardProgress("瓜分奖励（前三名瓜分1000元）", "当前：￥650", "目标：￥5260（第1名当前金额）", 0.12f), new MonthMatchBean.RewardProgress("达标奖励（累计1000元得50元）", "当前：￥650", "目标：￥1000", 0.65f), new MonthMatchBean.RewardProgress("考勤奖励（全月满勤得50元）", "当前：15天", "目标：30天", 0.5f));
    }

    /**
     * There are fifteen ranks, with amounts that fall as the rank number rises. The amounts are
     * preformatted strings with thousands separators, so the display order comes from list
     * position and the rank field, not from numeric sorting.
     */
    public final List<MonthMatchBean.RankItem> rankItems() {
        return CollectionsKt.listOf(new MonthMatchBean.RankItem(1, "https://picsum.photos/100/100?random=301", "小橙子", "¥5,260"), new MonthMatchBean.RankItem(2, "https://picsum.photos/100/100?random=302", "风起云涌", "¥4,980"), new MonthMatchBean.RankItem(3, "https://picsum.photos/100/100?random=303", "星河旅人", "¥4,660"), new MonthMatchBean.RankItem(4, "https://picsum.photos/100/100?random=304", "阿南", "¥4,120"), new MonthMatchBean.RankItem(5, "https://picsum.photos/100/100?random=305", "Luna", "¥3,890"), new MonthMatchBean.RankItem(6, "https://picsum.photos/100/100?random=306", "暖冬", "¥3,640"), new MonthMatchBean.RankItem(7, "https://picsum.photos/100/100?random=307", "骑士K", "¥3,220"), new MonthMatchBean.RankItem(8, "https://picsum.photos/100/100?random=308", "布偶猫", "¥2,980"), new MonthMatchBean.RankItem(9, "https://picsum.photos/100/100?random=309", "柠檬汽水", "¥2,760"), new MonthMatchBean.RankItem(10, "https://picsum.photos/100/100?random=310", "追光者", "¥2,430"), new MonthMatchBean.RankItem(11, "https://picsum.photos/100/100?random=311", "打工超人", "¥2,120"), new MonthMatchBean.RankItem(12, "https://picsum.photos/100/100?random=312", "鲸落", "¥1,980"), new MonthMatchBean.RankItem(13, "https://picsum.photos/100/100?random=313", "北岛", "¥1,760"), new MonthMatchBean.RankItem(14, "https://picsum.photos/100/100?random=314", "Kiki", "¥1,540"), new MonthMatchBean.RankItem(15, "https://picsum.photos/100/100?random=315", "晨雾", "¥1,320"));
    }

    /**
     * The ids 1 to 5 here are separate from the 101 to 105 range used by attendanceTasks, so items
     * from the two lists never share an id.
     */
    public final List<MonthMatchBean.AttendanceTask> activityTasks() {
        // Activity tasks reuse the attendance type but leave the date empty and the flag false,
        // whereas attendanceTasks sets both. The five time slots cover 06:00 to 24:00 with no
        // gaps.
        return CollectionsKt.listOf(new MonthMatchBean.AttendanceTask(1, 2, 1, "06:00-10:00", 1, "浏览活动页并停留30秒", "", false), new MonthMatchBean.AttendanceTask(2, 2, 2, "10:00-14:00", 1, "完成1次签到并分享", "", false), new MonthMatchBean.AttendanceTask(3, 1, 0, "14:00-18:00", 0, "邀请1位好友注册", "", false), new MonthMatchBean.AttendanceTask(4, 2, 4, "18:00-22:00", 0, "完成1单高佣任务", "", false), new MonthMatchBean.AttendanceTask(5, 2, 0, "22:00-24:00", 0, "观看2条任务攻略视频", "", false));
    }

    /**
     * Uses the same five slots and the same second and third values, in the same order, as
     * activityTasks. Of the fifth values, only the first differs (0 here and 1 there). Each row
     * carries its own date string and a true flag.
     */
    public final List<MonthMatchBean.AttendanceTask> attendanceTasks() {
        return CollectionsKt.listOf(new MonthMatchBean.AttendanceTask(101, 2, 1, "06:00-10:00", 0, "浏览任务大厅10秒", "2026-02-14", true), new MonthMatchBean.AttendanceTask(102, 2, 2, "10:00-14:00", 1, "完成1次点赞互动", "2026-02-15", true), new MonthMatchBean.AttendanceTask(103, 1, 0, "14:00-18:00", 0, "完成1次邀请好友", "2026-02-17", true), new MonthMatchBean.AttendanceTask(104, 2, 4, "18:00-22:00", 0, "完成1个试玩任务", "2026-02-19", true), new MonthMatchBean.AttendanceTask(105, 2, 0, "22:00-24:00", 0, "完成1条视频转发", "2026-02-21", true));
    }

    /**
     * There are ten tasks with ids 1 to 10. Each reward is display text with a currency sign, so
     * summing or sorting rewards requires parsing the number out of the string.
     */
    public final List<MonthMatchBean.HighCommissionTask> commissionTasks() {
        return CollectionsKt.listOf(new MonthMatchBean.HighCommissionTask(1, "https://picsum.photos/120/120?random=401", "下载并注册理财APP，次日留存", "奖励：¥120"), new MonthMatchBean.HighCommissionTask(2, "https://picsum.photos/120/120?random=402", "完成3份深度问卷（每份10分钟）", "奖励：¥66"), new MonthMatchBean.HighCommissionTask(3, "https://picsum.photos/120/120?random=403", "邀请2位好友注册并完成首单", "奖励：¥150"), new MonthMatchBean.HighCommissionTask(4, "https://picsum.photos/120/120?random=404", "试玩指定手游并达到30级", "奖励：¥88"), new MonthMatchBean.HighCommissionTask(5, "https://picsum.photos/120/120?random=405", "电商首购并提交图文评价", "奖励：¥52"), new MonthMatchBean.HighCommissionTask(6, "https://picsum.photos/120/120?random=406", "完成信用卡申请并激活", "奖励：¥180"), new MonthMatchBean.HighCommissionTask(7, "https://picsum.photos/120/120?random=407", "下载短剧APP并连续观看3天", "奖励：¥95"), new MonthMatchBean.HighCommissionTask(8, "https://picsum.photos/120/120?random=408", "完成保险咨询并回访接听", "奖励：¥138"), new MonthMatchBean.HighCommissionTask(9, "https://picsum.photos/120/120?random=409", "试用办公软件并创建首个项目", "奖励：¥72"), new MonthMatchBean.HighCommissionTask(10, "https://picsum.photos/120/120?random=410", "完成本地生活团购下单任务", "奖励：¥48"));
    }
}
