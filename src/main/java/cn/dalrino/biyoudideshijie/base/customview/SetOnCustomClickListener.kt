/*
 * Extension functions that wrap click, item-click and editor-action listeners with the throttles
 * in DoubleCLickUtils. The listener the caller passes in runs only when the matching check passes.
 * Apart from the editor-action check, which keeps one shared state, each check is kept per view.
 */
package cn.dalrino.biyoudideshijie.base.customview

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.chad.library.adapter.base.BaseQuickAdapter
import cn.chad.library.adapter.base.BaseViewHolder

/**
 *
 * Desc: 防快速点击
 *
 */
fun View.setOnAdapterSingleClickListener(onClickListener: View.OnClickListener, position: Int) {
    setOnClickListener {
        // The position is passed in at setup time, so a quick tap is still allowed through when
        // the position has changed.
        if (DoubleCLickUtils.isAdapterNotFastClick(this, position)) {
            onClickListener.onClick(this)
        }
    }
}

fun View.setOnCustomClickListener(onClickListener: View.OnClickListener) {
    setOnClickListener {
        val resultClick = when (this) {
            is CustomBtnWithLoading -> {
                // CustomBtnWithLoading 不做快速点击判断
                true
            }
            else -> {
                // 忽略1秒内的重复点击
                DoubleCLickUtils.isNotFastClick(this)
            }
        }
        if (resultClick) {
            onClickListener.onClick(this)
        }
    }
}

fun EditText.setOnCustomEditorActionListener(listener: TextView.OnEditorActionListener) {
    setOnEditorActionListener { v, actionId, event ->
        if (DoubleCLickUtils.isKeyboardFastClick(actionId)) {
            listener.onEditorAction(v, actionId, event)
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs even when the listener was skipped.
        false
    }
}

fun <T, K : BaseViewHolder> BaseQuickAdapter<T, K>.setOnCustomItemChildClickListener(onItemChildClickListener: BaseQuickAdapter.OnItemChildClickListener) {
    setOnItemChildClickListener { adapter, view, position ->
        if (DoubleCLickUtils.isAdapterNotFastClick(view, position)) {
            onItemChildClickListener.onItemChildClick(adapter, view, position)
        }
    }
}

fun <T, K : BaseViewHolder> BaseQuickAdapter<T, K>.setOnCustomItemClickListener(onItemClickListener: BaseQuickAdapter.OnItemClickListener) {
    setOnItemClickListener { adapter, view, position ->
        if (DoubleCLickUtils.isAdapterNotFastClick(view, position)) {
            onItemClickListener.onItemClick(adapter, view, position)
        }
    }
}
