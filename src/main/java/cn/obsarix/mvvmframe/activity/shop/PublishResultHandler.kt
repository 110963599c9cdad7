/*
 * Handles a publish response for PublishStep1Activity. A missing or non-positive item ID shows a
 * toast. Otherwise the ID, the title and, when a project is required, the selected project are
 * cached in PublishTaskStore. In edit mode it then returns RESULT_OK and finishes; otherwise it
 * opens step two.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.app.Activity
import android.content.Intent

import app.util.showToast

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.PublishAdItemResponse

import ad.pangle.reward.PublishTaskStore

/**
 * 发布商品成功回调
 */
internal class PublishResultHandler(private val activity: PublishStep1Activity) : (PublishAdItemResponse?) -> Unit{
    override fun invoke(response: PublishAdItemResponse?) {
        // A null response yields 0, which is treated as failure.
        val itemId = response?.itemId ?: 0
        if (itemId <= 0) {
            activity.showToast(activity.getString(R.string.C9))
            return
        }
        // 缓存商品基础信息
        PublishTaskStore.updateItemAndTask(itemId, 0)
        PublishTaskStore.setItemTitle(response?.itemTitle ?: "")
        if (activity.requiresProjectSelection()) {
            activity.selectedProject?.let {
                PublishTaskStore.setEntity(it.entityId, it.entityName)
            }
        }

        if (activity.isEditMode) {
            val resultIntent = Intent().apply {
                // Tells the caller whether the category changed.
                putExtra("result_category_changed", activity.hasCategoryChangedForResult())
            }
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        } else {
            // 进入第二步
            PublishStep2Activity.start(activity, itemId = itemId)
        }
    }
}
