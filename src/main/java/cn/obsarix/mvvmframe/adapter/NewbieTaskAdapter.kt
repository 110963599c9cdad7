/*
 * Binds newbie tasks with the task name, a reward line built from the reward unit and amount, and
 * an icon. The icon address is derived from the task's id and icon type rather than read from the
 * item.
 */
package cn.obsarix.mvvmframe.adapter

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.NewbieTaskItem
import cn.obsarix.mvvmframe.databinding.ItemNewbieTaskBinding
import app.ui.loadImage

class NewbieTaskAdapter : BaseSingleItemAdapter<NewbieTaskItem>(R.layout.item_newbie_task) {

    override fun convert(holder: BindingViewHolder, item: NewbieTaskItem, position: Int) {
        with(holder.getTypedBinding<ItemNewbieTaskBinding>()) {
            val context = root.context
            subtitleView.text = item.taskName
            extraView.text = context.getString(
                R.string.newbie_task_reward,
                context.getString(R.string.reward_unit),
                item.reward
            )
            ivTaskIcon.loadImage(buildIconUrl(item.taskId, item.iconType))
        }
    }

    /**
     * 构造图标 URL
     * @param taskId 任务 ID
     * @param iconType 图标类型
     * @return 图标完整 URL
     */
    fun buildIconUrl(taskId: Int, iconType: String?): String {
        // 使用伪随机图片服务：根据 taskId 和 iconType 生成固定的随机图片
        // 这里使用 taskId 和 iconType 作为种子，确保每次加载同一个任务时获得相同的图片
        val seed = "${taskId}_${iconType}".hashCode().toUInt()
        return "https://picsum.photos/74/74?random=$seed"
    }
}
