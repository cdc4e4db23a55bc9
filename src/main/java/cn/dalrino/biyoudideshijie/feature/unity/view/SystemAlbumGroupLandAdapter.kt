/*
 * Binds album group rows (cover, name, count) and shows a tick on the one selected group. The
 * adapter remembers that group in selectGroup. While binding, each item's isSelected flag is
 * corrected by comparing groupIds with selectGroup. If no group is selected yet, the first row
 * bound becomes the selection.
 */
package cn.dalrino.biyoudideshijie.feature.unity.view

import android.view.View
import android.widget.ImageView
import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.base.customview.CustomStrokeTextView
import cn.dalrino.biyoudideshijie.feature.unity.data.SystemAlbumGroupInfo
import cn.dalrino.biyoudideshijie.utils.GlideLoadUtils
import cn.chad.library.adapter.base.BaseQuickAdapter
import cn.chad.library.adapter.base.BaseViewHolder

/**
 *系统相册目录适配器
 */
class SystemAlbumGroupLandAdapter(albumGroupList: MutableList<SystemAlbumGroupInfo>) :
    BaseQuickAdapter<SystemAlbumGroupInfo, BaseViewHolder>(R.layout.system_album_group_land_item, albumGroupList) {

    // 当前选中的相册目录
    var selectGroup: SystemAlbumGroupInfo? = null

    /**
     * Runs for each row as it is bound, so it also corrects the item's isSelected flag.
     */
    override fun convert(helper: BaseViewHolder, item: SystemAlbumGroupInfo?) {
        val headImage = helper.getView<ImageView>(R.id.ivHeaderImg)
        val groupName = helper.getView<CustomStrokeTextView>(R.id.tvAlbumGroupName)
        val groupCount = helper.getView<CustomStrokeTextView>(R.id.tvAlbumGroupCount)
        val iconSelected = helper.getView<ImageView>(R.id.albumGroupSelected)
        if (item?.isSelected == true) {
            iconSelected.visibility = View.VISIBLE
        } else {
            iconSelected.visibility = View.GONE
        }

        // A null item shows the text "null" here.
        groupCount.text = item?.count.toString()
        groupName.text = item?.name
        // The first row bound while nothing is selected becomes the selection.
        if (selectGroup == null) {
            item?.isSelected = true
            selectGroup = item
        } else {
            // Example: with groupId 3 selected, an item with groupId 5 that is still flagged has
            // its flag cleared, and the item with groupId 3 is flagged.
            if (selectGroup?.groupId != item?.groupId) {
                if (item?.isSelected == true) {
                    item.isSelected = false
                }
            } else {
                if (selectGroup?.groupId == item?.groupId) {
                    item?.isSelected = true
                }
            }
        }
        // The tick is shown from the corrected flag.
        if (item?.isSelected == true) {
            iconSelected.visibility = View.VISIBLE
        } else {
            iconSelected.visibility = View.GONE
        }
        GlideLoadUtils.getInstance().glideLoad(mContext, item?.headImage, headImage)
    }

}
