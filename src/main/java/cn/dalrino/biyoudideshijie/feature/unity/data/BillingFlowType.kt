/*
 * Gives four billing outcomes the codes 1 to 4; no outcome uses 0.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

enum class BillingFlowType(val type: Int) {
    UserPaySuccess(1),
    UserPayPending(2),
    //支付成功通知
    RechargeSuccess(3),
    //支付失败通知
    RechargeFail(4)
}
