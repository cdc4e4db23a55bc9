/*
 * Key of the transparent background flag; ShareHelper reads it, defaulting to true.
 */
package cn.dalrino.biyoudideshijie.utils

object SPTag {
    const val TRANSPARENT_BG_ENABLE = "TRANSPARENT_BG_ENABLE"
}
