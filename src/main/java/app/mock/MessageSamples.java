/*
 * Builds fixed data for the message screens: notification categories, chat sessions,
 * announcements, a chat transcript, a task banner and a maintenance notice. Every method creates
 * new objects on each call. The time-based lists read System.currentTimeMillis at call time, so
 * their items always sit the same distance before the moment of the call. The methods share no
 * state and can be called in any order.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.message.AnnouncementBean;
import cn.obsarix.mvvmframe.bean.message.ChatMessageBean;
import cn.obsarix.mvvmframe.bean.message.ChatSessionBean;
import cn.obsarix.mvvmframe.bean.message.ChatTaskBannerBean;
import cn.obsarix.mvvmframe.bean.message.SystemNotifyCategoryBean;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 消息模块样例数据 MessageSamples
 */
public final class MessageSamples {
    /**
     * The class keeps no fields besides this one, so every caller sharing this instance gets the
     * same results as it would from a new object.
     */
    public static final MessageSamples instance = new MessageSamples();

    /**
     * The timestamps are offsets before now, growing with each entry: 3600000 ms is 1 hour,
     * 7200000 is 2 hours, 86400000 is 1 day and 172800000 is 2 days. That puts the newest category
     * first, so a new entry keeps that order only if its offset fits the sequence.
     */
    public final List<SystemNotifyCategoryBean> systemNotifyCategories() {
        return CollectionsKt.listOf(new SystemNotifyCategoryBean(1, "系统公告", "ic_notify_system", "系统升级维护通知，预计今晚22:00-次日6:00进行...", 5, System.currentTimeMillis() - 3600000), new SystemNotifyCategoryBean(2, "任务中心", "ic_notify_task", "恭喜您完成「APP试玩」任务，奖励已发放", 2, System.currentTimeMillis() - 7200000), new SystemNotifyCategoryBean(3, "活动中心", "ic_notify_activity", "春节狂欢活动即将开始，快来参与吧！", 0, System.currentTimeMillis() - 86400000), new SystemNotifyCategoryBean(4, "安全中心", "ic_notify_security", "您的账号于今日10:30在新设备登录", 0, System.currentTimeMillis() - 172800000));
    }

    /**
     * Last-message times step back from now by 300000 ms (5 minutes), 1800000 (30 minutes),
     * 7200000 (2 hours), 86400000 (1 day) and 259200000 (3 days), newest first. Each session has
     * its own room string, room_101 to room_105.
     */
    public final List<ChatSessionBean> chatSessions() {
        return CollectionsKt.listOf(new ChatSessionBean(1, 1, "https://picsum.photos/100/100?random=101", "Workerman聊天室", "大家好，欢迎来到聊天室！", System.currentTimeMillis() - 300000, 12, "room_101", 1), new ChatSessionBean(2, 2, "https://picsum.photos/100/100?random=102", "张三", "任务已经完成了，请查收", System.currentTimeMillis() - 1800000, 3, "room_102", 201), new ChatSessionBean(3, 3, "https://picsum.photos/100/100?random=103", "新手交流群", "[图片]", System.currentTimeMillis() - 7200000, 99, "room_103", 301), new ChatSessionBean(4, 2, "https://picsum.photos/100/100?random=104", "李四", "好的，我知道了", System.currentTimeMillis() - 86400000, 0, "room_104", 202), new ChatSessionBean(5, 4, "https://picsum.photos/100/100?random=105", "在线客服", "您好，请问有什么可以帮助您的？", System.currentTimeMillis() - 259200000, 1, "room_105", 0));
    }

    /**
     * Unlike the other lists, the publish times here are literal strings rather than values
     * computed from the clock, so they do not move relative to the current time.
     */
    public final List<AnnouncementBean> announcements() {
        return CollectionsKt.listOf(new AnnouncementBean(1, "系统升级维护通知", "尊敬的用户您好，为了给您提供更好的服务体验，我们将于今晚22:00-次日6:00进行系统升级维护。维护期间部分功能可能无法正常使用，给您带来的不便敬请谅解。", "系统管理员", "2026-02-09 10:00:00", 0, "", "", 0), new AnnouncementBean(2, "春节活动公告", "春节期间（2月1日-2月28日），完成任务可获得双倍奖励！最高可得888元现金红包，快来参与吧！", "系统管理员", "2026-02-01 09:00:00", 1, "/pages/activity/index", "", 0), new AnnouncementBean(3, "用户协议更新通知", "我们更新了用户协议和隐私政策，请您仔细阅读并了解相关变更内容。如您继续使用本平台服务，即表示您同意更新后的协议内容。", "系统管理员", "2026-01-20 14:00:00", 0, "", "", 1));
    }

    /**
     * The transcript is built in an array because two slots, 0 and 5, come from
     * Companion.timeLabel instead of the constructor. The explicit ids equal the array index plus
     * one and skip 1 and 6, which are the two slots that timeLabel fills.
     */
    public final List<ChatMessageBean> chatMessages() {
        ChatMessageBean[] messages = new ChatMessageBean[8];
        ChatMessageBean.Companion companion = ChatMessageBean.Companion;
        // Offsets shrink from 3600000 down to 1000000 ms across the array, so the entries run
        // oldest to newest. Each time label sits just before the messages it heads.
        messages[0] = companion.timeLabel("10:30", System.currentTimeMillis() - 3600000);
        messages[1] = new ChatMessageBean(2L, 0L, 100, "系统管理员", "https://picsum.photos/100/100?random=200", 4, "欢迎来到Workerman聊天室，请遵守聊天室规则。", null, 0, 0, System.currentTimeMillis() - 3500000, false, 0);
        messages[2] = new ChatMessageBean(3L, 0L, 201, "张三", "https://picsum.photos/100/100?random=201", 1, "大家好！我是新来的", null, 0, 0, System.currentTimeMillis() - 3000000, false, 0);
        // The boolean is true only in the two rows whose sender text is 我 and whose third argument
        // is 0. All other rows pass false.
        messages[3] = new ChatMessageBean(4L, 0L, 0, "我", "https://picsum.photos/100/100?random=300", 1, "欢迎欢迎！有什么问题可以问我", null, 0, 0, System.currentTimeMillis() - 2500000, true, 0);
        messages[4] = new ChatMessageBean(5L, 0L, 202, "李四", "https://picsum.photos/100/100?random=202", 2, "https://picsum.photos/300/200?random=501", null, 0, 0, System.currentTimeMillis() - 2000000, false, 0);
        messages[5] = companion.timeLabel("11:00", System.currentTimeMillis() - 1800000);
        messages[6] = new ChatMessageBean(7L, 0L, 0, "我", "https://picsum.photos/100/100?random=300", 1, "这个任务奖励不错，推荐大家试试", null, 0, 0, System.currentTimeMillis() - 1500000, true, 0);
        messages[7] = new ChatMessageBean(8L, 0L, 201, "张三", "https://picsum.photos/100/100?random=201", 1, "好的，我去看看", null, 0, 0, System.currentTimeMillis() - 1000000, false, 0);
        // Java spreads the array as varargs here, so the result holds the eight messages rather
        // than a single element that is the array.
        return CollectionsKt.listOf(messages);
    }

    public final ChatTaskBannerBean chatTaskBanner() {
        // The amount is passed as the string "8.88", not as a number, so anything that needs
        // arithmetic on it has to parse it first.
        return new ChatTaskBannerBean(24339, 1, "新手任务", null, "8.88", "进行中", 2, 0);
    }

    /**
     * This text repeats the maintenance window that also appears in the first notification
     * category and the first announcement, so the three should be edited together.
     */
    public final String maintenanceNotice() {
        return "系统升级维护通知：预计今晚22:00-次日6:00进行系统维护";
    }
}
