/*
 * Carries a text audit's integer result and its filtered text.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class TextReviewResponse(
    var auditResult: Int = 0,
    var filteredText: String = "",
)
