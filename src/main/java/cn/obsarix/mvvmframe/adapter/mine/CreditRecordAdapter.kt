/*
 * Shows one credit score change record: an arrow icon, title, signed score change, before-to-after
 * range, time and operator. Negative changes use the decrease icon and colour; all other changes
 * use the increase styling.
 */
package cn.obsarix.mvvmframe.adapter.mine

import cn.obsarix.comlib.adapter.BaseSingleItemAdapter
import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.mine.CreditScoreRecordBean
import cn.obsarix.mvvmframe.databinding.ItemCreditRecordBinding

class CreditRecordAdapter : BaseSingleItemAdapter<CreditScoreRecordBean>(R.layout.itemCreditRecord) {
    override fun convert(
        holder: BindingViewHolder,
        item: CreditScoreRecordBean,
        position: Int
    ) {
        holder.getTypedBinding<ItemCreditRecordBinding>().apply {
            // Zero counts as an increase, so a change of 0 shows as +0 in the increase colour.
            val isDecrease = item.scoreChange < 0

            icon.setImageResource(
                if (isDecrease) R.drawable.decreaseIcon else R.drawable.increaseIcon
            )
            title.text = item.title

            // A negative number already carries its minus sign from toString, so only non-negative
            // numbers get a plus. For example, -5 shows "-5" and 5 shows "+5".
            score.text = if (isDecrease) item.scoreChange.toString() else "+${item.scoreChange}"
            score.setTextColor(
                root.context.getColor(
                    if (isDecrease) R.color.colorDecrease else R.color.colorIncrease
                )
            )


            description.text = item.description
            // scoreBefore and scoreAfter fill the two format arguments of the scoreRange string,
            // in that order.
            scoreRange.text = root.context.getString(
                R.string.scoreRange,
                item.scoreBefore,
                item.scoreAfter
            )
            createdAt.text = item.createdAt
            operator.text = root.context.getString(R.string.operatorFormat, item.operator)
        }
    }
}
