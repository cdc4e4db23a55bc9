/*
 * Swaps the alpha byte of an ARGB colour int.
 */
package cn.dalrino.biyoudideshijie.utils

object BudColorUtils {
    /**
     * 给颜色设置透明度：alpha 为 0 到 1，原颜色的透明度被替换
     */
    @JvmStatic
    fun getColorWithAlpha(alpha: Float, baseColor: Int): Int {
        // Example: alpha 0.5 gives 127, since 127.5 is truncated.
        val a = (alpha.coerceIn(0f, 1f) * 255).toInt()
        return (a shl 24) or (baseColor and 0x00FFFFFF)
    }
}
