package cn.dalrino.biyoudideshijie.feature.unity.data

/**
 * The codes 0 to 2 are explicit, so compare by type, not ordinal.
 */
enum class PayType(val type: Int) {

    Default(0),// 默认
    Alipay(1), //支付宝
    Wxpay(2);//微信
}
