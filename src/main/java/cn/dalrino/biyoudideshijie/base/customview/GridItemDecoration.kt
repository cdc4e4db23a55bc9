/*
 * Works out per-item pixel offsets for a grid RecyclerView so that columns share the horizontal
 * spacing evenly. Header positions are skipped, and the column is taken from the position counted
 * after the headers. Either the outer edges get spacing too, or there is a padding mode for one or
 * two columns, or the edges get none. The first row takes the given top spacing and every row gets
 * half the vertical spacing below it.
 */
package cn.dalrino.biyoudideshijie.base.customview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 *
 * @param headerCount           header数量
 * @param horizonSpacingDp      水平间距
 * @param verticalSpacingDp     垂直间距
 * @param parentTopSpacingDp    上方间距
 * @param parentLeftSpacingDp   左边间距
 * @param parentRightSpacingDp  右边间距
 * @param includeEdge           是否为边缘添加间距
 */
class GridItemDecoration constructor(
    private val spanCount: Int = 0, parentTopSpacingDp: Int = 0,
    horizonSpacingDp: Int = 0, verticalSpacingDp: Int = 0,
    private var headerCount: Int = 0, private var includeEdge: Boolean = false,
    parentLeftSpacingDp: Int = 0, parentRightSpacingDp: Int = 0
) :
        RecyclerView.ItemDecoration() {
    // 上方间距
    private var parentTopSpacingDp: Int = SizeUtils.dp2px(parentTopSpacingDp.toFloat())

    // 水平间距
    private var horizonSpacingDp: Int = SizeUtils.dp2px(horizonSpacingDp.toFloat())

    // 垂直间距
    private var verticalSpacingDp: Int = SizeUtils.dp2px(verticalSpacingDp.toFloat())

    /**
     * All spacings are turned from dp into pixels once, at construction, so fields ending in Dp
     * hold pixel values.
     */
    private var parentLeftSpacingDp: Int = SizeUtils.dp2px(parentLeftSpacingDp.toFloat())
    private var parentRightSpacingDp: Int = SizeUtils.dp2px(parentRightSpacingDp.toFloat())


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        // An item with no adapter position gets half spacing on every side.
        if (position < 0) {
            outRect.left = horizonSpacingDp / 2
            outRect.right = horizonSpacingDp / 2
            outRect.top = verticalSpacingDp / 2
            outRect.bottom = verticalSpacingDp / 2
            return
        }
        // Headers and positions past the adapter's end get no offsets from this decoration.
        if (position < headerCount || position > lastPosition) {
            return
        }
        val positionWithOutHeader: Int = position - headerCount
        // spanCount must be above zero, or this modulo throws.
        val leftPosition = positionWithOutHeader % spanCount
        if (includeEdge) {
            // Padding mode for one column: every item is the first column, so it gets
            // parentLeftSpacingDp on the left and half spacing on the right.
            if (spanCount <= 2 && parentLeftSpacingDp != 0 && parentLeftSpacingDp == parentRightSpacingDp) {
                // 如果spanCount不大于2,并且左右间距不为0,并且相等,则认为是左右padding
                if (positionWithOutHeader % spanCount == 0) {
                    // 第一列
                    outRect.left = parentLeftSpacingDp
                    outRect.right = horizonSpacingDp / 2
                } else if ((positionWithOutHeader + 1) % spanCount == 0) {
                    // 最后一列
                    outRect.left = horizonSpacingDp / 2
                    outRect.right = parentRightSpacingDp
                } else {
                    // 中间列
                    outRect.left = horizonSpacingDp / 2
                    outRect.right = horizonSpacingDp / 2
                }

            } else {
                // 设置边缘间距
                outRect.left = horizonSpacingDp - leftPosition * horizonSpacingDp / spanCount
                // With spanCount 3 and spacing 30 px, the columns get left/right 30/10, 20/20 and
                // 10/30, so every gap between neighbours adds up to 30.
                outRect.right = (leftPosition + 1) * horizonSpacingDp / spanCount
            }
        } else {
            // 不设置边缘
            outRect.left = leftPosition * horizonSpacingDp / spanCount
            // With spanCount 3 and spacing 30 px, the columns get 0/20, 10/10 and 20/0: the outer
            // edges stay flush and inner gaps still add up to 30.
            outRect.right = horizonSpacingDp - (leftPosition + 1) * horizonSpacingDp / spanCount
        }
        // The check counts positions after the headers, so the first spanCount items are the first
        // row.
        if (positionWithOutHeader < spanCount) {
            // 第一行,则设置上方
            outRect.top = parentTopSpacingDp
        } else {

            outRect.top = verticalSpacingDp / 2

        }
        outRect.bottom = verticalSpacingDp / 2
    }
}
