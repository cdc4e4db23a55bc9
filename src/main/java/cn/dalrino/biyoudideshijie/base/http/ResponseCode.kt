package cn.dalrino.biyoudideshijie.base.http

enum class ResponseCode(val responseCode: Int) {
    SUCCESS(0),
    /**
     * Same value as the -200000 literal that triggers logout in ApiCallback and
     * HttpExceptionHandle.
     */
    TOKEN_EXPIRED(-200000)

}
