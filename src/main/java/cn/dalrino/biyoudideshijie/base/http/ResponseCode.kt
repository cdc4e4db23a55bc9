package cn.dalrino.biyoudideshijie.base.http

enum class ResponseCode(val responseCode: Int) {
    SUCCESS(0),
    /**
     * The code that logs out in ApiCallback and HttpExceptionHandle.
     */
    TOKEN_EXPIRED(-200000)

}
