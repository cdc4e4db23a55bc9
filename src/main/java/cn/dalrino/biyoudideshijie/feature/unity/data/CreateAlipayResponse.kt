/*
 * Carries payParam and budOrderId, both empty strings unless set or deserialized.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class CreateAlipayResponse(
    var payParam: String = "",
    var budOrderId: String = ""
)
