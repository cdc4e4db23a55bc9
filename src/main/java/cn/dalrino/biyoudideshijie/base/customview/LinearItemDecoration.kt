/*
 * Works out per-item pixel offsets for a vertical or horizontal linear RecyclerView. Along the
 * scroll axis, the first real item gets the outer start spacing, the last gets the outer end
 * spacing, and neighbours share half the item spacing each. Across the axis, every item gets the
 * same outer spacings. Headers are skipped and counting starts after them.
 */
package cn.dalrino.biyoudideshijie.base.customview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * @param spacingDp     间距          例如item间距
 * @param parentTopSpacingDp    上间距      例如第一个
 * @param parentBottomSpacingDp 下间距      例如最后一个
 * @param parentLeftSpacingDp   左间距      例如第一个
 * @param parentRightSpacingDp  右间距      例如最后一个

 * @param headerCount           header数量
 * @param isVertical            是否为竖直列表
 */
class LinearItemDecoration constructor(
    spacingDp: Int = 0, parentTopSpacingDp: Int = 0,
    parentBottomSpacingDp: Int = 0,
    parentLeftSpacingDp: Int = 0,
    parentRightSpacingDp: Int = 0,
    private var headerCount: Int = 0,
    private var isVertical: Boolean = false
) :
    RecyclerView.ItemDecoration() {
    // 间距
    private var spacingDp: Int = SizeUtils.dp2px(spacingDp.toFloat())

    // 上方间距
    private var parentTopSpacingDp: Int = SizeUtils.dp2px(parentTopSpacingDp.toFloat())
    /**
     * Every spacing is turned from dp into pixels here, so the Dp-named fields hold pixels.
     */
    private var parentBottomSpacingDp: Int = SizeUtils.dp2px(parentBottomSpacingDp.toFloat())
    private var parentLeftSpacingDp: Int = SizeUtils.dp2px(parentLeftSpacingDp.toFloat())
    private var parentRightSpacingDp: Int = SizeUtils.dp2px(parentRightSpacingDp.toFloat())


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Layout position is used, so offsets follow where the item is laid out at present rather
        // than its adapter position.
        val position = parent.getChildLayoutPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1

        if (isVertical) {
            // An item with no position gets the side spacings and half the item spacing above and
            // below.
            if (position < 0) {
                outRect.left = parentLeftSpacingDp
                outRect.right = parentRightSpacingDp
                outRect.top = spacingDp / 2
                outRect.bottom = spacingDp / 2
                return
            }
            // Headers and positions past the adapter's end keep zero offsets.
            if (position < headerCount || position > lastPosition) {
                return
            }
            val positionWithOutHeader: Int = position - headerCount
            // A single item past the headers is both first and last, so it gets both outer
            // spacings and no item spacing.
            if (positionWithOutHeader == 0 && position == lastPosition) {
                // 只有一个item
                outRect.top = parentTopSpacingDp
                outRect.bottom = parentBottomSpacingDp
            } else if (positionWithOutHeader == 0) {
                // 第一个item
                outRect.top = parentTopSpacingDp
                // Half spacing on each side of a gap keeps it even; an odd pixel value is cut
                // down, e.g. 15 px gives 7 + 7 = 14.
                outRect.bottom = spacingDp / 2
            } else if (lastPosition > 0 && position == lastPosition) {
                // 最后一个item
                outRect.top = spacingDp / 2
                outRect.bottom = parentBottomSpacingDp
            } else {
                // 中间的item
                outRect.top = spacingDp / 2
                outRect.bottom = spacingDp / 2
            }
            // In a vertical list the side spacings apply to every item, whatever its place in the
            // list.
            outRect.left = parentLeftSpacingDp
            outRect.right = parentRightSpacingDp
        } else {
            // The horizontal branch mirrors the vertical one with the axes swapped: item spacing
            // goes to left and right, outer top and bottom to each item.
            if (position < 0) {
                outRect.left = spacingDp / 2
                outRect.right = spacingDp / 2
                outRect.top = parentTopSpacingDp
                outRect.bottom = parentBottomSpacingDp
                return
            }
            if (position < headerCount || position > lastPosition) {
                return
            }
            val positionWithOutHeader: Int = position - headerCount
            if (positionWithOutHeader == 0 && position == lastPosition) {
                // 只有一个item
                outRect.left = parentLeftSpacingDp
                outRect.right = parentRightSpacingDp
            } else if (positionWithOutHeader == 0) {
                // 第一个item
                outRect.left = parentLeftSpacingDp
                outRect.right = spacingDp / 2
            } else if (lastPosition > 0 && position == lastPosition) {
                // 最后一个item
                outRect.left = spacingDp / 2
                outRect.right = parentRightSpacingDp
            } else {
                // 中间的item
                outRect.left = spacingDp / 2
                outRect.right = spacingDp / 2
            }
            // In a horizontal list, the top and bottom spacings are the same for every item.
            outRect.top = parentTopSpacingDp
            outRect.bottom = parentBottomSpacingDp
        }

    }
}
