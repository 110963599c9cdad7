/*
 * Holds the mass-message form state and derives a fee from a recipient count, rounded up to
 * 1000-person units at 200 each. Only read-only views of the fee flows are exposed, and they are
 * set only through updateFee.
 */
package cn.obsarix.mvvmframe.viewmodels

import androidx.lifecycle.viewModelScope
import cn.obsarix.comlib.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.math.ceil

class MassMessageSettingsViewModel : BaseViewModel() {

    val selectedAudienceIndex = MutableStateFlow(-1)

    val audienceText = MutableStateFlow("")

    val sendCount = MutableStateFlow(0)

    val sendTimeText = MutableStateFlow("")

    private val _feePeople = MutableStateFlow(0)
    val feePeople: StateFlow<Int> = _feePeople.asStateFlow()

    private val _feeUnits = MutableStateFlow(0)
    val feeUnits: StateFlow<Int> = _feeUnits.asStateFlow()

    private val _feeAmount = MutableStateFlow(0)
    val feeAmount: StateFlow<Int> = _feeAmount.asStateFlow()

    fun autoCountPeople() {
        viewModelScope.launch {
            sendCount.value = 8000
            updateFee(8000)
        }
    }

    /**
     * The three fee flows are written inside a launched coroutine. For example, 2500 people gives
     * ceil(2.5) = 3 units and 600, 8000 gives 8 units and 1600, and 0 gives 0 units and 0.
     */
    fun updateFee(count: Int) {
        viewModelScope.launch {
            _feePeople.value = count
            // 每 1000 人计 1 单位，每单位 200
            val units = ceil(count / 1000.0).toInt()
            _feeUnits.value = units
            _feeAmount.value = units * 200
        }
    }
}
