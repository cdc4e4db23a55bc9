/*
 * Wraps a single url string, which is empty by default.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class OpenWebViewParams(
    var url: String = "",
)
