/*
 * Reports the free bytes on the data partition as block size times the count of available blocks.
 */
package cn.dalrino.biyoudideshijie.utils

import android.os.Environment
import android.os.StatFs

object DiskUtils {
    fun getAvailableSpaceInBytes(): Long {
        val statFs = StatFs(Environment.getDataDirectory().path)
        return statFs.blockSizeLong * statFs.availableBlocksLong
    }
}
