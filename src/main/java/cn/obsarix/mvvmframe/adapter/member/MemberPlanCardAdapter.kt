/*
 * Shows membership plan cards in a RecyclerView that scrolls endlessly when there is more than one
 * plan. getItemCount reports Int.MAX_VALUE in that case, and onBindViewHolder folds each adapter
 * position back to a real plan index with getRealPosition. getCardIndex then picks a style index,
 * which selects matching entries from the background array and the three colour arrays.
 * getLoopPosition gives a start position near the middle of the range, so the loop can be scrolled
 * in both directions.
 */
package cn.obsarix.mvvmframe.adapter.member

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.member.MemberPlanBean

/**
 * 会员方案卡片适配器
 * 支持无限循环滑动、按方案切换卡片样式
 */
class MemberPlanCardAdapter : RecyclerView.Adapter<MemberPlanCardAdapter.CardViewHolder>() {

    // 会员方案列表数据
    private val plans = mutableListOf<MemberPlanBean>()

    // 卡片背景资源（按卡片索引 0/1/2）
    private val cardBackgrounds = intArrayOf(
        R.drawable.W,
        R.drawable.X,
        R.drawable.V
    )

    // 方案卡名称文字颜色（按卡片背景对应）
    private val nameColors = intArrayOf(
        R.color.n,
        R.color.l,
        R.color.A
    )

    // 方案卡口号文字颜色（按卡片背景对应）
    private val sloganColors = intArrayOf(
        R.color.e,
        R.color.l,
        R.color.w
    )

    // 方案卡价格/周期文字颜色（按卡片背景对应）
    private val priceColors = intArrayOf(
        R.color.d,
        R.color.k,
        R.color.z
    )

    /**
     * 是否支持循环（方案数>1时启用无限循环）
     */
    fun hasMultiplePlans(): Boolean = plans.size > 1

    /**
     * 将适配器的 position 映射到真实方案索引
     */
    fun getRealPosition(position: Int): Int {
        // Returning early avoids a modulo by zero when no plans are loaded.
        if (plans.isEmpty()) return 0
        val size = plans.size
        val mod = position % size
        // Kotlin's % keeps the sign of the dividend, so a negative position must be shifted back
        // into range: with 3 plans, -1 % 3 is -1, which becomes 2.
        return if (mod < 0) mod + size else mod
    }

    /**
     * 将真实方案索引映射到循环列表中间附近的 position
     */
    fun getLoopPosition(position: Int): Int {
        if (plans.isEmpty()) return 0
        // Out-of-range indices are clamped: with 3 plans, 7 becomes 2 and -1 becomes 0.
        val realPosition = position.coerceIn(0, plans.lastIndex)
        if (!hasMultiplePlans()) {
            return realPosition
        }

        val middle = Int.MAX_VALUE / 2
        // Subtracting middle % size aligns the base to a multiple of size, so getRealPosition maps
        // the result back to realPosition. With 3 plans, middle is 1073741823, which divides
        // evenly by 3, so index 1 maps to 1073741824.
        return middle - middle % plans.size + realPosition
    }

    /**
     * 提交新的方案数据并刷新列表
     */
    fun submitList(data: List<MemberPlanBean>) {
        plans.clear()
        plans.addAll(data)
        // A full refresh is used because the item count can jump between 0, 1 and Int.MAX_VALUE.
        notifyDataSetChanged()
    }

    /**
     * 单张卡片ViewHolder：负责绑定背景图、文字内容和颜色样式
     */
    inner class CardViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        
        // 控件引用（从布局中查找）
        private val planImage: ImageView = itemView.findViewById(R.id.p2)
        private val nameView: TextView = itemView.findViewById(R.id.Ye)
        private val sloganView: TextView = itemView.findViewById(R.id.Tg)
        private val priceView: TextView = itemView.findViewById(R.id.cf)
        private val periodView: TextView = itemView.findViewById(R.id.Te)
        private val savingView: TextView = itemView.findViewById(R.id.yg)

        /**
         * 绑定方案数据到卡片：文字 + 背景 + 样式
         * @param plan 会员方案数据
         * @param cardIndex 卡片索引（用于选择对应的背景和颜色，0/1/2）
         */
        fun bind(plan: MemberPlanBean, cardIndex: Int) {
            // cardIndex must lie in 0..2 to index these arrays, and getCardIndex keeps it there.
            planImage.setImageResource(cardBackgrounds[cardIndex])
            nameView.text = plan.name
            sloganView.text = plan.slogan
            priceView.text = plan.price
            periodView.text = plan.period

            // 应用卡片样式（按背景索引设置文字颜色）
            val context = itemView.context
            nameView.setTextColor(
                ContextCompat.getColor(context, nameColors[cardIndex])
            )
            sloganView.setTextColor(
                ContextCompat.getColor(context, sloganColors[cardIndex])
            )
            priceView.setTextColor(
                ContextCompat.getColor(context, priceColors[cardIndex])
            )
            periodView.setTextColor(
                ContextCompat.getColor(context, priceColors[cardIndex])
            )

            // savingInfo 文字颜色与 sloganView 保持一致
            savingView.setTextColor(
                ContextCompat.getColor(context, sloganColors[cardIndex])
            )

            // 显示省钱提示（仅当文案非空时）
            if (plan.savingInfo.isNotEmpty()) {
                savingView.visibility = View.VISIBLE
                savingView.text = plan.savingInfo
            } else {
                // The else branch is needed because a recycled holder would otherwise keep the
                // previous plan's visibility and text.
                savingView.visibility = View.GONE
            }
        }
    }

    /**
     * 创建ViewHolder：加载布局并返回实例
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.w2, parent, false)
        return CardViewHolder(view)
    }

    /**
     * 绑定数据：按方案 levelNum / id 切换卡片样式
     */
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val realPosition = getRealPosition(position)
        val plan = plans[realPosition]
        // The real index is passed instead of the adapter position, so the fallback style depends
        // on the plan's place in the list.
        val cardIndex = getCardIndex(plan, realPosition)
        holder.bind(plan, cardIndex)
    }

    /**
     * 按方案 levelNum / id 计算卡片索引
     * - 月度（level=1 或 id=monthly）→ cardBackgrounds[0]
     * - 季度（level=2 或 id=quarterly）→ cardBackgrounds[1]
     * - 年度（level=4 或 id=annual）→ cardBackgrounds[2]
     * - 其他：按位置取索引（限制在背景数组范围内）
     */
    fun getCardIndex(plan: MemberPlanBean, position: Int): Int {
        return when {
            // levelNum is checked before id, so id only decides when levelNum is not 1, 2 or 4.
            // For example, levelNum 3 with id "annual" gives 2, and an unmatched plan at real
            // index 5 falls through to the clamp and also gets 2.
            plan.levelNum == 1 -> 0
            plan.levelNum == 2 -> 1
            plan.levelNum == 4 -> 2
            plan.id.lowercase() == "monthly" -> 0
            plan.id.lowercase() == "quarterly" -> 1
            plan.id.lowercase() == "annual" -> 2
            else -> position.coerceIn(0, cardBackgrounds.lastIndex)
        }
    }

    /**
     * 返回卡片总数
     * - 方案数=0：返回0（空列表）
     * - 方案数=1：返回1（单张卡片）
     * - 方案数>=2：返回最大值（模拟无限循环）
     */
    override fun getItemCount(): Int {
        // A single plan reports exactly one item, so it does not loop.
        return if (plans.isEmpty()) 0 else if (hasMultiplePlans()) Int.MAX_VALUE else plans.size
    }
}
