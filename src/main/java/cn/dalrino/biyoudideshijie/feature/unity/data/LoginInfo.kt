/*
 * Holds a uid and token pair, both empty by default.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class LoginInfo(
    var uid: String = "",
    var token: String = "",
)
