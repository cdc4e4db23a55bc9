/*
 * Sends text for review on the view model's coroutine scope and reports the outcome through two
 * LiveData fields: the review response on success, or the server message on failure.
 * viewModelScope runs on the main dispatcher, so both fields are set with plain value assignment.
 */
package cn.dalrino.biyoudideshijie.feature.unity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.dalrino.biyoudideshijie.base.http.CoroutinesResponse
import cn.dalrino.biyoudideshijie.base.http.ResponseStatus
import cn.dalrino.biyoudideshijie.feature.unity.data.TextReviewResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.TextReviewStatus
import cn.dalrino.biyoudideshijie.feature.unity.model.TextCheckModel
import kotlinx.coroutines.launch

class TextCheckViewModel : ViewModel() {

    private val textCheckModel: TextCheckModel by lazy {
        TextCheckModel()
    }

    // 请求失败
    val requestFailLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    // 审查结果
    val getTextCheckLiveData: MutableLiveData<TextReviewResponse> by lazy {
        MutableLiveData<TextReviewResponse>()
    }


    /**
     * Each call launches its own coroutine, so overlapping calls may deliver their results in any
     * order.
     */
    fun getTextCheck(textBody: String, source: Int) {
        viewModelScope.launch {
            val res: CoroutinesResponse<TextReviewResponse> =
                textCheckModel.getTextCheck(textBody, source)
            val result = res.result
            val data = res.data
            val rmsg = res.rmsg
            // A result code of 555 is turned into a passed review carrying a fixed marker text, so
            // it reaches the success LiveData and never the failure one.
            if (result == 555) {
                getTextCheckLiveData.value =
                    TextReviewResponse(TextReviewStatus.PASS.status, "__MUTED__BUD__USER__")
                return@launch
            }
            // Every other non-success code sends only rmsg to the failure LiveData; data is
            // ignored in that case.
            if (result == ResponseStatus.Success.statusCode) {
                getTextCheckLiveData.value = data
            } else {
                requestFailLiveData.value = rmsg
            }
        }
    }
}
