/*
 * Fragment base that owns a ViewBinding for the lifetime of its view. onCreateView builds the
 * binding through the subclass's initBinding, and onDestroyView clears it, so binding may only be
 * read between those two calls or it throws. The fragment also keeps the attached Context until
 * onDetach, runs onLazyLoad once on the first resume, and styles the system bars once the view
 * exists.
 */
package cn.dalrino.biyoudideshijie.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import cn.dalrino.biyoudideshijie.R

import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar

abstract class BaseVBFragment<T: ViewBinding> : Fragment() {
    protected val TAG = this::class.java.simpleName

    private var _binding: T? = null
    protected val binding: T
        get() = _binding!!

    abstract fun initBinding(inflater: LayoutInflater): T

    protected var mContext: Context? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the parameter, and container
        // is not passed on, so initBinding decides the layout params alone.
        _binding = initBinding(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    /**
     * Set on the first onResume and never reset by onDestroyView, so onLazyLoad runs once per
     * fragment instance, even when its view is recreated.
     */
    private var hasFirstLoaded = false
    open fun onLazyLoad() {}



    override fun onResume() {
        super.onResume()
        if (!hasFirstLoaded) {
            onLazyLoad()
            hasFirstLoaded = true
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG)
        ImmersionBar.with(this)
            .statusBarDarkFont(false) //设置状态栏图标颜色 true深色图标 false白色图标
            .navigationBarDarkIcon(true) //设置虚拟按键图标颜色 true深色图标 false白色图标
            .navigationBarColor(R.color.color_FFFFFF)
            .fullScreen(false).init()
    }


}
