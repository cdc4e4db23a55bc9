/*
 * Result codes agreed with the server; CoroutinesResponse.isSuccess checks against Success, which
 * is 0.
 */
package cn.dalrino.biyoudideshijie.base.http

/**
 * desc : 约定的网络状态码
 */
enum class ResponseStatus(val statusCode: Int) {
    Success(0),
    ExitPageStart(201),
    ExitPageEnd(300),
    /**
     * 401 由于服务器拒绝访问，IP封号
     */
    IpBlock(401),

    InsufficientFund(102),
    /**
     * 10115 当前用户是最高级用户
     */
    IsTopUser(10115)

}
