/*
 * Carries a response for coroutine calls; isSuccess is true only when result is 0, so the default
 * of -1 counts as a failure.
 */
package cn.dalrino.biyoudideshijie.base.http

data class CoroutinesResponse<T>(
        var result: Int = -1,
        var rmsg: String = "",
        var data: T? = null
) {
    val isSuccess: Boolean
        get() = result == ResponseStatus.Success.statusCode
}
