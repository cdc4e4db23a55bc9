/*
 * Holds payment parameters and budOrderId, each a String that defaults to empty.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes packageName under the JSON key "package", which Kotlin reserves as a
 * keyword.
 */
data class CreateWxpayResponse(
    var appid: String = "",
    var partnerid: String = "",
    var prepayid: String = "",
    @SerializedName("package")
    var packageName: String = "",
    var noncestr: String = "",
    var timestamp: String = "",
    var sign: String = "",
    var budOrderId: String = ""
)
