/*
 * Runs each game backend request in a coroutine and publishes the outcome through LiveData. Every
 * public method launches in viewModelScope, calls GameApiModel and compares the response's result
 * with ResponseStatus.Success.statusCode. On a match the response data goes to that request's own
 * LiveData. Otherwise rmsg goes to requestFailLiveData, and the two payment requests also send it
 * to their own fail LiveData.
 */
package cn.dalrino.biyoudideshijie.feature.unity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.dalrino.biyoudideshijie.base.http.ResponseStatus
import cn.dalrino.biyoudideshijie.feature.unity.data.AppConfigResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.CreateAlipay
import cn.dalrino.biyoudideshijie.feature.unity.data.CreateAlipayResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.CreateWxpayResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.SetUmeng
import cn.dalrino.biyoudideshijie.feature.unity.model.GameApiModel
import kotlinx.coroutines.launch

class GameApiViewModel : ViewModel() {
    /**
     * Built on first use and shared by all four requests for the life of the ViewModel.
     */
    private val gameApiModel by lazy {
        GameApiModel()
    }

    //网络请求 状态响应
    val requestFailLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    val setUmengLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    val createAlipayResponseData: MutableLiveData<CreateAlipayResponse> by lazy {
        MutableLiveData<CreateAlipayResponse>()
    }
    val createWxpayResponseData: MutableLiveData<CreateWxpayResponse> by lazy {
        MutableLiveData<CreateWxpayResponse>()
    }

    val createWxpayFail: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }
    val createAlipayFail: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    val appconfigResponseData: MutableLiveData<AppConfigResponse> by lazy {
        MutableLiveData<AppConfigResponse>()
    }

    val appconfigResponseFail: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }


    fun createAlipay(createAlipay: CreateAlipay) {
        // viewModelScope runs on the main dispatcher, which lets the code below assign value
        // directly, and it cancels the request when the ViewModel is cleared.
        viewModelScope.launch {
            val response = gameApiModel.createAlipay(createAlipay)
            val result = response.result
            // A null data is delivered as null on success.
            val res = response.data
            val rmsg = response.rmsg
            if (result == ResponseStatus.Success.statusCode) {
                createAlipayResponseData.value = res
            } else {
                // The payment-specific channel is set before the shared one, so an observer of
                // both sees this failure there first.
                createAlipayFail.value = rmsg
                requestFailLiveData.value = rmsg
            }
        }

    }

    /**
     * Takes the same CreateAlipay body as createAlipay; only the model call and the target
     * LiveData differ.
     */
    fun createWxPay(createAlipay: CreateAlipay) {
        viewModelScope.launch {
            val response = gameApiModel.createWxPay(createAlipay)
            val result = response.result
            val res = response.data
            val rmsg = response.rmsg
            if (result == ResponseStatus.Success.statusCode) {
                createWxpayResponseData.value = res
            } else {
                createWxpayFail.value = rmsg
                requestFailLiveData.value = rmsg
            }
        }

    }

    /**
     * Needs no request body, and a failure goes only to requestFailLiveData.
     */
    fun getAppConfig() {
        viewModelScope.launch {
            val response = gameApiModel.appConfig()
            val result = response.result
            val res = response.data
            val rmsg = response.rmsg
            if (result == ResponseStatus.Success.statusCode) {
                appconfigResponseData.value = res
            } else {
                requestFailLiveData.value = rmsg
            }
        }

    }

    fun setUmeng(setUmeng:SetUmeng){
        viewModelScope.launch {
            val response =gameApiModel.setUmeng(setUmeng)
            val result =response.result
            val res=response.data
            val rmsg =response.rmsg
            if (result == ResponseStatus.Success.statusCode) {
                setUmengLiveData.value = res
            } else {
                requestFailLiveData.value = rmsg
            }
        }
    }


}
