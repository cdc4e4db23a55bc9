package cn.dalrino.biyoudideshijie.feature.login.data

/**
 * 支付流程中使用的参数
 *
 */
data class PaymenInfo(var orderId: String = "",
                      var productId: String = "")
