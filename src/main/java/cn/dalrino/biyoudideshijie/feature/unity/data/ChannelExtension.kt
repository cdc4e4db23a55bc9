/*
 * Wraps extra channel data: a single order id that defaults to an empty string.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class ChannelExtension(
    // 订单id
    var budOrderId: String = ""
)
