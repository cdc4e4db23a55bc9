/*
 * Pairs a productId with u8OrderId and budOrderId; each defaults to empty.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class CreateAlipay(
    var productId: String = "",
    var u8OrderId: String = "",
    var budOrderId: String = ""
)
