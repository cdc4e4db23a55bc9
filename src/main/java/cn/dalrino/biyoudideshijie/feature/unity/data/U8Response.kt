/*
 * Pairs an order ID with a product ID, both defaulting empty.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class U8Response(
    var orderId: String = "",
    var productId: String = "",
)
