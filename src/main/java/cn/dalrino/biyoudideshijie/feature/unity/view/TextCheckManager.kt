/*
 * Routes text-review requests through a TextCheckViewModel and turns its results into success or
 * failure calls on one stored callback. initViewModel must run before getTextCheck, or the request
 * is dropped because viewModel is still null. Each getTextCheck replaces the stored callback, so
 * every result goes to the most recent caller. destroy clears both references.
 */
package cn.dalrino.biyoudideshijie.feature.unity.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.dalrino.biyoudideshijie.feature.unity.data.TextReviewResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.TextReviewStatus
import cn.dalrino.biyoudideshijie.feature.unity.viewmodel.TextCheckViewModel

object TextCheckManager {


    private var viewModel: TextCheckViewModel? = null


    @JvmStatic
    fun initViewModel(owner: ViewModelStoreOwner, lifeOwner: LifecycleOwner) {
        // ViewModelProvider returns the owner's existing TextCheckViewModel if there is one.
        viewModel = ViewModelProvider(owner)[TextCheckViewModel::class.java]

        // Observers are bound to lifeOwner's lifecycle. Calling this again adds observers to the
        // newly fetched ViewModel.
        viewModel?.getTextCheckLiveData?.observe(lifeOwner, object : Observer<TextReviewResponse> {
            override fun onChanged(textReviewResponse: TextReviewResponse?) {
                textReviewResponse?.let {
                    val auditResult = textReviewResponse.auditResult
                    val filteredText = textReviewResponse.filteredText
                    // ERROR, REJECTED and PENDING all report the same fixed failure message. PASS
                    // hands back the filtered text. Any other value produces no callback.
                    if (auditResult == TextReviewStatus.ERROR.status || auditResult == TextReviewStatus.REJECTED.status || auditResult == TextReviewStatus.PENDING.status) {
                        textCheckCallback?.let {
                            textCheckCallback?.onFailed("内容不符合社区规范，请修改后重试")
                        }
                    } else if (auditResult == TextReviewStatus.PASS.status) {
                        textCheckCallback?.let {
                            textCheckCallback?.onSuccess(filteredText)
                        }
                    }
                }

            }
        })
        // Request failures pass the ViewModel's message through unchanged.
        viewModel?.requestFailLiveData?.observe(lifeOwner, object : Observer<String> {
            override fun onChanged(t: String) {
                textCheckCallback?.let {
                    textCheckCallback?.onFailed(t)
                }
            }
        })
    }


    interface TextCheckCallback {
        fun onSuccess(filteredText:String?=null)
        fun onFailed(errorMsg: String?)
    }

    private var textCheckCallback: TextCheckCallback? = null

    @JvmStatic
    fun getTextCheck(textBody: String, source: Int, textCheckCallback: TextCheckCallback) {
        // This overwrites any earlier callback, so a result still pending for an earlier request
        // reaches this one.
        this.textCheckCallback = textCheckCallback
        viewModel?.getTextCheck(textBody, source)
    }

    @JvmStatic
    fun destroy(){
        // Drops the ViewModel and the stored callback, so the screen behind them can be released.
        viewModel = null
        textCheckCallback = null
    }


}
