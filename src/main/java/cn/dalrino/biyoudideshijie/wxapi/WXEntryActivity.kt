/*
 * Receives callback intents and lets the IWXAPI stored in DelayUtils dispatch them to onReq or
 * onResp. A granted authorization becomes two chained OkHttpUtils GETs whose callbacks run on the
 * main thread. The activity calls finish in onResp straight after starting the first request, so
 * both requests and their toasts complete after that.
 */
package cn.dalrino.biyoudideshijie.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import cn.dalrino.biyoudideshijie.feature.login.data.LoginRequest
import cn.dalrino.biyoudideshijie.utils.Constant
import cn.dalrino.biyoudideshijie.utils.DelayUtils
import cn.dalrino.biyoudideshijie.utils.OkHttpUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.json.JSONObject

/**
 * 微信回调页：授权码换取 access_token，再取用户信息，登录成功后发出 WECHAT_LOGIN_SUCCESS
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // Without an answer that the WeChat API takes, there is nothing to do here.
        if (DelayUtils.mWXAPI?.handleIntent(intent, this) != true) {
            // A null mWXAPI also lands here, since the safe call yields null and null is not true.
            finish()
        }
    }

    /** WeChat's API address; a setting may point it elsewhere. */
    private fun apiUrl() = System.getProperty("wx.apiUrl", "https://api.weixin.qq.com")

    private fun getAccessToken(code: String) {
        OkHttpUtils.get(apiUrl() + "/sns/oauth2/access_token?appid=" + Constant.APP_ID +
                "&secret=" + Constant.APP_SECRET + "&code=" + code + "&grant_type=authorization_code",
            object : OkHttpUtils.ResultCallback<String>() {
                override fun onFailure(e: Exception) {
                    Toast.makeText(this@WXEntryActivity, "登录失败", Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(response: String) {
                    val json = JSONObject(response)
                    // Only access_token and openid are taken from the reply, and they are passed
                    // on as they are.
                    getUserInfo(json.optString("access_token"), json.optString("openid"))
                }
            })
    }

    private fun getUserInfo(token: String, openId: String) {
        OkHttpUtils.get(apiUrl() + "/sns/userinfo?access_token=$token&openid=$openId",
            object : OkHttpUtils.ResultCallback<String>() {
                override fun onFailure(e: Exception) {
                    Toast.makeText(this@WXEntryActivity, "登录失败", Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(response: String) {
                    val json = JSONObject(response)
                    val unionId = json.optString("unionid")
                    val nickName = json.optString("nickname")
                    // Without both a unionid and a nickname, nothing is posted.
                    if (!StringUtils.isEmpty(unionId) && !StringUtils.isEmpty(nickName)) {
                        val request = LoginRequest()
                        request.unionid = unionId
                        request.nick = nickName
                        request.provider = "wechat"
                        LiveEventBus.get<Any>("WECHAT_LOGIN_SUCCESS").post(request)
                    }
                }
            })
    }

    override fun onReq(req: BaseReq) {
        // Requests from WeChat are only logged.
        LogUtils.d(req)
    }

    override fun onResp(resp: BaseResp) {
        // Only authorization responses are acted on; any other type just closes the activity.
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast holds because COMMAND_SENDAUTH responses are SendAuth.Resp objects.
                getAccessToken((resp as SendAuth.Resp).code)
            } else {
                // Every non-OK code, whether cancelled or denied, posts CANCEL_LOGIN and shows
                // errStr.
                LiveEventBus.get<Any>("CANCEL_LOGIN").post(true)
                ToastUtils.showShort(resp.errStr)
            }
        }
        // The callbacks above capture this activity for their toasts, so they still use it after
        // finish.
        finish()
    }
}
