/*
 * Pairs an integer platform code with a unionid string, both defaulted.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class OldSignAuth(
    var platform: Int = 0,
    var unionid: String = "",
)
