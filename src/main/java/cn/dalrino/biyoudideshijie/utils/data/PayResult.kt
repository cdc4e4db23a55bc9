/*
 * Copies two keys out of a raw result map; absent keys give null.
 */
package cn.dalrino.biyoudideshijie.utils.data

/**
 * 支付宝支付结果：resultStatus 为 9000 代表支付成功
 */
class PayResult(rawResult: Map<String?, String?>) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
}
