package cn.dalrino.biyoudideshijie.feature.unity.data

/**
 * 调用 Unity 相册所需选择类型
 * 传递给 unity 入参
 */
data class UnityAlbumType(
    /**
     * 视频或者图片
     * @property albumType Int
     */
    var albumType: Int = 0,
    /**
     * 是否裁剪 0 不裁剪 1 裁剪
     * @property isCrop Int
     */
    var isCrop: Int = 0,
    /**
     * 裁剪比例
     * @property cropAspectRatio Float
     */
    var cropAspectRatio: Float = 1f,
    /**
     * true 横竖：竖屏
     * false 横竖：横屏
     * @property orientation Boolean
     */
    var orientation: Boolean = false,
    /**
     * 选择数量
     * @property length Int
     */
    var length: Int = 0,
) {

    /**
     * Codes match mediaType in SystemAlbumToUnityResponse, 0 video and 1 photo, so albumType's
     * default 0 means Video. Keep the numbers in step.
     */
    enum class AlbumType(val value: Int) {
        /**
         * 视频
         */
        Video(0),

        /**
         * 图片
         */
        Photo(1)
    }
}
