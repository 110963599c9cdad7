/*
 * Resolves an ad item id and filters a small fixed project list by keyword, keeping no state
 * between calls.
 */
package app.mock

import cn.obsarix.mvvmframe.bean.shop.ProjectInfo
import cn.obsarix.mvvmframe.bean.shop.ProjectSearchBean
import cn.obsarix.mvvmframe.bean.shop.ProjectSearchParams
import cn.obsarix.mvvmframe.bean.shop.PublishAdItemParams
import cn.obsarix.mvvmframe.bean.shop.PublishAdItemResponse

object ProjectSearchService {

    fun resolveItemId(params: PublishAdItemParams): PublishAdItemResponse {
        // An explicit itemId wins. Otherwise the last entity's id plus 20000 is used (entityId 15
        // gives 20015), or, with no entities, the absolute name hash mod 10000 plus 30000, so a
        // hash of 123456 gives 33456.
        val itemId = params.itemId ?: params.entitys
            ?.takeIf { it.isNotEmpty() }
            ?.let { (it.lastOrNull()?.entityId ?: 0) + 20000 }
            ?: (kotlin.math.abs(params.itemName.hashCode()) % 10000 + 30000)
        return PublishAdItemResponse(itemId = itemId, itemTitle = params.itemName)
    }

    fun searchProjects(params: ProjectSearchParams): ProjectSearchBean {
        val keyword = params.itemName.trim()
        // A blank or whitespace-only name returns an empty result without searching.
        if (keyword.isEmpty()) {
            return ProjectSearchBean()
        }
        val mockPool = listOf(
            ProjectInfo(1001, "测试项目A-安卓", 1, "APP", 1, "安卓", 1, "投放中", 1, "低风险", "https://picsum.photos/50/50?random=1", "com.test.app.a"),
            ProjectInfo(1002, "测试项目A-iOS", 1, "APP", 2, "iOS", 1, "投放中", 1, "低风险", "https://picsum.photos/50/50?random=2", "id123456789"),
            ProjectInfo(1003, "测试项目B-安卓", 1, "APP", 1, "安卓", 2, "暂停投放", 2, "中风险", "https://picsum.photos/50/50?random=3", "com.test.app.b")
        )
        // Case-sensitive substring match on the name or the target identifier, so 安卓 matches 1001
        // and 1003.
        val list = mockPool.filter {
            it.entityName.contains(keyword) || it.targetIdentifier.contains(keyword)
        }
        return ProjectSearchBean(list)
    }
}
