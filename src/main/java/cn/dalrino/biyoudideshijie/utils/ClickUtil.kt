/*
 * Wraps view, editor and adapter listeners so each callback runs only when a DoubleCLickUtils
 * check passes; the given listener is kept in a closure and replaces any listener set before. The
 * adapter variants pass the row position to the check along with the view.
 */
package cn.dalrino.biyoudideshijie.utils

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.dalrino.biyoudideshijie.base.customview.CustomBtnWithLoading
import cn.dalrino.biyoudideshijie.base.customview.DoubleCLickUtils
import cn.chad.library.adapter.base.BaseQuickAdapter
import cn.chad.library.adapter.base.BaseViewHolder

fun View.setOnAdapterSingleClickListener(onClickListener: View.OnClickListener, position: Int) {
    setOnClickListener {
        if (DoubleCLickUtils.isAdapterNotFastClick(this, position)) {
            onClickListener.onClick(this)
        }
    }
}

fun View.setOnCustomClickListener(onClickListener: View.OnClickListener) {
    setOnClickListener {
        // CustomBtnWithLoading views skip the check and always forward the click.
        if (this is CustomBtnWithLoading) {
            onClickListener.onClick(this)
        } else {
            if (DoubleCLickUtils.isNotFastClick(this)) {
                onClickListener.onClick(this)
            }
        }
    }
}


fun EditText.setOnCustomEditorActionListener(listener: TextView.OnEditorActionListener) {
    setOnEditorActionListener { v, actionId, event ->
        if (DoubleCLickUtils.isKeyboardFastClick(actionId)) {
            listener.onEditorAction(v, actionId, event)
        }
        // Returning false leaves the action unconsumed, so the editor's default handling for the
        // action still runs whether or not the listener was called.
        false
    }
}

fun <T, K : BaseViewHolder> BaseQuickAdapter<T, K>.setOnCustomItemChildClickListener(
    onItemChildClickListener: BaseQuickAdapter.OnItemChildClickListener
) {
    setOnItemChildClickListener { adapter, view, position ->
        if (DoubleCLickUtils.isAdapterNotFastClick(
                view,
                position
            )
        ) {
            onItemChildClickListener.onItemChildClick(adapter, view, position)
        }
    }
}

fun <T, K : BaseViewHolder> BaseQuickAdapter<T, K>.setOnCustomItemClickListener(
    onItemClickListener: BaseQuickAdapter.OnItemClickListener
) {
    setOnItemClickListener { adapter, view, position ->
        if (DoubleCLickUtils.isAdapterNotFastClick(
                view,
                position
            )
        ) {
            onItemClickListener.onItemClick(adapter, view, position)
        }
    }
}
