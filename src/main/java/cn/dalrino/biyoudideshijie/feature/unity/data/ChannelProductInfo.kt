/*
 * Mutable holder for one product purchase's details; any field may be reassigned after
 * construction.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

/**
 * All defaults are empty strings or zero, so no argument is required.
 */
data class ChannelProductInfo(
    var productId:String = "",
    var extension:String = "",

    var productName:String = "",
    var productDesc: String = "",
    var price: String = "",
    var coinNum: Int = 0,
    var serverID: String = "",
    var roleID: String = "",
    var payNotifyUrl:String = "",
    var cpOrderId: String = "",
    var paymentType: Int = 0
)
