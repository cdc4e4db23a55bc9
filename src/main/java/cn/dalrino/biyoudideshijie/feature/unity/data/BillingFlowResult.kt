/*
 * Reports a billing step: resultType must be given, and productId and channelName default to
 * empty.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class BillingFlowResult(
    var resultType: Int,
    val productId: String = "",
    val channelName: String = "",
)
