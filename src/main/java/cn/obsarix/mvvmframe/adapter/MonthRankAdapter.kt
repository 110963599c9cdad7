/*
 * Binds a monthly leaderboard row: the rank picks either a medal drawable or a plain number, then
 * the username, reward and avatar are filled in. Ranks 1 to 3 show the medal in avatarView and
 * hide nameView. Every other rank, including 0 or negative values, hides avatarView and writes the
 * number into nameView. The avatar image is loaded as a circle when an address is present.
 */
package cn.obsarix.mvvmframe.adapter

import android.view.View
import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.MonthMatchBean
import cn.obsarix.mvvmframe.databinding.ItemMonthRankBinding
import app.ui.GlideConfig
import app.ui.loadImage

/**
 * 月度排行榜适配器
 * 功能：
 * 1. 继承BaseSingleItemAdapter，通过泛型绑定数据模型MonthMatchBean.RankItem，确定适配器处理的数据类型；
 * 2. 通过构造函数传入布局资源ID（R.layout.item_month_rank），用于加载单个列表项的根布局；
 * 3. 重写convert()方法，实现列表项布局与数据的绑定，对接数据模型与视图控件。
 */
class MonthRankAdapter : BaseSingleItemAdapter<MonthMatchBean.RankItem>(
    R.layout.item_month_rank
) {

    /**
     * 重写convert()方法，实现单个列表项的数据绑定与视图渲染
     * @param holder BindingViewHolder ViewHolder实例，持有列表项布局的绑定对象
     * @param item MonthMatchBean.RankItem 当前列表项对应的单个数据模型实例
     * @param position Int 当前列表项在adapter data中的索引位置
     */
    override fun convert(holder: BindingViewHolder, item: MonthMatchBean.RankItem, position: Int) {
        with(holder.getTypedBinding<ItemMonthRankBinding>()) {
            // 设置排名：前三名显示对应图片，其他排名显示文本
            when (item.rank) {
                1 -> {
                    // 第一名
                    avatarView.visibility = View.VISIBLE
                    avatarView.setImageResource(R.drawable.ic_rank_first)
                    nameView.visibility = View.GONE
                }

                2 -> {
                    // 第二名
                    avatarView.visibility = View.VISIBLE
                    avatarView.setImageResource(R.drawable.ic_rank_second)
                    nameView.visibility = View.GONE
                }

                3 -> {
                    // 第三名
                    avatarView.visibility = View.VISIBLE
                    avatarView.setImageResource(R.drawable.ic_rank_third)
                    nameView.visibility = View.GONE
                }

                else -> {
                    // 其他排名：显示数字
                    avatarView.visibility = View.GONE
                    nameView.visibility = View.VISIBLE
                    nameView.text = item.rank.toString()
                }
            }
            // 设置用户名
            rankView.text = item.username
            // 设置奖励
            scoreView.text = item.reward
            // An empty avatar string takes the null branch instead of being passed to loadImage as
            // an address.
            if (item.avatar.isNotEmpty()) {
                ivAvatar.loadImage(
                    item.avatar, GlideConfig(
                        isCircle = true
                    )
                )
            } else {
                ivAvatar.loadImage(null)
            }
        }
    }

}
