/*
 * A RelativeLayout that inflates the loading layout into itself and, as soon as it is constructed,
 * passes its loading icon to AnimationUtils.rotateLoading; it exposes no methods of its own.
 */
package cn.dalrino.biyoudideshijie.base.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import cn.dalrino.biyoudideshijie.R
import cn.dalrino.biyoudideshijie.databinding.BudNewRefreshLoadingLayoutBinding
import cn.dalrino.biyoudideshijie.utils.AnimationUtils

class BudNewRefreshLayout(context: Context,attrs:AttributeSet) : RelativeLayout(context,attrs) {

    /**
     * Inflated with attachToRoot true, so the views become children of this layout; it must be
     * declared before init, since initializers run in order.
     */
    private var binding:BudNewRefreshLoadingLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.bud_new_refresh_loading_layout,this,true)

    init {
        animationLoading()
    }

    //加载数据的动画
    private fun animationLoading() {
        AnimationUtils.rotateLoading(binding.ivBudNewLoading)
    }
}
