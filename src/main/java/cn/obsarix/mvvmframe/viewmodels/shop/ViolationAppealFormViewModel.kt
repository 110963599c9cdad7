/*
 * Submits an appeal for the ViolationBean stored in violation and publishes the outcome through a
 * replaying SharedFlow. Callers must set violation before calling submitAppeal. When
 * passThrough(flag = false) is true, a response from ViolationMockFactory is emitted instead of
 * calling submitViolationAppeal.
 */
package cn.obsarix.mvvmframe.viewmodels.shop

import androidx.lifecycle.viewModelScope
import app.mock.RecommendTaskFactory
import app.mock.ViolationMockFactory
import cn.obsarix.comlib.BaseViewModel
import cn.obsarix.mvvmframe.bean.shop.ViolationAppealSubmitEvidenceItem
import cn.obsarix.mvvmframe.bean.shop.ViolationAppealSubmitParams
import cn.obsarix.mvvmframe.bean.shop.ViolationAppealSubmitResponse
import cn.obsarix.mvvmframe.bean.shop.ViolationBean
import cn.obsarix.mvvmframe.config.status.ResultState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.getApiService
import viewmodel.launchResultState

class ViolationAppealFormViewModel : BaseViewModel() {
    /**
     * With replay = 1, the last outcome is redelivered to each new collector, so a resubscribing
     * screen sees a previous submission again.
     */
    private val _submitResult = MutableSharedFlow<ResultState<ViolationAppealSubmitResponse>>(replay = 1)
    val submitResult = _submitResult.asSharedFlow()

    var violation: ViolationBean? = null

    fun submitAppeal(description: String, evidenceList: List<ViolationAppealSubmitEvidenceItem>) {
        // Without a violation the call returns silently and nothing is emitted.
        val currentViolation = violation ?: return
        val shouldUseMock = RecommendTaskFactory.passThrough(flag = false)
        if (shouldUseMock) {
            viewModelScope.launch {
                // Description and evidence are ignored on this path.
                _submitResult.emit(ResultState.onAppSuccess(ViolationMockFactory.INSTANCE.buildViolationAppealSubmitResponse(), 0, "", ""))
            }
            return
        }

        launchResultState(_submitResult, true) {
            getApiService().submitViolationAppeal(
                ViolationAppealSubmitParams(
                    violationId = currentViolation.id,
                    appealDescription = description,
                    evidence = evidenceList
                )
            )
        }
    }
}
