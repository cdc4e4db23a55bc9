/*
 * Text review outcomes keyed by integer codes 0 through 3.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

/**
 * 文本审核结果（auditResult）
 */
enum class TextReviewStatus(val status: Int) {
    PASS(0),
    REJECTED(1),
    PENDING(2),
    ERROR(3)
}
