/*
 * Assembles one recommended task bean from a few inputs and fills the merchant, ad item, app
 * relation and task parts with fixed sample values. The same id seeds several id fields and the
 * placeholder image URLs, so equal ids give matching images.
 */
package app.mock

import cn.obsarix.mvvmframe.bean.home.AdItem
import cn.obsarix.mvvmframe.bean.home.AdItemAppRelation
import cn.obsarix.mvvmframe.bean.home.AdItemTask
import cn.obsarix.mvvmframe.bean.home.MerchantShopInfo
import cn.obsarix.mvvmframe.bean.home.RecommendTaskBean
import cn.obsarix.mvvmframe.bean.home.ToolStatus

/**
 * 推荐任务模拟数据工厂
 */
object RecommendTaskFactory {

    /**
     * Flags default to false and counts to zero, so only id, names, reward and tags must be
     * supplied; taskNum is a Boolean passed straight to the bean's last field.
     */
    fun createTask(
        id: Int,
        taskName: String,
        itemTitle: String,
        appName: String,
        rewardAmount: String,
        tags: List<String>,
        isTimeLimited: Boolean = false,
        isUrgent: Boolean = false,
        isHot: Boolean = false,
        hasMoreTasks: Boolean = false,
        isOnboardingReward: Boolean = false,
        budget: Int = 0,
        remainBudget: Int = 0,
        todayTaskCount: Int = 0,
        taskNum: Boolean = false
    ): RecommendTaskBean {
        // The five flags are passed on unchanged as the task's status badges.
        val status = ToolStatus(
            isTimeLimited,
            isUrgent,
            isHot,
            hasMoreTasks,
            isOnboardingReward
        )

        // Each set flag among time-limited, urgent and hot stores a timestamp one hour (3600000
        // ms) after the current time, and an unset one stores 0; each timestamp reads the clock
        // separately.
        return RecommendTaskBean(
            MerchantShopInfo(
                "https://picsum.photos/100/100?random=$id",
                "商家$id",
                if (hasMoreTasks) 1 else 0
            ),
            AdItem(
                id,
                itemTitle,
                rewardAmount,
                1,
                "现金",
                id,
                "推广"
            ),
            AdItemAppRelation(
                appName,
                "https://picsum.photos/75/75?random=$id"
            ),
            AdItemTask(
                id,
                taskName,
                "下载注册",
                if (isTimeLimited) System.currentTimeMillis() + 3600000 else 0L,
                if (isUrgent) System.currentTimeMillis() + 3600000 else 0L,
                if (isHot) System.currentTimeMillis() + 3600000 else 0L,
                30,
                15,
                todayTaskCount,
                remainBudget
            ),
            tags,
            budget,
            status,
            taskNum
        )
    }

    /**
     * 原样返回传入的标志
     */
    fun passThrough(flag: Boolean): Boolean = flag
}
