/*
 * Shows a bottom-sheet dialog that lists payment methods for an amount and reports the chosen
 * payCode through onConfirmPayCode. The init block sets the content view and wires the views.
 * populatePayTypes builds one row per filtered entry, with dividers between rows, and picks a
 * starting selection. Clicks on available rows update selectedPayCode, and refreshSelection
 * redraws every check icon and the confirm button's state from that value. The companion's default
 * variant supplies two built-in methods and maps the chosen code to a string.
 */
package cn.obsarix.mvvmframe.activity.shop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.util.showToast

import cn.obsarix.mvvmframe.R
import cn.obsarix.mvvmframe.bean.shop.ShopRechargePayTypeBean
import cn.obsarix.mvvmframe.databinding.DialogPaymentMethodBinding

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 支付方式对话框
 */
class PaymentMethodDialog(
    context: Context,
    private val amount: String,
    private val payTypeList: List<ShopRechargePayTypeBean>,
    private val onConfirmPayCode: (Int) -> Unit
) : BottomSheetDialog(context, R.style.a) {
    /**
     * Both launchers build the dialog and show it right away, returning nothing to the caller.
     */
    companion object PaymentMethodLauncher {

        /**
         * 使用默认的两种支付方式显示对话框。
         */
        fun showWithDefaults(
            context: Context,
            amount: String,
            onConfirm: (payMethod: String) -> Unit
        ) {
            // 默认支付方式列表
            val defaultPayTypes = listOf(
                ShopRechargePayTypeBean(1, context.getString(R.string.d7), "使用支付宝支付", true, true),
                ShopRechargePayTypeBean(2, context.getString(R.string.f7), "使用微信支付", false, true)
            )
            // Code 2 maps to "wechat"; every other code, including 1, maps to "alipay".
            PaymentMethodDialog(context, amount, defaultPayTypes) { payCode ->
                onConfirm(if (payCode == 2) "wechat" else "alipay")
            }.show()
        }

        /**
         * 传入实际的支付方式列表显示对话框。
         */
        fun showWithPayTypes(
            context: Context,
            amount: String,
            payTypeList: List<ShopRechargePayTypeBean>,
            onConfirmPayCode: (payCode: Int) -> Unit
        ) {
            PaymentMethodDialog(context, amount, payTypeList, onConfirmPayCode).show()
        }
    }

    /**
     * The root is inflated without a parent and becomes the dialog's content view in init.
     */
    private val binding = DialogPaymentMethodBinding.inflate(LayoutInflater.from(context))
    /**
     * 0 means nothing is selected; selectable codes are always above 0, so checks use > 0.
     */
    private var selectedPayCode = 0

    // 每个支付项的 payCode 与其选中图标
    private val payCodeViews = mutableListOf<Pair<Int, android.widget.ImageView>>()

    /**
     * Lazy, so the filtering runs once, on first use. distinctBy keeps the first entry for each
     * payCode. For example, codes [1, 1, 0, 2] become [1, 2].
     */
    private val filteredPayTypes: List<ShopRechargePayTypeBean> by lazy {
        payTypeList
            .distinctBy { it.payCode }
            .filter { it.payCode > 0 }
    }

    /**
     * This block sits after the binding, payCodeViews and lazy fields, so they are initialised
     * before setupViews uses them. Moving it above them would fail at runtime.
     */
    init {
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.secondTextView.text = context.getString(R.string.l7,amount)

        // 动态加载支付方式列表（根据 payCode 去重，只保留 payCode 大于 0 的支付方式）
        populatePayTypes()

        binding.imageView.setOnClickListener {
            dismiss()
        }

        binding.firstTextView.setOnClickListener {
            // Shows a hint instead of confirming when no available method is selected.
            if (selectedPayCode <= 0) {
                context.showToast(context.getString(R.string.e7))
                return@setOnClickListener
            }
            // The sheet is dismissed before the callback runs, so the callback can open other UI
            // freely.
            dismiss()
            onConfirmPayCode(selectedPayCode)
        }
    }

    private fun populatePayTypes() {
        // Clearing old rows and icon pairs first keeps a repeated call from duplicating entries.
        binding.containerLayout.removeAllViews()
        payCodeViews.clear()

        // 找到默认支付方式
        selectedPayCode = filteredPayTypes.firstOrNull { it.isDefault && it.isAvailable }?.payCode
            ?: filteredPayTypes.firstOrNull { it.isAvailable }?.payCode
                    ?: 0

        filteredPayTypes.forEachIndexed { index, payType ->
            val payCode = payType.payCode
            val isAvailable = payType.isAvailable

            // inflate Item 布局
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.M2,
                binding.containerLayout,
                false
            )

            val clickArea = itemView.findViewById<View>(R.id.H5)
            val ivIcon = itemView.findViewById<ImageView>(R.id.X2)
            val tvName = itemView.findViewById<TextView>(R.id.Ne)
            val tvDesc = itemView.findViewById<TextView>(R.id.Me)
            val ivSelect = itemView.findViewById<ImageView>(R.id.Y2)

            // 设置支付方式名称（为空白时使用默认值）
            tvName.text = payType.payName.ifBlank { getDefaultPayName(payCode) }

            // 设置支付方式描述（为空白时使用默认值）
            tvDesc.text = payType.payDesc.ifBlank { getDefaultPayDesc(payCode) }

            // 设置对应图标
            ivIcon.setImageResource(getPayIconRes(payType))

            // 不可用时禁用并半透明显示
            clickArea.isEnabled = isAvailable
            // onPayTypeClicked also ignores unavailable codes, so a dimmed row never changes the
            // selection.
            clickArea.alpha = if (isAvailable) 1.0f else 0.5f

            clickArea.setOnClickListener {
                onPayTypeClicked(isAvailable, payCode)
            }

            binding.containerLayout.addView(itemView)
            // Each pair ties a code to its check icon so refreshSelection can redraw all of them.
            payCodeViews.add(payCode to ivSelect)

            // 非最后一项，添加分隔线
            if (index < filteredPayTypes.size - 1) {
                val divider = View(context)
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (1 * divider.resources.displayMetrics.density).toInt().coerceAtLeast(1)
                )
                // A 15dp inset on each side, converted by display density.
                params.marginStart = (15 * divider.resources.displayMetrics.density).toInt()
                params.marginEnd = (15 * divider.resources.displayMetrics.density).toInt()
                divider.layoutParams = params
                divider.setBackgroundResource(R.color.C)
                binding.containerLayout.addView(divider)
            }
        }

        // 初始化选中状态
        refreshSelection()
    }

    /**
     * Text in the name plus description wins over payCode, and is checked in the order 余额, 微信,
     * 支付宝. For example, a code-1 entry whose name contains 微信 gets K2. Unknown codes with no
     * matching text get s1.
     */
    private fun getPayIconRes(payType: ShopRechargePayTypeBean): Int {
        val payName = payType.payName
        val payDesc = payType.payDesc
        val combinedText = payName + payDesc

        // 先根据名称和描述判断
        return when {
            combinedText.contains("余额") -> R.drawable.E1
            combinedText.contains("微信") -> R.drawable.K2
            combinedText.contains("支付宝") -> R.drawable.s1
            // 根据 payCode 判断
            payType.payCode == 1 -> R.drawable.s1
            payType.payCode == 2 -> R.drawable.K2
            payType.payCode == 3 -> R.drawable.E1
            // 默认支付宝
            else -> R.drawable.s1
        }
    }

    /**
     * This is used only when payName is blank; unknown codes share the C4 string.
     */
    private fun getDefaultPayName(payCode: Int): String = when (payCode) {
        1 -> context.getString(R.string.d7)
        2 -> context.getString(R.string.f7)
        3 -> context.getString(R.string.R4)
        else -> context.getString(R.string.C4)
    }

    /**
     * Unknown codes get an empty description.
     */
    private fun getDefaultPayDesc(payCode: Int): String = when (payCode) {
        1 -> "使用支付宝支付"
        2 -> "使用微信支付"
        3 -> "使用店铺余额支付（需余额充足）"
        else -> ""
    }

    /**
     * 支付方式 item 点击回调
     * @param isAvailable 该支付方式是否可用
     * @param payCode 支付方式代码
     */
    private fun onPayTypeClicked(isAvailable: Boolean, payCode: Int) {
        if (!isAvailable) {
            return
        }
        // This only changes the selection; payment is confirmed separately by firstTextView.
        selectedPayCode = payCode
        refreshSelection()
    }

    /**
     * 刷新所有支付方式的选中状态图标
     * 选中 -> F1, 未选中 -> G2
     */
    private fun refreshSelection() {
        payCodeViews.forEach { (payCode, ivSelect) ->
            ivSelect.setImageResource(
                if (payCode == selectedPayCode)
                    R.drawable.F1 else R.drawable.G2
            )
        }
        // 更新支付按钮可用状态
        binding.firstTextView.isEnabled = selectedPayCode > 0
        binding.firstTextView.alpha = if (selectedPayCode > 0) 1.0f else 0.5f
    }

}
