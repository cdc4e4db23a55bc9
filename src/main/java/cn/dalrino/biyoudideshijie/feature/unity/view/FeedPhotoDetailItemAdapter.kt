/*
 * Binds photos into banner pages and chooses a viewer by file size. Smaller files load through
 * Glide into a zoomable PhotoView. Larger ones are downloaded to a file and shown in a
 * SubsamplingScaleImageView. A running product of PhotoView scale events tells the callback
 * whether to hide or show a banner. createViewHolder must run before bindData, because it supplies
 * the context the loads need.
 */
package cn.dalrino.biyoudideshijie.feature.unity.view

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.feature.unity.data.PhotoInfo

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.chrisbanes.photoview.PhotoView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import java.io.File

class FeedPhotoDetailItemAdapter : BaseBannerAdapter<PhotoInfo>() {

    /**
     * Product of all scale factors reported since the last reset, shared by every page rather than
     * kept per page.
     */
    private var currentScale = 1.0f
    private var callback: Callback? = null

    interface Callback {
        fun showDownTownBanner(isShow: Boolean)
    }

    override fun bindData(
        holder: BaseViewHolder<PhotoInfo>, photoInfo: PhotoInfo, position: Int, pageSize: Int
    ) {
        holder.run {
            ivAvatarDetail = findViewById(R.id.ivAvatarDetail) as PhotoView
            ivAvatarDetailLarge = findViewById(R.id.ivAvatarDetailLarge) as SubsamplingScaleImageView
            ivAvatarDetail.setMaximumScale(MAX_SCALE)
            ivAvatarDetail.setMinimumScale(MIN_SCALE)

            // Example: factors 1.5 then 0.5 give 1.5 (banner hidden), then 0.75, which is at most
            // 1, so the banner is shown again.
            ivAvatarDetail.setOnScaleChangeListener { scaleFactor, focusX, focusY ->
                currentScale *= scaleFactor
                if (currentScale > 1.0f) {
                    callback?.showDownTownBanner(false)
                } else {
                    callback?.showDownTownBanner(true)
                }
            }
            // Holders are reused and bound many times, so this check keeps only one entry per view
            // for resetScalePhotoView.
            if (!photoViews.contains(ivAvatarDetail)) {
                photoViews.add(ivAvatarDetail)
            }
            val imageUrl = photoInfo.photoCoverFull

            val photoCover = photoInfo.photoCover


            if (imageUrl.isNotEmpty()) {
                ivAvatarDetail.visibility = View.VISIBLE
                // When no holder has been created yet, context is null and nothing loads.
                context?.run {
                    // The threshold is 512*1000*10 = 5,120,000 in the units of size; at or below
                    // it the PhotoView path is taken.
                    if (photoInfo.size <= 512 * 1000 * 10) {
                        ivAvatarDetail.visibility = View.VISIBLE
                        // The cover loads first as a thumbnail, and SIZE_ORIGINAL stops Glide from
                        // downsampling the full image to the view's size.
                        Glide.with(this).load(imageUrl)
                            .thumbnail(Glide.with(this).load(photoCover))
                            .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).into(ivAvatarDetail)

                        ivAvatarDetailLarge.visibility = View.INVISIBLE
                    } else {
                        // The PhotoView stays visible under the large view until the file is
                        // ready; only then does onResourceReady hide it.
                        ivAvatarDetailLarge.visibility = View.VISIBLE
                        // This page's views, kept for the download: other pages may be bound first.
                        val small = ivAvatarDetail
                        val large = ivAvatarDetailLarge
                        Glide.with(this).load(imageUrl).downloadOnly(object :
                            SimpleTarget<File>() {
                            override fun onResourceReady(
                                resource: File,
                                transition: Transition<in File>?
                            ) {
                                // EXIF orientation is applied because the image is read from the
                                // raw downloaded file.
                                large.orientation =
                                    SubsamplingScaleImageView.ORIENTATION_USE_EXIF
                                large.setImage(ImageSource.uri(Uri.fromFile(resource)))
                                small.visibility = View.INVISIBLE
                            }
                        })
                    }
                }
            } else {
                ivAvatarDetail.visibility = View.GONE
                ivAvatarDetailLarge.visibility = View.GONE
            }
        }

    }


    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View?,
        viewType: Int
    ): BaseViewHolder<PhotoInfo> {
        context = parent.context
        return super.createViewHolder(parent, itemView, viewType)
    }

    /**
     * These lateinit fields are overwritten on each bindData, so they point at the last page
     * bound; reading them before any bind throws.
     */
    lateinit var ivAvatarDetail: PhotoView

    lateinit var ivAvatarDetailLarge: SubsamplingScaleImageView

    private var context: Context? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.feed_photo_detail_adapter_item
    }

    private val photoViews = mutableListOf<PhotoView>()

    // 缩放范围
    companion object {
        const val MAX_SCALE = 5.0f
        const val MIN_SCALE = 1.0f
    }

    /**
     * Takes the scale of the visible view, and the large view wins if both are visible. A value at
     * or below 1 falls back to currentScale. For example, a visible PhotoView at 1.0 with
     * currentScale 2.0 returns 2.0.
     */
    fun getPhotoScale(): Float {
        var scale = 1.0f
        if (ivAvatarDetail.visibility == View.VISIBLE) {
            scale = ivAvatarDetail.scale
        }
        if (ivAvatarDetailLarge.visibility == View.VISIBLE) {
            scale = ivAvatarDetailLarge.scale
        }
        if (scale <= MIN_SCALE) {
            scale = currentScale
        }
        return scale
    }

    /**
     * Sets every collected PhotoView back to scale 1 and resets the running product, so the next
     * scale event starts from 1.
     */
    fun resetScalePhotoView() {
        if(photoViews.isNotEmpty()){
            photoViews.forEach {
                it.setScale(1.0f)
            }
        }
        currentScale = 1.0f
    }

    fun setScaleCallBack(callback: Callback) {
        this.callback = callback
    }

}
