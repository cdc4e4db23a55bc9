package cn.dalrino.biyoudideshijie.feature.unity.data

/**
 * 选择系统相册 给unity返回的数据
 */
data class SystemAlbumToUnityResponse(
    //0 视频 1 图片
    var mediaType: Int = 0,
    var localUrl: String = "",
)
