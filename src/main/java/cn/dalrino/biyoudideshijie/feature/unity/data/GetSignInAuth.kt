/*
 * Wraps one mutable integer platform value, which is zero when not supplied.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class GetSignInAuth(
    var platform: Int = 0
)
