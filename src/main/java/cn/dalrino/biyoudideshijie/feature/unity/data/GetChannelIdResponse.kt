/*
 * Wraps one mutable integer channelId, which is zero when not supplied.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

data class GetChannelIdResponse(
    var channelId: Int = 0
)
