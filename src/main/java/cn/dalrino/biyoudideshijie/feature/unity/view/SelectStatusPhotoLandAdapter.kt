/*
 * Binds photo thumbnails in a landscape selection list and marks at most one item as selected.
 * selectPosition holds the layout position of the selected item, and -1 means none. The adapter
 * only reads it, so callers set it and then refresh the list. Taps on the image and on the select
 * icon are registered as child clicks, which the caller's item-child listener handles.
 */
package cn.dalrino.biyoudideshijie.feature.unity.view

import android.view.View
import android.widget.ImageView

import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.feature.unity.data.PhotoInfo
import cn.chad.library.adapter.base.BaseQuickAdapter
import cn.chad.library.adapter.base.BaseViewHolder

import com.bumptech.glide.Glide

/**
 * @Description 横屏选择照片适配器
 */
class SelectStatusPhotoLandAdapter(dataList: List<PhotoInfo>) : BaseQuickAdapter<PhotoInfo, BaseViewHolder>(R.layout.select_status_photo_land_item, dataList) {

    /**
     * Compared with layoutPosition, so it must be updated when items move or are removed.
     */
    var selectPosition = -1

    override fun convert(helper: BaseViewHolder, photoInfo: PhotoInfo) {
        val ivClockIn = helper.getView<ImageView>(R.id.ivClockIn)
        val ivSelectPhotoSelect = helper.getView<ImageView>(R.id.ivSelectPhotoSelect)
        val vSelectPhotoSelect = helper.getView<View>(R.id.vSelectPhotoSelect)
        val ivFavorite = helper.getView<View>(R.id.ivFavorite)
        val largeImageUrl = photoInfo.photoCoverFull
        // With an empty URL no load starts, and an image from an earlier binding is cleared.
        if (largeImageUrl.isNotEmpty()) {
            Glide.with(mContext).load(largeImageUrl).into(ivClockIn)
        } else {
            Glide.with(mContext).clear(ivClockIn)
        }
        // The favorite mark shows only when isFavorite is true, and the view is removed from
        // layout otherwise.
        ivFavorite.visibility = if (photoInfo.isFavorite) View.VISIBLE else View.GONE

        helper.addOnClickListener(R.id.ivClockIn, R.id.ivSelectPhotoSelect)

        // The -1 guard stops a holder whose layoutPosition is -1 (no position) from matching the
        // "nothing selected" value.
        if (selectPosition == helper.layoutPosition && selectPosition != -1) {
            ivSelectPhotoSelect.setImageResource(R.mipmap.ic_choose_s)
            vSelectPhotoSelect.visibility = View.VISIBLE
        } else {
            ivSelectPhotoSelect.setImageResource(R.mipmap.videos_choose_n)
            vSelectPhotoSelect.visibility = View.GONE
        }
    }


}
