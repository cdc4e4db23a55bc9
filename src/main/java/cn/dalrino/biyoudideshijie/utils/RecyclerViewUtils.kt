/*
 * Removes every item decoration, always at index 0, until none remain.
 */
package cn.dalrino.biyoudideshijie.utils

import androidx.recyclerview.widget.RecyclerView

fun <T : RecyclerView> T.removeItemDecorations() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}
