/*
 * Holds a function name, a data string and an integer success flag, which defaults to 1.
 */
package cn.dalrino.biyoudideshijie.feature.unity.model

data class UnityMessage(
    var funcName: String = "",
    var data: String = "",
    var isSuccess: Int = 1
)
