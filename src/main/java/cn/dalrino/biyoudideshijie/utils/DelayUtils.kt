/*
 * Initialises third-party login, share and push SDKs at startup. init runs the QQ and WeChat setup
 * first, then the Umeng setup, then the TikTok setup. Umeng is pre-initialised on the calling
 * thread and fully initialised on the main thread. Only after push registration succeeds is the
 * device token saved through MMKVUtils and are the vendor push channels registered. The Tencent
 * and WeChat handles are created once and kept in this object, and mWXAPI is visible to the rest
 * of the module.
 */
package cn.dalrino.biyoudideshijie.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.u8.sdk.U8SDK
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage

import org.android.agoo.honor.HonorRegister
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

object DelayUtils {

    private var mTencent: Tencent? = null

    /**
     * Created on the first registerToQQAndWechat call, so it stays null until init has run.
     */
    internal var mWXAPI: IWXAPI? = null

    /**
     * Called from the push registration success callback, so vendor channels are registered only
     * after a device token is obtained.
     */
    internal fun registerDevicePush(context: Context) {

        MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY", false)

        HuaWeiRegister.register(context)

        OppoRegister.register(
            context,
            "YOUR_OPPO_APP_KEY",
            "YOUR_OPPO_APP_SECRET"
        )

        VivoRegister.register(context)

        HonorRegister.register(context)
    }

    /**
     * 正常用户流程
     * 1.首先需要初始化三方信息
     */
    private fun registerToQQAndWechat(context: Context) {
        // The null checks make repeated init calls reuse the existing handles and register the
        // receiver only once.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(Constant.QQ_APP_ID, context)
        }

        if (mWXAPI == null) {
            mWXAPI = WXAPIFactory.createWXAPI(context, Constant.APP_ID)
            mWXAPI?.registerApp(Constant.APP_ID)

            // Registers the app with WeChat again whenever the WeChat refresh broadcast arrives.
            context.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    mWXAPI?.registerApp(Constant.APP_ID)
                }
            }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        }
    }

    private fun initUmengSdk(context: Context) {
        UMConfigure.setLogEnabled(true)

        val channel: String = U8SDK.getInstance().currChannel.toString()
        LogUtils.d("test2--> 渠道信息是:$channel")

        UMConfigure.preInit(
            context,
            "YOUR_UMENG_APP_KEY",
            channel
        )

        // 在主线程中初始化友盟
        ThreadUtils.runOnUiThread {
            // preInit above runs on the calling thread; the full init and the push registration
            // are handed to the main thread.
            bootUmeng(context, channel)
        }
    }

    /**

     * 初始化友盟并注册推送

     */

    private fun bootUmeng(context: Context, channel: String) {

        // 正常走友盟初始化
        UMConfigure.init(
                context,
                "YOUR_UMENG_APP_KEY",
                channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET"
        )

        // 获取消息推送代理示例
        val mPushAgent = PushAgent.getInstance(context)
        mPushAgent.register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                // deviceToken：设备标识
                LogUtils.i("test2 -->deviceToken: $deviceToken")
                MMKVUtils.saveDeviceToken(deviceToken)
                registerDevicePush(context)
            }

            // A failure is only logged, so the vendor channels are then not registered and no
            // retry is made here.
            override fun onFailure(errCode: String, errDesc: String) {
                LogUtils.e("test2 --->register failed! code: $errCode, desc: $errDesc")
            }

        })
        // 使用完全自定义处理
        mPushAgent.setNotificationClickHandler(object : UmengNotificationClickHandler(){
            // None of these overrides calls super, so the handler takes no action for these four
            // notification events.
            override fun dealWithCustomAction(context: Context?, msg: UMessage?) {
            }

            override fun openActivity(context: Context?, msg: UMessage?) {

            }

            override fun launchApp(context: Context?, msg: UMessage?) { }

            override fun dismissNotification(context: Context?, msg: UMessage?) { }
        })

    }


    /**
     * 初始化抖音SDK
     */
    private fun initTikTokSdk() {
        //将申请到的TIKTOK_CLIENT_KEY传入DYOpenConfig，完成初始化
        val config = DouYinOpenConfig(Constant.TIKTOK_CLIENT_KEY)
        //初始化
        DouYinOpenApiFactory.init(config)
    }


    fun init(context: Context) {
        registerToQQAndWechat(context)
        initUmengSdk(context)
        initTikTokSdk()

        LogUtils.getConfig().setLogSwitch(true)
    }

}
