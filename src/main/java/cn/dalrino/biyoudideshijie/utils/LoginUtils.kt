/*
 * Connects the game to the QQ, WeChat, Douyin and TapTap login SDKs, the U8 channel SDK, and
 * Alipay and WeChat payment. It keeps its state in one shared object. `init` must run first, from
 * an Activity that is also a `LifecycleOwner` and `ViewModelStoreOwner`; it sets up the event-bus
 * observers, the SDKs and the order ViewModel. In the U8 login flow, `loginU8` starts U8 login,
 * and U8's `onResult(-1000)` runs `aggregateLogin`. The prefixed id then goes back through
 * `callU8Login`, and `onLoginResult` hands the `UToken` to `u8AuthInfoCallback`. In payment,
 * `startBillingFlow` and `u8Pay` lead to U8's `onResult(-1001)`, then `prePay`, the ViewModel
 * LiveData, `alipay`/`wxPay`, and a JSON `BillingFlowResult` posted on "PAY_STATUS".
 */
package cn.dalrino.biyoudideshijie.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import cn.dalrino.biyoudideshijie.feature.login.data.ChannelInfo
import cn.dalrino.biyoudideshijie.feature.login.data.LoginRequest
import cn.dalrino.biyoudideshijie.feature.unity.data.AuthInfo
import cn.dalrino.biyoudideshijie.feature.unity.data.BillingFlowResult
import cn.dalrino.biyoudideshijie.feature.unity.data.BillingFlowType
import cn.dalrino.biyoudideshijie.feature.unity.data.ChannelExtension
import cn.dalrino.biyoudideshijie.feature.unity.data.ChannelProductInfo
import cn.dalrino.biyoudideshijie.feature.unity.data.CreateAlipay
import cn.dalrino.biyoudideshijie.feature.unity.data.CreateAlipayResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.CreateWxpayResponse
import cn.dalrino.biyoudideshijie.feature.unity.data.PayType
import cn.dalrino.biyoudideshijie.feature.unity.data.PlatformType
import cn.dalrino.biyoudideshijie.feature.unity.data.U8Response
import cn.dalrino.biyoudideshijie.feature.unity.model.UnityMessage
import cn.dalrino.biyoudideshijie.feature.unity.viewmodel.GameApiViewModel
import cn.dalrino.biyoudideshijie.utils.data.ChannelIdEnum
import cn.dalrino.biyoudideshijie.utils.data.PayResult

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.taptap.sdk.core.TapTapLanguage
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.TapTapLogin
import com.taptap.sdk.update.TapTapUpdate
import com.taptap.sdk.update.TapTapUpdateCallback
import com.tencent.connect.UnionInfo
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.u8.sdk.PayParams
import com.u8.sdk.ProductQueryResult
import com.u8.sdk.SDKParams
import com.u8.sdk.U8Order
import com.u8.sdk.U8SDK
import com.u8.sdk.UserExtraData
import com.u8.sdk.platform.U8InitListener
import com.u8.sdk.platform.U8Platform
import com.u8.sdk.plugin.U8SpecialInterface
import com.u8.sdk.verify.URealNameInfo
import com.u8.sdk.verify.UToken

import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

object LoginUtils {
    /**
     * Set to true when U8 `onLoginResult` reports code 4, even if the token is null. Nothing in
     * this object sets it back to false.
     */
    var logined = false
    /**
     * The product being bought. `startBillingFlow` sets it, and the U8 `onResult(-1001)` branch
     * reads it to build the prepay request. A later `startBillingFlow` overwrites it, so the next
     * order id from U8 is paid against the newest product only.
     */
    var channelProductInfo: ChannelProductInfo? = null
    /**
     * Chosen in `startBillingFlow` and passed to `prePay`, which acts only when the value equals
     * `PayType.Alipay` or `PayType.Wxpay`.
     */
    var paymentType = 0

    /**
     * 登录凭证
     */
    var uToken: UToken? = null

    /**
     * QQ登录对象
     */
    private var mTencent: Tencent? = null

    /**
     * 微信登录对象
     */
    private var api: IWXAPI? = null

    /**
     * Platform of the latest `aggregateLogin`. It is copied into every `AuthInfo` built by the
     * asynchronous QQ, WeChat, Douyin and TapTap result paths, so it must be set before those
     * results arrive.
     */
    private var platform = 0
    /**
     * Replaced on every `aggregateLogin`, so a login still in flight reports to whichever callback
     * was registered last. If none is set, results are dropped.
     */
    private var authInfoCallback: AuthInfoCallback? = null
    /**
     * Set by `loginU8`/`oldLoginU8`. It receives the final U8 login data from
     * `sendLoginDataToUnity` or the failure text from `sendLoginFailToUnity`.
     */
    private var u8AuthInfoCallback: U8AuthInfoCallback? = null
    /**
     * Written by the QQ union-id lookup in `getUnionId` and read right afterwards by
     * `getUserInfo`. It is not cleared between logins.
     */
    var unionId = ""
    /**
     * When not empty, U8's `onResult(-1000)` skips third-party login and sends this value to U8 as
     * is. `loginU8` empties it; `oldLoginU8` fills it.
     */
    var oldUnionId = ""
    /**
     * Name from the third-party login made inside the U8 flow. `sendLoginDataToUnity` reports it
     * with the U8 token data.
     */
    var userName = ""

    /**
     * Platform requested through `loginU8`/`oldLoginU8`. It picks the third-party login in
     * `onResult(-1000)` and is the platform reported to Unity.
     */
    var currentPlatForm = PlatformType.Wechat.type

    /**
     * 游戏订单服务接口
     */
    private var viewModel: GameApiViewModel? = null

    /**
     * QQ登录回调
     */
    private val listener: IUiListener = object : IUiListener {
        // The order matters: `initOpenIdAndToken` stores the openid and token on `mTencent` first,
        // because `getUnionId` runs only while that session is valid.
        override fun onComplete(o: Any?) {
            initOpenIdAndToken(o)
            getUnionId()
        }

        // Error, cancel and warning are only logged. `authInfoCallback` gets no call, so the
        // caller hears nothing back.
        override fun onError(p0: UiError?) {
            LogUtils.e("test2 ---> onError:$p0")
        }

        override fun onCancel() {
            LogUtils.e("test2 ---> onCancel:")
        }

        override fun onWarning(p0: Int) {
            LogUtils.e("test2 ---> onWarning:$p0")
        }
    }

    /**
     * Tag used by `alipay`'s worker thread and `mHandler` to recognise the Alipay result message.
     */
    private const val SDK_PAY_FLAG = 99

    /**
     * 初始化SDK
     */
    fun init(context: Context) {
        // The casts here and below throw `ClassCastException` unless `context` is an Activity that
        // also implements `LifecycleOwner` and `ViewModelStoreOwner`. The observers live as long
        // as that lifecycle. WeChat login results arrive only through this event, not from
        // `wechatLogin` itself.
        LiveEventBus.get("WECHAT_LOGIN_SUCCESS", LoginRequest::class.java)
            .observe(context as LifecycleOwner) { event: LoginRequest ->
                //微信登录
                LogUtils.e("test2 ---> $event")
                // Uses `platform` from the last `aggregateLogin`. If no callback is registered,
                // the event is logged and dropped.
                authInfoCallback?.let {
                    val authInfo = AuthInfo()
                    authInfo.platform = platform
                    authInfo.unionid = event.unionid
                    authInfo.username = event.nick
                    it.authInfoReturn(authInfo)
                }
            }
        // Douyin login results arrive only through this event; `douyinLogin` returns nothing
        // itself.
        LiveEventBus.get("DOUYIN_LOGIN_SUCCESS", LoginRequest::class.java)
            .observe(context) { event: LoginRequest ->
                //抖音登录
                LogUtils.e("test2 ---> $event")
                authInfoCallback?.let {
                    val authInfo = AuthInfo()
                    authInfo.platform = platform
                    authInfo.unionid = event.unionid
                    authInfo.username = event.nick
                    it.authInfoReturn(authInfo)
                }
            }
        // A cancelled login is only logged. No callback is notified.
        LiveEventBus.get("CANCEL_LOGIN", Boolean::class.java)
            .observe(context) { event: Boolean ->
                LogUtils.e("test2 ---> $event")
            }
        // The QQ, WeChat and TapTap SDKs are set up before U8 init, and the ViewModel last. Code
        // reached from U8 callbacks (`prePay`, `wxPay`) uses `viewModel` and `api`.
        reg2QQAndWechat(context)
        regTapTap(context)
        initU8SDK(context)
        initViewModel(context as ViewModelStoreOwner, context, context as Activity)
    }

    /**
     * 初始化ViewModel
     */
    @JvmStatic
    fun initViewModel(
        owner: ViewModelStoreOwner,
        lifeOwner: LifecycleOwner,
        activity: Activity
    ) {
        // The ViewModel is scoped to `owner`, and the observers follow `lifeOwner`. `activity` is
        // held by the observers to launch the payment apps.
        viewModel = ViewModelProvider(owner).get(
            GameApiViewModel::class.java
        )
        // Successful Alipay prepay: `payParam` is the order string handed to `alipay`.
        viewModel?.createAlipayResponseData?.observe(lifeOwner)
        { response: CreateAlipayResponse ->
            //阿里支付
            alipay(activity, response.payParam)
        }
        // A failed prepay is reported as `RechargeFail` on "PAY_STATUS". The same JSON shape is
        // used for every payment outcome, so listeners parse one format.
        viewModel?.createAlipayFail?.observe(lifeOwner, { error: Any? ->
            val result = BillingFlowResult(BillingFlowType.RechargeFail.type,"", getChannelName())
            LiveEventBus.get<Any>("PAY_STATUS").post(GsonUtils.toJson(result))
        })
        // Successful WeChat prepay: the response fields are copied into a `PayReq` by `wxPay`.
        viewModel?.createWxpayResponseData?.observe(lifeOwner) { response: CreateWxpayResponse ->
            //微信支付
            wxPay(activity, response)
        }
        // Failure is handled the same way as the Alipay failure above.
        viewModel?.createWxpayFail?.observe(lifeOwner, { error: Any? ->
            val result = BillingFlowResult(BillingFlowType.RechargeFail.type,"",getChannelName())
            LiveEventBus.get<Any>("PAY_STATUS").post(GsonUtils.toJson(result))
        })
    }

    /**
     * 注册QQ和微信
     */
    private fun reg2QQAndWechat(context: Context) {
        /* 初始化QQ登录sdk*/
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context)
        /* 通过WXAPIFactory工厂，获取IWXAPI的实例*/
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
        /* 将应用的appId注册到微信*/api?.registerApp("YOUR_WX_APP_ID")
    }

    /**
     * 注册TapTap
     */
    private fun regTapTap(context: Context) {
        // The SDK is fixed to Simplified Chinese.
        val language = TapTapLanguage.ZH_HANS
        // Runs once from `init`. The options are positional, so their order must match the
        // `TapTapSdkOptions` constructor.
        TapTapSdk.init(
            context,
            TapTapSdkOptions(
                "YOUR_TAPTAP_CLIENT_ID",
                "YOUR_TAPTAP_CLIENT_TOKEN",
                0,
                null,
                null,
                false,
                false,
                null,
                null,
                false,
                language
            )
        )
    }

    /**
     * 调用登录功能
     */
    fun aggregateLogin(
        context: Context,
        platform: Int,
        authInfoCallback: AuthInfoCallback
    ) {
        // Both fields are stored before dispatch because every non-guest result comes back later
        // through a listener or event that reads them.
        this.authInfoCallback = authInfoCallback
        this.platform = platform
        // Guest login answers at once, on the calling thread, with a fresh random UUID and an
        // empty username. Each guest login therefore yields a new id.
        if (platform == PlatformType.Guest.type) {
            //游客登录
            val authInfo = AuthInfo()
            authInfo.platform = platform
            authInfo.unionid = UUID.randomUUID().toString()
            authInfo.username = ""
            authInfoCallback.authInfoReturn(authInfo)
        } else if (platform == PlatformType.QQ.type) {
            //QQ登录
            qqLogin(context)
        } else if (platform == PlatformType.Wechat.type) {
            //微信登录
            wechatLogin()
        } else if (platform == PlatformType.Douyin.type) {
            //抖音登录
            douyinLogin(context)
        } else if (platform == PlatformType.TapTap.type) {
            //TapTap登录
            taptapLogin(context)
        } else {
            // For an unsupported platform the callback is never called.
            LogUtils.e("登录方式不支持")
        }
    }

    private fun qqLogin(context: Context) {
        // If `mTencent` is null the install check is skipped, and the safe call below does
        // nothing.
        if (mTencent != null && !mTencent!!.isQQInstalled(context)) {
            ToastUtils.showShort("你还没有安装QQ客户端")
            return
        }
        // `context` must be an Activity. The result reaches `listener`, also through
        // `setActivityOnResult`.
        mTencent?.login(context as Activity, "all", listener)
    }

    private fun wechatLogin() {
        // Same pattern as QQ. The reply comes back through the "WECHAT_LOGIN_SUCCESS" event
        // observed in `init`.
        if (api != null && !api!!.isWXAppInstalled) {
            ToastUtils.showShort("你还没有安装微信客户端")
            return
        }
        val req = SendAuth.Req()
        // Requests user-info scope with a fixed state string.
        req.scope = "snsapi_userinfo"
        req.state = "diandi_wx_login"
        api?.sendReq(req)
    }

    private fun douyinLogin(context: Context) {
        // `context` must be an Activity. The result is delivered through the
        // "DOUYIN_LOGIN_SUCCESS" event.
        val douYinOpenApi = DouYinOpenApiFactory.create(context as Activity)
        if (douYinOpenApi != null) {
            if (!douYinOpenApi.isAppInstalled) {
                ToastUtils.showShort("你还没有安装抖音客户端")
                return
            }
        }
        val request = Authorization.Request()
        request.scope = "user_info"
        douYinOpenApi.authorize(request)
    }

    private fun taptapLogin(context: Context) {
        // Only the `public_profile` scope is requested. `LinkedHashSet` keeps the insertion order
        // when converted to an array.
        val taptapScopes: MutableSet<String> = LinkedHashSet()
        taptapScopes.add("public_profile")
        TapTapLogin.loginWithScopes(
            context as Activity,
            taptapScopes.toTypedArray(),
            object : TapTapCallback<TapTapAccount> {
                // Only success reaches `taptapReturn`. Cancel and failure are just logged, so no
                // callback fires.
                override fun onSuccess(result: TapTapAccount) {
                    LogUtils.d("taptap登录成功:" + result.unionId)
                    taptapReturn(result)
                }

                override fun onCancel() {
                    LogUtils.d("taptap登录取消:")
                }

                override fun onFail(exception: TapTapException) {
                    LogUtils.d("taptap登录失败:$exception")
                }
            })
    }

    /**
     * QQ登录，回调获取UnionID
     */
    private fun getUnionId() {
        // Needs the session that `initOpenIdAndToken` just stored. With no valid session nothing
        // is requested, and the login chain ends silently.
        if (mTencent != null && mTencent!!.isSessionValid) {
            val iUiListener: IUiListener = object : IUiListener {
                override fun onComplete(response: Any?) {
                    // A null response, or a JSON object without "unionid" (`getString` throws),
                    // stops the chain with no callback.
                    if (response == null) {
                        return
                    }
                    val jsonResponse = response as JSONObject
                    try {
                        val unionid = jsonResponse.getString("unionid")
                        //设置UnionID
                        unionId = unionid
                        // Must follow the assignment above, since `getUserInfo` reads `unionId`.
                        getUserInfo()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: UiError) {
                    LogUtils.json(e)
                }

                override fun onCancel() {}
                override fun onWarning(i: Int) {}
            }
            //创建对象
            val unionInfo = UnionInfo(ApplicationUtils.application, mTencent?.qqToken)
            //调用函数
            unionInfo.getUnionId(iUiListener)
        }
    }

    /**
     * QQ登录，回调获取用户信息
     */
    fun getUserInfo() {
        // Sends the union id, not the openid, together with the QQ nickname to `qqReturnInfo`,
        // tagged with provider "qq_connect". If "nickname" is missing, the exception is printed
        // and no callback fires.
        val qqToken = mTencent?.qqToken
        val info = UserInfo(ApplicationUtils.application, qqToken)
        info.getUserInfo(object : IUiListener {
            override fun onComplete(response: Any) {
                val userInfoFromQQ = response as JSONObject
                try {
                    val nickname = userInfoFromQQ.getString("nickname")
                    val loginRequest = LoginRequest()
                    loginRequest.unionid = unionId
                    loginRequest.nick = nickname
                    loginRequest.provider = "qq_connect"
                    qqReturnInfo(loginRequest)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(uiError: UiError) {
                LogUtils.e("QQ登录 onError$uiError")
            }

            override fun onCancel() {
                LogUtils.e("QQ登录 onCancel")
            }

            override fun onWarning(i: Int) {
                LogUtils.e("QQ登录 onWarning $i")
            }
        })
    }

    /**
     * All three keys are read before anything is stored. If any key is missing, `mTencent` keeps
     * its previous openid and token.
     */
    private fun initOpenIdAndToken(o: Any?) {
        val jsonObject = o as JSONObject
        try {
            val openid = jsonObject.getString("openid")
            val accessToken = jsonObject.getString("access_token")
            val expires = jsonObject.getString("expires_in")
            if (mTencent != null) {
                mTencent!!.openId = openid
            }
            if (mTencent != null) {
                mTencent!!.setAccessToken(accessToken, expires)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * True only for the Official, TapTap and HaoYouKuaiBao channel ids. It decides whether U8
     * login data is sent right away and whether the product's own `paymentType` is honoured.
     */
    fun isOfficialChannel(channelId: Int): Boolean {
        return channelId == ChannelIdEnum.Official.channelId ||
                channelId == ChannelIdEnum.TapTap.channelId ||
                channelId == ChannelIdEnum.HaoYouKuaiBao.channelId
    }

    /**
     * Returns 1 or 0 rather than a Boolean. It covers only Official and TapTap, so HaoYouKuaiBao
     * is official for `isOfficialChannel` but gives 0 here.
     */
    fun isShowTapTapLogin(channelId: Int): Int {
        return if (channelId == ChannelIdEnum.Official.channelId || channelId == ChannelIdEnum.TapTap.channelId) {
            1
        } else {
            0
        }
    }

    /**
     * 回调QQ登录数据给Unity
     */
    fun qqReturnInfo(loginRequest: LoginRequest) {
        // Uses `platform` from the last `aggregateLogin`. Without a registered callback the data
        // is only logged.
        LogUtils.e("test2 --->$loginRequest")
        authInfoCallback?.let {
            val authInfo = AuthInfo()
            authInfo.platform = platform
            authInfo.unionid = loginRequest.unionid
            authInfo.username = loginRequest.nick
            it.authInfoReturn(authInfo)
        }
    }

    /**
     * 回调TapTap登录数据给Unity
     */
    fun taptapReturn(result: TapTapAccount) {
        authInfoCallback?.let {
            val authInfo = AuthInfo()
            authInfo.platform = platform
            authInfo.unionid = result.unionId
            // A null TapTap name becomes an empty string, so `username` is never null here.
            authInfo.username = result.name ?: ""
            it.authInfoReturn(authInfo)
        }
    }

    /**
     * 将第三方登录得到的uid传给u8sdk
     */
    fun callU8Login(openId: String, context: Context) {
        // Sends the third-party id to U8 through the special-function hook. `context` must be an
        // Activity. U8 answers later through `onLoginResult`.
        val params = SDKParams()
        params.put("uid", openId)
        U8SpecialInterface.getInstance().callSpecailFunc(context as Activity, "bud_login_result", params)
    }

    /**
     * Clears `oldUnionId` so that U8's `onResult(-1000)` runs a fresh third-party login for
     * `platform`. The U8 login call is posted to the UI thread.
     */
    fun loginU8(context: Context, platform: Int, u8AuthInfoCallback: U8AuthInfoCallback) {
        currentPlatForm = platform
        this.u8AuthInfoCallback = u8AuthInfoCallback
        oldUnionId = ""
        ThreadUtils.runOnUiThread { U8Platform.getInstance().login(context as Activity?) }
    }

    /**
     * The stored `unionId` is later passed to `callU8Login` as is, without the `getOpenId` prefix,
     * so the caller must supply the id in the form U8 expects.
     */
    fun oldLoginU8(
        context: Context,
        platform: Int,
        unionId: String,
        u8AuthInfoCallback: U8AuthInfoCallback
    ) {
        currentPlatForm = platform
        this.u8AuthInfoCallback = u8AuthInfoCallback
        oldUnionId = unionId
        ThreadUtils.runOnUiThread { U8Platform.getInstance().login(context as Activity?) }
    }

    /**
     * 登出u8sdk
     */
    fun logout() {
        // Logout events come back through the listener's `onLogout`, which posts "FORCE_LOGOUT".
        U8Platform.getInstance().logout()
    }


    /**
     * `reqparams` is JSON for `ChannelProductInfo`. An empty string or a null parse result returns
     * without posting any "PAY_STATUS", so the caller gets no outcome.
     */
    fun startBillingFlow(activity: Activity, reqparams: String) {
        if (reqparams.isEmpty()) {
            return
        }
        val channelProductInfo = GsonUtils.fromJson(
            reqparams,
            ChannelProductInfo::class.java
        )
        if(channelProductInfo == null){
            return
        }
        // When `extension` holds JSON, its `budOrderId` replaces `cpOrderId`, so both U8 and the
        // later prepay request carry that id.
        if (!channelProductInfo.extension.isNullOrEmpty()){
            val channelExtension = GsonUtils.fromJson(channelProductInfo.extension, ChannelExtension::class.java)
            channelProductInfo.cpOrderId = channelExtension.budOrderId
        }
        // Both branches call `u8Pay` the same way; they differ only in the `paymentType` that
        // `prePay` reads later. For example, on the TapTap channel with `paymentType` 0, the value
        // becomes `PayType.Default.type`.
        val currChannel = U8SDK.getInstance().currChannel
        LoginUtils.channelProductInfo = channelProductInfo
        if (isOfficialChannel(currChannel) && channelProductInfo.paymentType != 0) {
            //u8sdk支付
            paymentType = channelProductInfo.paymentType
            u8Pay(activity, channelProductInfo)
        } else {
            //bud渠道支付
            paymentType = PayType.Default.type
            u8Pay(activity, channelProductInfo)
        }
    }

    /**
     * 初始化U8SDK
     */
    private fun initU8SDK(context: Context) {
        // Every U8 event (init, login, pay, real-name, custom results) arrives at this one
        // listener. It captures the `context` given to `init`, so all later Activity casts use
        // that Activity.
        val u8InitListener: U8InitListener = object : U8InitListener {
            override fun onInitResult(code: Int, msg: String) {
                Log.d("U8SDK", "init result.code:" + code + ";msg:" + msg)
                Log.d(
                    "U8SDK",
                    "curr start from game center:" + U8SpecialInterface.getInstance()
                        .isFromGameCenter(context as Activity)
                )
                // Init success and failure are only logged.
                when (code) {
                    1 -> {
                        //初始化成功
                        LogUtils.d("test2 ---> u8sdk初始化成功")
                    }
                    2 -> {
                        LogUtils.d("test2 ---> u8sdk初始化失败")
                    }
                }
            }

            override fun onLoginResult(code: Int, data: UToken?) {
                when (code) {
                    // `logined` is set before the null check, so it is true even when no token
                    // arrived.
                    4 -> {
                        //登录成功
                        logined = true
                        if (data == null) {
                            return
                        }
                        LogUtils.d("test2 ---> 登录成功" + data.userID)
                        uToken = data
                        val currChannel = U8SDK.getInstance().currChannel
                        // On non-official channels the login data goes to Unity at once. On
                        // official channels it is sent only from `onRealnameResult`, once the
                        // player is real-name verified.
                        if (!isOfficialChannel(currChannel)) {
                            //渠道登录
                            sendLoginDataToUnity()
                        }
                        //创建角色
                        createRole(data.isNewAccount)
                    }
                    // Failure shows a toast and passes the same text to
                    // `u8AuthInfoCallback.authInfoFailed`.
                    5 -> {
                        LogUtils.e("login failed from sdk.code: ${code}data: " + GsonUtils.toJson(data))
                        ToastUtils.showShort("登录失败, 错误码为$code")
                        sendLoginFailToUnity("登录失败, 错误码为$code")
                    }
                }
            }

            // Both a U8 logout and `onSwitchAccount` post "FORCE_LOGOUT" with `true`.
            override fun onLogout() {
                //登出游戏系统和sdk系统
                LiveEventBus.get<Any>("FORCE_LOGOUT").post(true)
            }

            override fun onDestroy() {
                Log.d("U8SDK", "game onDestroy callback called.")
            }

            override fun onResult(code: Int, data: String?) {
                Log.d("U8SDK", "onResult code: " + code + ", data:" + data)
                LogUtils.e("test2 --> U8SDK:onResult code: " + code + ", data:" + data)
                // This first `when` only logs, or forwards codes 28 and 50 on the event bus. The
                // second `when` acts on -1000 and -1001. The two sets of codes do not overlap, so
                // at most one branch of each runs.
                when (code) {
                    28 -> {
                        Log.d("U8SDK", "u8 real name fail:$data")
                        LiveEventBus.get<Any>("REAL_NAME_REG_FAILED").post(data)
                    }
                    50 -> {
                        LogUtils.d("test --> 触发华为补单逻辑逻辑成功")
                        LiveEventBus.get<Any>("CHECK_ORDER_SUCCESS").post(true)
                    }
                    62 -> {
                        Log.d("U8SDK", "u8 init success:$data")
                    }
                    63 -> Log.d("U8SDK", "u8 init failed")
                    64 -> Log.d(
                        "U8SDK",
                        "fetch my roles success:$data"
                    )
                    65 -> Log.d(
                        "U8SDK",
                        "fetch my roles failed:$data"
                    )
                    66 -> Log.d(
                        "U8SDK",
                        "fetch messages success:$data"
                    )
                    67 -> Log.d(
                        "U8SDK",
                        "fetch messages failed:$data"
                    )
                    68 -> Log.d(
                        "U8SDK",
                        "fetch servers success:$data"
                    )
                    69 -> Log.d(
                        "U8SDK",
                        "fetch servers failed:$data"
                    )
                    else -> {}
                }
                // The `return` statements inside this block leave `onResult` entirely, which is
                // harmless because this is its last statement.
                when (code) {
                    -1001 -> {
                        //data 数据为空
                        if (data.isNullOrEmpty()) {
                            LogUtils.e("test2---> u8返回数据为空")
                            return
                        }
                        //根据u8返回的订单号创建支付
                        val u8Response = GsonUtils.fromJson(data, U8Response::class.java)
                        if (u8Response == null) {
                            return
                        }
                        channelProductInfo?.let {
                            prePay(
                                context as Activity,
                                it.productId,
                                paymentType,
                                u8Response.orderId,
                                it.cpOrderId
                            )
                        }
                    }
                    -1000 -> {
                        //有旧账号时直接通知u8，否则先发起第三方登录
                        if (oldUnionId.isNotEmpty()) {
                            callU8Login(oldUnionId, context)
                        } else {
                            aggregateLogin(context, currentPlatForm, object : AuthInfoCallback {
                                override fun authInfoReturn(authInfo: AuthInfo) {
                                    userName = authInfo.username
                                    val openId = getOpenId(authInfo.platform, authInfo.unionid)
                                    callU8Login(openId, context)
                                }

                                // Nothing in this object calls `authInfoFailed` on an
                                // `AuthInfoCallback`, so a failed third-party login never reaches
                                // U8 from here.
                                override fun authInfoFailed(message: String) {
                                }
                            })
                        }
                    }
                }
            }

            fun onSDKLoginSuccess() {
            }

            // Code 10 posts `UserPaySuccess`; codes 11, 33 and 34 post `RechargeFail`. Any other
            // code posts nothing, so a listener may never get an outcome.
            override fun onPayResult(code: Int, orderID: String?) {
                Log.d("U8SDK", "pay result. code:" + code + ";orderID:" + orderID)
                when (code) {
                    10 -> { //支付成功
                        val result =
                            BillingFlowResult(
                                BillingFlowType.UserPaySuccess.type,
                                "",
                                getChannelName()
                            )
                        LiveEventBus.get<Any>("PAY_STATUS").post(GsonUtils.toJson(result))
                    }
                    11 -> {
                        val result = BillingFlowResult(
                            BillingFlowType.RechargeFail.type,
                            "",
                            getChannelName()
                        )
                        LiveEventBus.get<Any>("PAY_STATUS").post(GsonUtils.toJson(result))
                    }
                    33 -> {
                        val result = BillingFlowResult(
                            BillingFlowType.RechargeFail.type,
                            "",
                            getChannelName()
                        )
                        LiveEventBus.get<Any>("PAY_STATUS").post(GsonUtils.toJson(result))
                    }
                    34 -> {
                        val result =
                            BillingFlowResult(
                                BillingFlowType.RechargeFail.type,
                                "",
                                getChannelName()
                            )
                        LiveEventBus.get<Any>("PAY_STATUS").post(GsonUtils.toJson(result))
                    }
                }
            }

            // Product query results are only counted in the log and are not used.
            override fun onProductQueryResult(result: List<ProductQueryResult>) {
                Log.d("U8SDK", "product query result:" + result.size)
                LogUtils.d("商品查询成功")
            }

            override fun onRealnameResult(realNameInfo: URealNameInfo) {
                Log.d(
                    "U8SDK",
                    "realname result. isRealName:" + realNameInfo.isRealname + ";age:" + realNameInfo.age
                )
                // A real-named player's login data is sent on the main thread. An unverified
                // player gets the real-name UI only when `isTypeQuery` is true; otherwise nothing
                // is sent and nothing is shown.
                if (realNameInfo.isRealname) {
                    //已经完成实名，可以继续
                    U8SDK.getInstance().runOnMainThread {
                        LogUtils.d("test2----> 玩家已完成实名，年龄：" + realNameInfo.age)
                        sendLoginDataToUnity()
                    }
                } else {
                    //未完成实名，需要弹出实名框，让用户进行实名
                    LogUtils.d("test2 ---> 玩家未完成实名")
                    if (realNameInfo.isTypeQuery) {
                        showRealNameUI()
                    }
                }
            }

            // Single-pay results are only logged; no "PAY_STATUS" is posted.
            override fun onSinglePayResult(code: Int, order: U8Order) {
                Log.d("U8SDK", "single pay callback. code:$code")
                when (code) {
                    10 -> { //支付成功
                        LogUtils.e("test2--->商品发货成功")
                    }
                    11 -> {
                        LogUtils.e("test2--->充值失败")
                    }
                }
            }

            override fun onSwitchAccount(data: UToken) {
                LiveEventBus.get<Any>("FORCE_LOGOUT").post(true)
            }
        }
        // `context` must be an Activity. All the callbacks above depend on this registration.
        U8Platform.getInstance().init(context as Activity, u8InitListener)
    }

    /**
     * 上报角色信息
     */
    fun createRole(isNew: Boolean) {
        // Data type 2 is used for new accounts and 3 otherwise. The role fields are fixed values.
        // Both times are the current epoch time in seconds: integer division drops the
        // milliseconds, so 5500 ms becomes 5.
        val data = UserExtraData()
        data.dataType = if (isNew) 2 else 3 //数据类型
        data.moneyNum = 1 //玩家拥有的游戏内的货币
        data.roleCreateTime = System.currentTimeMillis() / 1000 //角色创建时间(单位秒)
        data.roleID = "1" //角色id
        data.roleName = "bud" //角色名称
        data.roleLevel = "10" //角色等级
        data.roleLevelUpTime = System.currentTimeMillis() / 1000 //角色等级提升时间(单位秒)
        data.serverID = 1 //服务器id
        data.serverName = "bud" //服务器名称
        data.power = "1000" //角色战力
        data.vip = "1" //vip等级
        data.setCustomData("bud")
        data.setExtra("channel_extra_data")
        U8Platform.getInstance().submitExtraData(data)
    }

    /**
     * 将登录数据回传给Unity
     */
    fun sendLoginDataToUnity() {
        // Does nothing without a stored `uToken`. `unionid` is U8's `sdkUserID`, not the
        // third-party id, and the app id, user id and channel id are sent as strings.
        uToken?.let {
            val authInfo = AuthInfo()
            authInfo.platform = currentPlatForm
            authInfo.username = userName
            authInfo.unionid = it.sdkUserID
            val channelInfo = ChannelInfo()
            channelInfo.appID = U8SDK.getInstance().appID.toString()
            channelInfo.timestamp = it.timestamp
            channelInfo.uid = it.userID.toString()
            channelInfo.token = it.token
            channelInfo.newAccount = it.isNewAccount
            channelInfo.sdkUsername = it.sdkUsername
            channelInfo.channelId = U8SDK.getInstance().currChannel.toString()
            authInfo.channelInfo = channelInfo
            u8AuthInfoCallback?.let { u8AuthInfoCallback ->
                u8AuthInfoCallback.authInfoReturn(authInfo)
            }
        }
    }

    /**
     * The message is dropped if `loginU8`/`oldLoginU8` never registered a callback.
     */
    fun sendLoginFailToUnity(failMessage: String) {
        u8AuthInfoCallback?.let {
            it.authInfoFailed(failMessage)
        }
    }

    /**
     * 显示实名布局
     */
    fun showRealNameUI() {
        // If `realNameRegister` returns false, this only logs; no real-name screen is shown from
        // here.
        if (!U8Platform.getInstance().realNameRegister()) {
            LogUtils.d("test2 --> 渠道未提供实名认证界面接口，请调用游戏自己的实名认证界面")
            //需要游戏实现一个自己的实名界面
        }
    }


    /**
     * 使用TapTap的OpenSDK进行版本号更新功能
     */
    fun callTapTapUpdate(activity: Activity) {
        // Only cancel is handled, and it does nothing.
        TapTapUpdate.updateGame(activity, object : TapTapUpdateCallback {
            override fun onCancel() {
            }
        })
    }

    /**
     * 唤起支付宝支付
     */
    fun alipay(activity: Activity, order: String) {
        // "PAY_COVER" is posted before the payment starts. `payV2` blocks until the user finishes,
        // so it runs on a new thread, and its result map is passed to `mHandler` to be handled on
        // that handler's thread.
        LiveEventBus.get<Any>("PAY_COVER").post(true)
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result: Map<String, String> = alipay.payV2(order, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * 唤起微信支付
     */
    fun wxPay(activity: Activity, createWxpayResponse: CreateWxpayResponse) {
        LiveEventBus.get<Any>("PAY_COVER").post(true)
        // The prepay response fields are copied one to one into the WeChat request. The payment
        // outcome is not handled in this method, and nothing is posted on "PAY_STATUS" here.
        val req = PayReq()
        req.appId = createWxpayResponse.appid
        req.partnerId = createWxpayResponse.partnerid
        req.prepayId = createWxpayResponse.prepayid
        req.packageValue = createWxpayResponse.packageName
        req.nonceStr = createWxpayResponse.noncestr
        req.timeStamp = createWxpayResponse.timestamp
        req.sign = createWxpayResponse.sign
        api?.sendReq(req)
    }

    /**
     * The no-argument `Handler` binds to the Looper of the thread that first initialises this
     * object, so that first access must happen on a thread with a Looper (normally the main
     * thread).
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // Only `resultStatus` "9000" counts as success. Every other status, including
                    // a user cancel, is reported as `RechargeFail`.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        val result =
                            BillingFlowResult(
                                BillingFlowType.UserPaySuccess.type,
                                "",
                                getChannelName()
                            )
                        LiveEventBus.get<Any>("PAY_STATUS").post(GsonUtils.toJson(result))
                    } else {
                        val result = BillingFlowResult(
                            BillingFlowType.RechargeFail.type,
                            "",
                            getChannelName()
                        )
                        LiveEventBus.get<Any>("PAY_STATUS").post(GsonUtils.toJson(result))
                    }
                }
            }
        }
    }

    /**
     * `payType` chooses the route: Alipay and WeChat both send a `CreateAlipay` request to the
     * ViewModel, whose LiveData then starts the payment. Any other type does nothing and posts no
     * outcome.
     */
    fun prePay(
        activity: Activity,
        productId: String,
        payType: Int,
        u8OrderId: String,
        budOrderId: String
    ) {
        if (payType == PayType.Alipay.type) {
            val createAlipay = CreateAlipay(productId, u8OrderId, budOrderId)
            viewModel?.createAlipay(createAlipay)
        } else if (payType == PayType.Wxpay.type) {
            // A missing WeChat client fails the payment at once on "PAY_STATUS" instead of
            // requesting a prepay.
            if (api != null && !api!!.isWXAppInstalled) {
                ToastUtils.showShort("你还没有安装微信客户端")
                val result = BillingFlowResult(BillingFlowType.RechargeFail.type,"", getChannelName())
                LiveEventBus.get<Any>("PAY_STATUS").post(GsonUtils.toJson(result))
                return
            }
            val createAlipay = CreateAlipay(productId, u8OrderId, budOrderId)
            viewModel?.createWxPay(createAlipay)
        }
    }

    /**
     * A null product does nothing. The U8 result comes back as `onResult(-1001)`, which carries
     * the order id and leads to `prePay`, and also as `onPayResult`.
     */
    fun u8Pay(activity: Activity, channelProductInfo: ChannelProductInfo?) {
        channelProductInfo?.let {
            val params = PayParams()
            params.cpOrderId = it.cpOrderId
            // The role id comes from MMKVUtils.getUid(). The other role and server fields are fixed.
            params.roleId = MMKVUtils.getUid() //传入角色id
            params.roleName = "BUD" //传入角色名称
            params.serverId = "0" //传入服务器id
            params.serverName = "BUD" //传入服务器名称
            params.extension = it.extension
            params.coinNum = it.coinNum
            val price = it.price
            // A price with a dot is passed as the string `primaryPrice`; otherwise it is parsed as
            // an integer `price`. For example, "6.00" becomes `primaryPrice` "6.00" and "600"
            // becomes `price` 600. A non-numeric value without a dot makes `toInt` throw
            // `NumberFormatException`.
            if (!price.isNullOrEmpty()) {
                if (price.contains(".")) {
                    params.primaryPrice = price
                } else {
                    params.price = price.toInt()
                }
            }
            params.productId = it.productId
            params.productName = it.productName
            params.productDesc = it.productDesc
            U8Platform.getInstance().pay(activity, params)
        }
    }


    fun testPay(activity: Activity) {
    }

    /**
     * 获取渠道包名称
     */
    fun getChannelName(): String {
        // Mixes `ChannelIdEnum` ids with literal ids 3, 4, 5, 6 and 10. Any other id gives "未知渠道".
        // The name is the third field of every `BillingFlowResult` posted here.
        return when (U8SDK.getInstance().currChannel) {
            ChannelIdEnum.Official.channelId ->
                "官服"
            3 ->
                "VIVO"
            4 ->
                "OPPO"
            5 ->
                "荣耀"
            6 ->
                "华为"
            ChannelIdEnum.Tencent.channelId ->
                "应用宝"
            ChannelIdEnum.Bilibili.channelId ->
                "B站"
            ChannelIdEnum.SiSanJiuJiu.channelId ->
                "4399"
            10 ->
                "小米"
            ChannelIdEnum.Douyin.channelId ->
                "抖音"
            ChannelIdEnum.KuaiShou.channelId ->
                "快手"
            ChannelIdEnum.ChongChong.channelId ->
                "虫虫游戏"
            ChannelIdEnum.TapTap.channelId ->
                "taptap"
            ChannelIdEnum.HaoYouKuaiBao.channelId ->
                "好游快爆"
            else ->
                "未知渠道"
        }
    }

    /**
     * 获取渠道包对应的activity
     */
    fun getChannelActivity(): String {
        // Always returns the same class name, whatever the channel.
        return "cn.dalrino.biyoudideshijie.feature.notification.view.MfrMessageActivity"
    }

    /**
     * 获取OpenId接口
     */
    fun getOpenId(platform: Int, openId: String): String {
        // Prefixes the id by platform: "qq_", "wx_", "dy_" or "tt_". Guest ids and unknown
        // platforms are returned unchanged, so `getOpenId(QQ, "abc")` gives "qq_abc".
        if (platform == PlatformType.Guest.type)
            return openId
        else if (platform == PlatformType.QQ.type)
            return "qq_$openId"
        else if (platform == PlatformType.Wechat.type)
            return "wx_$openId"
        else if (platform == PlatformType.Douyin.type)
            return "dy_$openId"
        else if (platform == PlatformType.TapTap.type)
            return "tt_$openId"
        return openId
    }

    /**
     * Activity相关回调
     */
    fun setActivityOnResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 11101 is handed to Tencent, together with the shared `listener`, so
        // the QQ login result reaches it. Every result, including 11101, is also forwarded to
        // U8SDK.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener)
        }
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    fun setOnPermissionInfo(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Forwards permission results to U8 unchanged.
        U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * The lifecycle forwarders that follow must each be called from the host Activity's matching
     * callback for U8 to track the Activity.
     */
    fun setOnStart() {
        Log.d("U8SDK", "onStart")
        U8SDK.getInstance().onStart()
    }

    fun setOnResume() {
        Log.d("U8SDK", "onResume")
        U8SDK.getInstance().onResume()
    }

    fun setOnPause() {
        Log.d("U8SDK", "onPause")
        U8SDK.getInstance().onPause()
    }

    fun setOnStop() {
        Log.d("U8SDK", "onStop")
        U8SDK.getInstance().onStop()
    }

    fun setOnDestroy() {
        Log.d("U8SDK", "onDestroy")
        U8SDK.getInstance().onDestroy()
    }

    fun setOnRestart() {
        Log.d("U8SDK", "onReStart")
        U8SDK.getInstance().onRestart()
    }

    fun setOnNewIntent(newIntent: Intent?) {
        Log.d("U8SDK", "onNewIntent")
        U8SDK.getInstance().onNewIntent(newIntent)
    }

    /**
     * TEST方法
     */
    fun testLogin(context: Context, platform: Int) {
        // Debug helper: builds the Unity message for the login result but only logs it; nothing is
        // sent.
        aggregateLogin(context, platform, object : AuthInfoCallback {
            override fun authInfoReturn(authInfo: AuthInfo) {
                val message = UnityMessage()
                message.funcName = "getSignInAuth"
                message.data = GsonUtils.toJson(authInfo)
                LogUtils.e("test2 ---> " + GsonUtils.toJson(message))
            }

            override fun authInfoFailed(message: String) {

            }
        })
    }

    /**
     * AuthInfo回调接口
     */
    interface AuthInfoCallback {
        /**
         * Implemented by callers of `aggregateLogin`; within this object only `authInfoReturn` is
         * ever called.
         */
        fun authInfoReturn(authInfo: AuthInfo)
        fun authInfoFailed(message: String)
    }

    /**
     * U8SDK登录回调接口
     */
    interface U8AuthInfoCallback {
        /**
         * Implemented by callers of `loginU8`/`oldLoginU8`; success comes from
         * `sendLoginDataToUnity` and failure from U8 login code 5.
         */
        fun authInfoReturn(authInfo: AuthInfo)
        fun authInfoFailed(message: String)
    }
}
