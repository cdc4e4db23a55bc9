/*
 * Holds one mutable HashMap of Int keys to Int values, reassignable as a var.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

import java.util.HashMap

data class VideoNumber(
    var dayAndNumber:HashMap<Int,Int>
)
