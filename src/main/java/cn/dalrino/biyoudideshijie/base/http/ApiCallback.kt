/*
 * Adapts an RxJava subscription of Response objects into three callbacks: onSuccess, onFailure and
 * onFinish. onStart fails fast when the network is down, onNext routes each response by its result
 * code, and onError turns any thrown exception into a failure with code -1. onFinish is called
 * from onCompleted, from onError and from the offline branch of onStart, but not from onNext.
 */
package cn.dalrino.biyoudideshijie.base.http

import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.utils.ApplicationUtils
import cn.dalrino.biyoudideshijie.utils.TokenExpiredUtils

import com.blankj.utilcode.util.NetworkUtils

import java.net.SocketTimeoutException

import rx.Subscriber

abstract class ApiCallback<M> : Subscriber<Response<M>?>() {
    override fun onCompleted() {
        onFinish()
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        // Timeouts, and any error in a release build, get the generic string; otherwise the raw
        // exception message is passed on, with the generic string used when that message is null.
        val message : String? = if (e is SocketTimeoutException) {
            ApplicationUtils.application.getString(R.string.oops_something_went_wrong)
        } else if(Constant.RELEASE) {
            ApplicationUtils.application.getString(R.string.oops_something_went_wrong)
        }else {
            e.message
        }
        onFailure(-1, message?: ApplicationUtils.application.getString(R.string.oops_something_went_wrong))
        onFinish()
    }

    override fun onNext(response: Response<M>?) {
        // A null response triggers no callback.
        if (response != null) {
            when(response.result){
                ResponseCode.SUCCESS.responseCode -> {
                    onSuccess(response.result, response.rmsg, response.data)
                }
                // An expired token logs out with the server message and does not call onFailure.
                ResponseCode.TOKEN_EXPIRED.responseCode -> {
                    TokenExpiredUtils.realLogout(response.rmsg)
                }

                in 1..9999->{
                    onFailure(response.result, response.rmsg)
                }
                else -> {
                    // A code that is not 0 or -200000 and lies outside 1..9999, such as -5, fails
                    // with an empty message instead of rmsg.
                    onFailure(response.result, "")
                }
            }
        }
    }

    abstract fun onSuccess(code: Int, msg: String?, data: M)
    abstract fun onFailure(code: Int, msg: String)
    abstract fun onFinish()

    override fun onStart() {
        super.onStart()
        if (!NetworkUtils.isConnected()) {
            if (!isUnsubscribed) {
                unsubscribe()
            }
            onFailure(-1, ApplicationUtils.application.getString(R.string.oops_something_went_wrong))
            onFinish()
        }
    }
}
