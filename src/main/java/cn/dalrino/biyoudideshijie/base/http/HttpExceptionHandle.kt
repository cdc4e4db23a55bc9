/*
 * Post-processes a CoroutinesResponse by its result code and returns the same object after
 * changing it in place: it shows a toast, logs out or clears the message. The top-level functions
 * at the end only forward to this object.
 */
package cn.dalrino.biyoudideshijie.base.http

import cn.dalrino.biyoudideshijie.utils.BudToastUtils
import cn.dalrino.biyoudideshijie.utils.TokenExpiredUtils

object HttpExceptionHandle {

    /**
     * 对请求返回的错误做基本处理
     */
    @JvmStatic
    fun handleError(exception: Exception, showErrorToast: Boolean = true): String {
        return ""
    }

    /**
     * 对请求返回的结果做处理
     */
    @JvmStatic
    fun <T> handleResponse(coroutinesResponse: CoroutinesResponse<T>,showErrorToast: Boolean = true): CoroutinesResponse<T> {
        try {
            val errorCode = coroutinesResponse.result
            // Codes 1..9999 keep rmsg and show it as a toast, except code 555, which never shows
            // one.
            if (errorCode in 1..9999) {
                if (showErrorToast&&coroutinesResponse.result!=555){
                    BudToastUtils.showShort(coroutinesResponse.rmsg)
                }
            }else if (coroutinesResponse.result == ResponseCode.TOKEN_EXPIRED.responseCode){
                TokenExpiredUtils.realLogout(coroutinesResponse.rmsg)
            }
            else {
                // Any other code, including 0 for success, ends with an empty rmsg.
                coroutinesResponse.rmsg = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return coroutinesResponse
    }

}

fun handleError(exception: Exception, showErrorToast: Boolean = true): String =
    HttpExceptionHandle.handleError(exception, showErrorToast)

fun <T> CoroutinesResponse<T>.handleResponse(showErrorToast: Boolean = true): CoroutinesResponse<T> =
    HttpExceptionHandle.handleResponse(this, showErrorToast)
