/*
 * Names three audio categories, each tied to a fixed code from 0 to 2.
 */
package cn.dalrino.biyoudideshijie.feature.unity.data

enum class AudioTypeEnum(val type: Int) {
    Bgm(0),
    AudioBtn(1),
    Npc(2)
}
