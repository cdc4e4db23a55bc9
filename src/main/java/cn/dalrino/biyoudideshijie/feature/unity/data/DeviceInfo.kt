/*
 * Carries six mutable string fields, all defaulting to empty so no constructor arguments are
 * needed.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class DeviceInfo(
        var version: String = "",
        var uuid: String = "",
        var platform: String = "",
        var mobile: String = "",
        var environment: String = "",
        var generation: String = "",
)
