package cn.dalrino.biyoudideshijie.feature.unity.view

import android.app.Activity

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import cn.dalrino.biyoudideshijie.feature.unity.data.SetUmeng
import cn.dalrino.biyoudideshijie.feature.unity.viewmodel.GameApiViewModel
import cn.dalrino.biyoudideshijie.utils.LoginUtils
import cn.dalrino.biyoudideshijie.utils.MMKVUtils

import com.blankj.utilcode.util.LogUtils

/**
 * Holds one GameApiViewModel for the whole process, which other code reaches through static calls.
 * initViewModel must run first. It gets the view model, logs success or failure of the Umeng call
 * and calls the TapTap update when the app config has forceUpdate 1. Before that call, and after
 * destroy, setUmeng and getAppConfig do nothing, because the view model is null.
 */
object GameApiManager {

    private var viewModel: GameApiViewModel? = null

    @JvmStatic
    fun destroy(){
        viewModel = null
    }
    /**
     * viewModel初始化方法
     * */
    @JvmStatic
    fun initViewModel(owner: ViewModelStoreOwner, lifeOwner: LifecycleOwner, activity: Activity) {
        // Each call replaces the held view model and adds new observers tied to lifeOwner.
        viewModel = ViewModelProvider(owner).get(GameApiViewModel::class.java)
        viewModel?.setUmengLiveData?.observe(lifeOwner) {
            LogUtils.e("test2 ---> 调用设置友盟接口 成功")
        }
        viewModel?.requestFailLiveData?.observe(lifeOwner) {
            LogUtils.e("test2 ---> 调用设置友盟接口 失败")
        }
        viewModel?.appconfigResponseData?.observe(lifeOwner) {
            if (it.forceUpdate == 1) {
                LoginUtils.callTapTapUpdate(activity)
            }
        }
    }


    /**
     * 登录后设置友盟token接口
     * */
    @JvmStatic
    fun setUmeng() {
        val deviceTokenUmeng = MMKVUtils.getDeviceToken()
        // The request is sent only when both a uid and a device token are stored; otherwise the
        // method returns without doing anything.
        if (MMKVUtils.getUid().isNotEmpty() && deviceTokenUmeng.isNotEmpty()) {
            val setUmeng = SetUmeng()
            setUmeng.token = deviceTokenUmeng
            setUmeng.activity = LoginUtils.getChannelActivity()
            viewModel?.setUmeng(setUmeng)
        }
    }

    fun getAppConfig(){
        viewModel?.getAppConfig()
    }
}
