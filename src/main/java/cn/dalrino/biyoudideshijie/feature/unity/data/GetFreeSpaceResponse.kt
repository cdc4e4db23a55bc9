/*
 * Wraps one mutable Long size, which is zero when not supplied.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class GetFreeSpaceResponse(
        var size: Long = 0,
)
