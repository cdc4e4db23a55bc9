/*
 * Shows a full-screen landscape pager of photos, opened at a given position, and lets the user
 * mark at most one photo as selected. Launch extras are read first, then a sticky event carrying
 * the photo list as JSON builds the pager. Later pages arrive as JSON on a separate event and are
 * appended. Selection changes are posted as SELECT_PHOTO. Reaching the last page posts
 * START_LOAD_PHOTOINFOS. A downward single-finger swipe closes the screen.
 */
package cn.dalrino.biyoudideshijie.feature.unity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.base.BaseLandActivity
import cn.dalrino.biyoudideshijie.databinding.SelectPhotoDetailLandActivityBinding
import cn.dalrino.biyoudideshijie.feature.unity.data.PhotoInfo
import cn.dalrino.biyoudideshijie.utils.UIUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhpan.bannerview.BannerViewPager

class StatusPhotoDetailLandActivity : BaseLandActivity(), BannerViewPager.OnPageClickListener {
    private val binding by lazy { SelectPhotoDetailLandActivityBinding.inflate(layoutInflater) }
    private var imageUrl: String = ""
    private var isSelect: Boolean = false
    /**
     * Index of the page on screen. It is updated by onPageSelected and read by the selection
     * button, so both always refer to the same photo.
     */
    private var currentPosition = 0
    private var photoInfos: MutableList<PhotoInfo>? = null
    /**
     * The single selected photo, or null. It is matched against pages by photoId, not by position.
     */
    private var selectPhotoInfo: PhotoInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initData must run first, because the sticky observer set up in initView reads isSelect
        // and currentPosition.
        initData()
        initView()
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the system bars are hidden again after returning from
        // another screen.
        UIUtils.hideSystemUI(this)
    }

    private fun initData() {
        // Missing extras fall back to "", false and 0.
        imageUrl = intent?.getStringExtra(IMAGE_URL) ?: ""
        isSelect = intent?.getBooleanExtra(IS_SELECT, false) ?: false
        currentPosition = intent?.getIntExtra(CURRENT_POSITION, 0) ?: 0
    }


    private fun initView() {
        // A sticky observer also receives the last value posted before this screen started. Each
        // delivery builds a new adapter and pager setup. An empty string keeps the previous list,
        // which is null on the first delivery.
        LiveEventBus.get("TRANSPORT_PHOTOINFOS", String::class.java).observeSticky(this) {
            if (it.isNotEmpty()) {
                photoInfos =
                    GsonUtils.fromJson(it, object : TypeToken<List<PhotoInfo>>() {}.type)
            }
            if (isSelect) {
                // When opened with isSelect, the photo at the launch position counts as already
                // selected; a position outside the list selects none.
                selectPhotoInfo = photoInfos?.getOrNull(currentPosition)
            }
            initBannerViewPager()
        }

        binding.ivClockInDetailLandBack.setOnClickListener {
            finish()
        }

        binding.ivSelectPhotoStatus.setOnClickListener {
            // If the current page holds the selected photo, this tap deselects it and posts -1.
            // Otherwise the current photo replaces any earlier selection and its index is posted.
            // Example: with photoId 7 selected at position 2, a tap on page 2 posts -1, and a tap
            // on page 3 selects it and posts 3.
            if ((selectPhotoInfo != null) && (photoInfos?.getOrNull(currentPosition)?.photoId == selectPhotoInfo?.photoId)) {
                isSelect = false
                selectPhotoInfo = null
                binding.ivSelectPhotoStatus.setImageResource(R.mipmap.videos_choose_n)
                LiveEventBus.get<Any>("SELECT_PHOTO").post(-1)

            } else {
                isSelect = true
                selectPhotoInfo = photoInfos?.getOrNull(currentPosition)
                binding.ivSelectPhotoStatus.setImageResource(R.mipmap.ic_choose_s)
                LiveEventBus.get<Any>("SELECT_PHOTO").post(currentPosition)
            }
        }

        // This observer is not sticky, so it only sees pages posted while this screen is
        // observing.
        LiveEventBus.get("END_LOAD_PHOTOINFOS", String::class.java).observe(this) {
            if (it.isNotEmpty()) {
                val photoInfosTemp =
                    GsonUtils.fromJson<List<PhotoInfo>>(
                        it,
                        object : TypeToken<List<PhotoInfo>>() {}.type
                    )
                if (!photoInfosTemp.isNullOrEmpty()) {
                    // The same items are appended to the local list and to the pager, so
                    // currentPosition indexes both alike.
                    photoInfos?.addAll(photoInfosTemp)
                    binding.ivAvatarDetail.addData(photoInfosTemp)

                }
            }
        }

    }

    // 记录手指按下的 x 坐标
    private var startX = 0f

    // 记录手指按下的 y 坐标
    private var startY = 0f


    /**
     * Watches every touch before the child views get it, to detect the close gesture.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 根据不同的触摸事件进行处理
        if (ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 当手指按下时，记录手指的初始位置
                    if (ev.pointerCount == 1) {
                        startX = ev.x
                        startY = ev.y
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // During a multi-finger move, the start point follows the finger, so a pinch
                    // that ends with a lift does not count as a swipe.
                    if (ev.pointerCount > 1) {
                        startX = ev.x
                        startY = ev.y
                    }

                }

                MotionEvent.ACTION_UP -> {
                    // 当手指抬起时，计算手指滑动的距离和方向
                    val endX = ev.x
                    val endY = ev.y
                    val deltaX = endX - startX
                    val deltaY = endY - startY

                    // 判断是否为向下滑动手势
                    if (Math.abs(deltaY) > Math.abs(deltaX) && deltaY > SWIPE_THRESHOLD && Math.abs(
                            deltaX
                        ) < 50f
                    ) {
                        // This sets the exit animation for the finish that follows.
                        overridePendingTransition(
                            R.anim.core_anim_fade_in,
                            R.anim.anim_dialogx_bottom_exit
                        )
                        finish()
                        // Returning without calling super keeps the lift from reaching the pager.
                        return false // 拦截事件并不再向下传递
                    }

                }
            }
        }


        return super.dispatchTouchEvent(ev)
    }


    private fun initBannerViewPager() {
        val feedPhotoDetailItemAdapter = FeedPhotoDetailItemAdapter()
        binding.ivAvatarDetail.apply {
            setAdapter(feedPhotoDetailItemAdapter)
            setLifecycleRegistry(lifecycle)
            setCanLoop(false)
            setAutoPlay(false)
            setIndicatorVisibility(View.GONE)
            disallowParentInterceptDownEvent(true)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Clears any zoom left on the page being left.
                    feedPhotoDetailItemAdapter.resetScalePhotoView()
                    // With 10 photos, landing on position 9 asks for more. While the list is null
                    // this compares with -1 and never fires.
                    if (position == (photoInfos?.size ?: 0) - 1) {
                        LiveEventBus.get<Any>("START_LOAD_PHOTOINFOS").post(true)
                    }
                    currentPosition = position
                    // The selection icon reflects whether this page's photo has the selected
                    // photoId.
                    if (photoInfos?.get(currentPosition)?.photoId != selectPhotoInfo?.photoId) {
                        binding.ivSelectPhotoStatus.setImageResource(R.mipmap.videos_choose_n)
                    } else {
                        binding.ivSelectPhotoStatus.setImageResource(R.mipmap.ic_choose_s)
                    }
                    binding.ivClockInFavorites.setBackgroundResource(if (photoInfos?.getOrNull(position)?.isFavorite == true) R.mipmap.ic_like_bg_white else R.mipmap.ic_like_empty_bg_black)

                }
            })
            // create() runs after the adapter, options and page callback are set.
            create()


            if (photoInfos != null) {
                binding.ivAvatarDetail.refreshData(photoInfos)
                // Jumps to the launch position without animation. A negative position is clamped
                // to 0.
                binding.ivAvatarDetail.setCurrentItem(if (currentPosition < 0) 0 else currentPosition, false)
            }

        }
    }

    /**
     * 默认其它位置点击
     */
    override fun onPageClick(clickedView: View?, position: Int) {
    }

    companion object {
        const val IMAGE_URL = "imageUrl"
        const val IS_SELECT = "isSelect"
        const val CURRENT_POSITION = "CURRENT_POSITION"
        const val SWIPE_THRESHOLD = 300f
        const val ONE_HUNDRED_THRESHOLD = 100f

        /**
         * The extras written here are the ones initData reads back. The position defaults to 0.
         */
        fun launch(context: Context, imageUrl: String, isSelect: Boolean, position: Int = 0) {
            val intent = Intent(context, StatusPhotoDetailLandActivity::class.java)
            intent.putExtra(IMAGE_URL, imageUrl)
            intent.putExtra(IS_SELECT, isSelect)
            intent.putExtra(CURRENT_POSITION, position)
            context.startActivity(intent)
        }
    }
}
