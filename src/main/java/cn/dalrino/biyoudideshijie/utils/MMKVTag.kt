/*
 * Names the MMKV keys; renaming a constant orphans values already stored.
 */
package cn.dalrino.biyoudideshijie.utils

enum class MMKVTag {
    NOTIFICATION_ID,
    TOKEN,
    UID,
    DEVICE_TOKEN,
    VIDEONUMBER
}
