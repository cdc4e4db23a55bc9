/*
 * Binds each LocalVideo to a list row: it loads a thumbnail with Glide from the video's URL, shows
 * the selected or unselected icon, formats the millisecond duration as text, and registers the row
 * root for child-click callbacks. The icon depends only on whether the row's layout position
 * equals selectPosition, so the highlight moves only after selectPosition changes and the affected
 * rows are bound again.
 */
package cn.dalrino.biyoudideshijie.feature.unity.view

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.feature.unity.data.LocalVideo
import cn.chad.library.adapter.base.BaseQuickAdapter
import cn.chad.library.adapter.base.BaseViewHolder

import com.bumptech.glide.Glide

class UnitySelectVideoRecyclerViewAdapter(collectDatas: MutableList<LocalVideo>) : BaseQuickAdapter<LocalVideo, BaseViewHolder>(R.layout.unity_select_video_list_item,collectDatas){

    /**
     * The value -1 matches no layout position, so no row shows as selected until this is set.
     */
    var selectPosition = -1
    override fun convert(helper: BaseViewHolder, item: LocalVideo) {
        val position = helper.layoutPosition
        val videoImage = helper.getView<ImageView>(R.id.unitySelectVideoItemImage)
        val imageCover = item.videoUrl
        // When videoUrl is null, no image load is started for this row.
        imageCover?.let {
            Glide.with(mContext).load(imageCover).into(videoImage)
        }
        val selectIcon = helper.getView<ImageView>(R.id.videoSelectIcon)
        // The icon is set as the view background rather than as its image source.
        if (selectPosition == position) {
            selectIcon.background = ContextCompat.getDrawable(mContext, R.mipmap.videos_selected)
        } else {
            selectIcon.background = ContextCompat.getDrawable(mContext, R.mipmap.videos_unselect)
        }
        val durationTextView = helper.getView<TextView>(R.id.duration)
        var  result = ""
        val duration = item.duration

        // Hours within the day, minutes within the hour, seconds within the minute
        val hour = (duration % (1000 * 60* 60*24)) / (1000 * 60* 60)

        val minute = (duration % ( 1000 * 60* 60)) /  (1000 * 60)

        val second = (duration % (1000 * 60)) /  1000

        // Duration is in milliseconds. For example, 3725000 gives hour 1, minute 2, second 5,
        // shown as "1 :02 :05", 65000 gives "01:05" and 120000 "02:00". Whole days are dropped by
        // the modulo.
        if(hour > 0){
            result=""+hour+" :"+(if(minute<10) "0"+minute else "" + minute)+" :"+(if(second<10) "0"+second else "" + second)
        }else{
            // Hour and minute separators here have no space before the colon, unlike the hour
            // format above.
            result=""+(if(minute<10) "0"+minute else "" + minute)+":"+(if(second<10) "0"+second else "" + second)
        }
        durationTextView.text = result

        helper.addOnClickListener(R.id.unitySelectVideoRoot)
    }
}
