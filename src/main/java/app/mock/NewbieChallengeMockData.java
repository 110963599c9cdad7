/*
 * Supplies one fixed in-progress newbie challenge with four short text entries and five tasks, all
 * built anew from literals on each call.
 */
package app.mock;

import cn.obsarix.mvvmframe.bean.NewbieChallengeInfo;
import cn.obsarix.mvvmframe.bean.NewbieTaskItem;
import kotlin.collections.CollectionsKt;

public final class NewbieChallengeMockData {

    public static final NewbieChallengeMockData INSTANCE = new NewbieChallengeMockData();

    public final NewbieChallengeInfo buildChallengeInfo() {
        // Task rewards are passed as strings rather than numbers, and each task ends with a
        // lowercase key naming its kind; ids run from 1 to 5 in list order.
        return new NewbieChallengeInfo(
                "in_progress",
                88.5,
                100.0,
                3,
                12,
                18.8,
                CollectionsKt.listOf("用户A 3天四小时", "用户B 5天四小时", "用户C 2天八小时", "用户D 6天两小时"),
                CollectionsKt.listOf(
                        new NewbieTaskItem(1, "下载并注册XX APP", "5.0", "download"),
                        new NewbieTaskItem(2, "填写3份调查问卷", "8.0", "questionnaire"),
                        new NewbieTaskItem(3, "分享活动到微信朋友圈", "3.0", "share"),
                        new NewbieTaskItem(4, "关注官方公众号并截图", "2.5", "follow"),
                        new NewbieTaskItem(5, "完成新手教程", "1.5", "tutorial")
                )
        );
    }
}
