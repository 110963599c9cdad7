/*
 * An immutable description of one action button: its text, action type, steps to report, source
 * operation, enabled state and tips.
 */
package ad.pangle.reward

import cn.obsarix.mvvmframe.bean.cpa.CpaTaskOperation

data class ReconciledAction(
  val buttonText: String,
  val actionType: ActionType,
  val reportSteps: List<StepType> = emptyList(),
  val originalOperation: CpaTaskOperation? = null,
  val enabled: Boolean = true,
  val bubbleTip: String? = null,
  val disabledTip: String? = null
)
