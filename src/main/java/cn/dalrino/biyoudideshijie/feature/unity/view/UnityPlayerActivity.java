/*
 * Hosts the Unity game view and acts as its native bridge: public handlers take a JSON string from
 * the game, act through the login, payment, storage, album, web view and event-reporting helpers,
 * and reply by filling a UnityMessage (function name, data, success flag), serializing it with
 * Gson and passing it to the inherited UnitySendMessage. An overlay text box stands in for the
 * game's keyboard. showKeyboard configures it from a UgcShowKeyBoardBean, the watcher keeps the
 * confirm button in step with the text, and the button or an IME action submits the text,
 * optionally through TextCheckManager, before sendTextToGame hands it back under the showKeyboard
 * function name. onCreate must run before any handler, because it sets the static mInstance, binds
 * the views and subscribes to the LiveEventBus keys whose events are forwarded to the game.
 * Lifecycle callbacks are relayed to LoginUtils before or after the framework call.
 */
package cn.dalrino.biyoudideshijie.feature.unity.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import cn.dalrino.biyoudideshijie.R;
import cn.dalrino.biyoudideshijie.base.customview.DoubleCLickUtils;
import cn.dalrino.biyoudideshijie.feature.photoselect.view.SelectPhotoCropLandActivity;
import cn.dalrino.biyoudideshijie.feature.unity.data.AuthInfo;
import cn.dalrino.biyoudideshijie.feature.unity.data.BaseGameInfo;
import cn.dalrino.biyoudideshijie.feature.unity.data.DeviceInfo;
import cn.dalrino.biyoudideshijie.feature.unity.data.GetChannelIdResponse;
import cn.dalrino.biyoudideshijie.feature.unity.data.GetFreeSpaceResponse;
import cn.dalrino.biyoudideshijie.feature.unity.data.GetMediaParams;
import cn.dalrino.biyoudideshijie.feature.unity.data.GetMediaResponse;
import cn.dalrino.biyoudideshijie.feature.unity.data.GetSignInAuth;
import cn.dalrino.biyoudideshijie.feature.unity.data.ImageReviewResponse;
import cn.dalrino.biyoudideshijie.feature.unity.data.LoginInfo;
import cn.dalrino.biyoudideshijie.feature.unity.data.OldSignAuth;
import cn.dalrino.biyoudideshijie.feature.unity.data.OpenWebViewParams;
import cn.dalrino.biyoudideshijie.feature.unity.data.SaveMediaToLocalData;
import cn.dalrino.biyoudideshijie.feature.unity.data.UgcShowKeyBoardBean;
import cn.dalrino.biyoudideshijie.feature.unity.data.UnityAlbumType;
import cn.dalrino.biyoudideshijie.feature.unity.model.UnityMessage;
import cn.dalrino.biyoudideshijie.feature.webview.view.WebViewLandActivity;
import cn.dalrino.biyoudideshijie.utils.AnimationUtils;
import cn.dalrino.biyoudideshijie.utils.BitmapDownloadUtils;
import cn.dalrino.biyoudideshijie.utils.BudGameToastUtilKt;
import cn.dalrino.biyoudideshijie.utils.DelayUtils;
import cn.dalrino.biyoudideshijie.utils.DiskUtils;
import cn.dalrino.biyoudideshijie.utils.EmojiExcludeFilter;
import cn.dalrino.biyoudideshijie.utils.LoginUtils;
import cn.dalrino.biyoudideshijie.utils.MMKVUtils;
import cn.dalrino.biyoudideshijie.utils.ShareHelper;
import cn.dalrino.biyoudideshijie.utils.ShareToAlbumCallback;
import cn.dalrino.biyoudideshijie.utils.data.ChannelIdEnum;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.u8.sdk.U8SDK;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8Platform;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * createPlayer, getGameView and UnitySendMessage are not declared here and are inherited through
 * UnityBaseActivity. Most replies target the MobileInterface object's ReceiveMessageFromClient;
 * getDevice is the one that targets MobileAPI.
 */
public class UnityPlayerActivity extends UnityBaseActivity {
    /**
     * Set in onCreate and reset to null in onDestroy, so getInstance returns null outside that
     * window. initBDConvert reads it through getInstance.
     */
    public static UnityPlayerActivity mInstance;
    private FrameLayout fl_game_view;

    /**
     * Overwritten from the bean on each showKeyboard. A value of 1 makes both submit paths send
     * the text at once, and any other value sends non-blank text through TextCheckManager first.
     */
    private int currentInputMode = 1; // 1 单行 2 多行，默认为单行
    private EditText gameCommmentEditText;
    private TextView editComfirmBtn;
    private ImageView loadingImage;
    private ConstraintLayout loadingLayout;
    private ImageView payCover;
    /**
     * Starts as a default bean so the watcher and the confirm button can read limits before the
     * first showKeyboard. showKeyboard replaces it and never leaves it null, because a failed
     * parse is swapped for a new default.
     */
    private UgcShowKeyBoardBean keyBoardBean = new UgcShowKeyBoardBean();
    /**
     * Copied from the bean in showKeyboard and passed unchanged to TextCheckManager.getTextCheck
     * along with the text under review.
     */
    private int source = 0; // 文本输入来源 || 用于文本审核

    /**
     * 编辑文本监听
     */
    private TextWatcher watcher = new TextWatcher() {
        String currentText = "";

        // Records the box's content before every edit. afterTextChanged records it again only when
        // the text is within the length limit.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // s 输入框中原来的内容；start 将要插入/替换文字的位置；count 将要被删除的字符；after 新增字符的长度
            // 也就是说新输入的字符从start位置开始，长度为after
            currentText = s.toString();  // 更新文字记录
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit while the watcher is attached, which is between the end of
            // showKeyboard and the next hideEditText. It first recolors the confirm button
            // according to whether the box is empty.
            if (gameCommmentEditText.getText().length() > 0) {
                editComfirmBtn.setTextColor(Color.parseColor("#3C3C3C"));
            } else {
                editComfirmBtn.setTextColor(Color.parseColor("#9E9E9E"));
            }
            // A bean limit of 0 means no limit was given, so this check falls back to 200. For
            // example, typing "abc" with maxLength 0 compares 3 against 200 and passes.
            int maxLength = keyBoardBean.getMaxLength();
            if (maxLength == 0) {
                maxLength = 200;
            }
            // codePointCount counts a surrogate-pair emoji as one, so two such emoji count as 2
            // even though length() is 4. Over the limit, the tip is shown only when the bean set a
            // real limit, so the fallback of 200 never produces a toast.
            if (gameCommmentEditText.getText().toString().codePointCount(0, gameCommmentEditText.getText().length()) > maxLength) {
                if (keyBoardBean.getMaxLength() != 0) {
                    BudGameToastUtilKt.toBudGameToast(keyBoardBean.getLengthTips());
                }
            } else {
                currentText = s.toString();
            }
            // Rebinding on each change lets the button switch between its enabled click handler
            // and its disabled look as the box empties or fills.
            gameCommmentEditTextBtnClick(keyBoardBean.getTextSecurity());
        }
    };

    /**
     * 输入框回车
     */
    private class OnEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Every action id listed here, eight in all, follows the same submit flow as the
            // confirm button. Returning true consumes the action, and any other id returns false
            // so the framework handles it.
            switch (actionId) {
                case EditorInfo.IME_ACTION_UNSPECIFIED:
                case EditorInfo.IME_ACTION_NONE:
                case EditorInfo.IME_ACTION_GO:
                case EditorInfo.IME_ACTION_SEARCH:
                case EditorInfo.IME_ACTION_SEND:
                case EditorInfo.IME_ACTION_NEXT:   //下一个
                case EditorInfo.IME_ACTION_DONE:
                case EditorInfo.IME_ACTION_PREVIOUS:
                    // A textSecurity of 0 selects the full flow with the spinner, the mode check
                    // and the optional text review. Any other value sends the box's text straight
                    // away.
                    if (keyBoardBean.getTextSecurity() == 0) {
                        // Shows the spinner in place of the button and detaches the cover's click
                        // handler, so a tap outside the box cannot close it mid-submit. updateUI
                        // undoes every one of these steps.
                        loadingLayout.setVisibility(View.VISIBLE);
                        editComfirmBtn.setVisibility(View.INVISIBLE);
                        loadingLayout.setOnClickListener(null);
                        AnimationUtils.rotateLoading(loadingImage);
                        String text = gameCommmentEditText.getText().toString();
                        findViewById(R.id.coverGame).setOnClickListener(null);

                        // 如果是单行输入模式，直接发送给Unity
                        if (currentInputMode == 1) {
                            // Passing "" makes sendTextToGame fall back to the box's own text.
                            sendTextToGame("");
                            updateUI();
                            return true;
                        }

                        // 多行输入模式需要进行校验
                        if (StringUtils.isEmpty(text.trim())) {
                            // Text made only of spaces, such as "   ", trims to empty and is
                            // rejected here with a toast, without ever being sent for review.
                            BudGameToastUtilKt.toBudGameToast("请输入内容");
                            updateUI();
                            return true;
                        }

                        // 开始文本审核
                        TextCheckManager.getTextCheck(text, source, new TextCheckManager.TextCheckCallback() {
                            // The reviewed text from the callback is what gets sent. If it comes
                            // back empty, sendTextToGame uses the box's text instead. Both
                            // outcomes call updateUI, so the spinner is cleared whether review
                            // passes or fails.
                            @Override
                            public void onSuccess(String authenticatedText) {
                                sendTextToGame(authenticatedText);
                                updateUI();
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                BudGameToastUtilKt.toBudGameToast(errorMsg);
                                updateUI();
                            }
                        });
                    } else {
                        sendTextToGame("");
                        updateUI();
                    }
                    return true;
            }
            return false;
        }
    }

    /**
     * Returns the activity created by the latest onCreate, or null before onCreate and after
     * onDestroy.
     */
    public static UnityPlayerActivity getInstance() {
        return mInstance;
    }

    private void initData() {
    }

    private void initPlayerView() {
        // The StartUnity message goes out only when createPlayer finds the player already made.
        if (createPlayer()) {
            // The StartUnity message carries an empty function name and empty data, and it goes to
            // MobileInterface.
            UnityMessage unityMessage = new UnityMessage();
            unityMessage.setFuncName("");
            unityMessage.setData("");
            UnitySendMessage("MobileInterface", "StartUnity", GsonUtils.toJson(unityMessage));
        }
    }

    private void initView() {
        // Runs first, so the player is set up by createPlayer before getGameView is asked for its
        // view.
        initPlayerView();

        fl_game_view = findViewById(R.id.fl_game_view);
        View gameView = getGameView();
        // A View that already has a parent cannot be added to another ViewGroup; addView throws
        // IllegalStateException. Detaching it first lets the same game view move into this
        // activity's container.
        ViewParent parent = gameView.getParent();
        if (null != parent) {
            ((ViewGroup) parent).removeView(gameView);
        }
        fl_game_view.addView(gameView);


        gameCommmentEditText = findViewById(R.id.gameCommmentEditText);
        editComfirmBtn = findViewById(R.id.editComfirmBtn);
        loadingLayout = findViewById(R.id.loadingLayout);
        loadingImage = findViewById(R.id.loadingImage);
        payCover = findViewById(R.id.payCover);

        // Tapping the dim cover around the text box closes the box. The submit paths detach this
        // handler while busy, and updateUI reattaches it.
        findViewById(R.id.coverGame).setOnClickListener(v -> hideEditText());
    }

    private void initViewModel() {
        // Registers this activity with both managers. onCreate calls this after initView and
        // before GameApiManager.INSTANCE.getAppConfig, and before any text can be submitted for
        // review.
        TextCheckManager.initViewModel(this, this);
        GameApiManager.initViewModel(this, this, this);
    }

    /**
     * 通知游戏键盘已关闭
     */
    private void notifyUnityKeyboard() {
        // Tells the game the keyboard closed by sending hideKeyboard with empty data. Any
        // exception from building or sending the message is swallowed, so hideEditText always
        // finishes.
        try {
            UnityMessage unityMessage = new UnityMessage();
            unityMessage.setFuncName("hideKeyboard");
            unityMessage.setData("");
            UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
        } catch (Exception e) {
        }
    }

    /**
     * 发送文本给游戏
     */
    final void sendTextToGame(String authenticatedText) {
        // Closes the editor first, which also sends hideKeyboard. The box's text is then read
        // before it is cleared. For example, if the box holds "hi" and authenticatedText is "",
        // the game receives "hi".
        hideEditText();
        String content = gameCommmentEditText.getText().toString();
        if (StringUtils.isEmpty(authenticatedText)) {
            authenticatedText = content;
        }
        // This clear happens after hideEditText has removed the watcher, so emptying the box does
        // not run afterTextChanged.
        gameCommmentEditText.setText("");

        // 检查是否是被禁言用户
        if ("__MUTED__BUD__USER__".equals(authenticatedText)) {
            Log.d("TextCheck", "User is muted, not sending any content to game");
            return;
        }

        // The entered text goes back under the same showKeyboard function name the game used to
        // open the box.
        UnityMessage unityMessage = new UnityMessage();
        unityMessage.setFuncName("showKeyboard");
        unityMessage.setData(authenticatedText);
        UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
    }

    /**
     * 更新UI
     */
    final void updateUI() {
        // Reverses the busy state that both submit paths set. It hides the spinner, shows the
        // button, stops the rotation and reattaches the cover's close-on-tap handler.
        loadingLayout.setVisibility(View.GONE);
        editComfirmBtn.setVisibility(View.VISIBLE);
        loadingImage.clearAnimation();
        findViewById(R.id.coverGame).setOnClickListener(v -> hideEditText());
    }

    /**
     * 游戏事件埋点
     */
    public void Test() {
        // Reports fixed sample values through ConvertReportHelper: one register event, one
        // purchase and two custom events. It reads nothing from the game and sends nothing back to
        // it.
        String paymentChannel = "wechat";        //payment_channel 支付渠道
        ConvertReportHelper.onEventRegister(paymentChannel, true);

        String contentType = "gift";            //content_type 购买的内容类型
        String contentName = "flower";        //content_name 商品名称
        String contentId = "008";            //content_id 内容id
        int contentNumber = 1;            //content_number 商品数量
        String currency = "¥";            //currency 货币种类
        int currencyAmount = 1;    //currency_amount 货币金额
        Boolean isSuccess = true;    //is_success 交易是否成功
        ConvertReportHelper.onEventPurchase(contentType, contentName, contentId, contentNumber, paymentChannel, currency, isSuccess, currencyAmount);


        JSONObject object = new JSONObject();    //参数根据具体需求自行定义
        try {
            object.put("test", "test");
        } catch (JSONException e) {
        }

        ConvertReportHelper.onEventV3("custom_event", object);
        JSONObject objectTwo = new JSONObject();    //参数根据具体需求自行定义
        try {
            objectTwo.put("origin_event", "原始事件名称");
        } catch (JSONException e) {
        }

        ConvertReportHelper.onEventV3("game_addiction", objectTwo);
    }

    public void exit() {
        // Reached from the back key through onKeyDown. When the platform calls onGameExit,
        // ConfirmExitDialog is shown. Choosing exit ends the app with AppUtils.exitApp, while
        // onPlayMore does nothing and the game keeps running.
        U8Platform.getInstance().exitSDK(new U8ExitListener() {
            @Override
            public void onGameExit() {
                ConfirmExitDialog.show(new ConfirmExitDialog.ConfirmDialogCallback() {
                    @Override
                    public void onExit() {
                        AppUtils.exitApp();
                    }

                    @Override
                    public void onPlayMore() {
                    }
                });
            }
        });
    }

    /**
     * 获取设备剩余存储空间
     */
    public void getAvailableFreeSpace(String message) {
        // 1.获取设备剩余存储空间  2.返回给Unity
        UnityMessage unityMessage = new UnityMessage();
        // The incoming message is not read. The free byte count from DiskUtils is wrapped in
        // GetFreeSpaceResponse and sent as JSON in the data field.
        unityMessage.setFuncName("getAvailableFreeSpace");
        long freeSpace = DiskUtils.INSTANCE.getAvailableSpaceInBytes();
        unityMessage.setData(GsonUtils.toJson(new GetFreeSpaceResponse(freeSpace)));
        UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
    }

    /**
     * 获取基本信息
     */
    public void getBaseInfo(String message) {
        //组装os、mobile、uuid、version
        DeviceInfo deviceInfo = new DeviceInfo();
        // Platform and mobile are fixed to "android" and environment to "prod". uuid comes from
        // DeviceUtils.getUniqueDeviceId, version is the app's version name, and generation is the
        // device model.
        deviceInfo.setPlatform("android");
        deviceInfo.setEnvironment("prod");
        deviceInfo.setMobile("android");
        deviceInfo.setUuid(DeviceUtils.getUniqueDeviceId());
        deviceInfo.setVersion(AppUtils.getAppVersionName());
        deviceInfo.setGeneration(DeviceUtils.getModel());

        BaseGameInfo baseGameInfo = new BaseGameInfo();
        baseGameInfo.setDeviceInfo(deviceInfo);
        // Apple login is always reported as hidden. The other two flags depend on the current
        // channel id, and channel login shows only when that channel is not the official one.
        baseGameInfo.setShowAppleLogin(false);
        baseGameInfo.setShowTaptapLogin(LoginUtils.INSTANCE.isShowTapTapLogin(U8SDK.getInstance().getCurrChannel()));
        baseGameInfo.setShowChannelLogin(!LoginUtils.INSTANCE.isOfficialChannel(U8SDK.getInstance().getCurrChannel()));

        UnityMessage unityMessage = new UnityMessage();
        unityMessage.setFuncName("getBaseInfo");
        unityMessage.setData(GsonUtils.toJson(baseGameInfo));
        UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
    }

    /**
     * 获取渠道ID
     */
    public void getChannelId(String message) {
        // Also called, with "", from the REAL_NAME_REG_FAILED observer just before
        // realNameRegFailed is sent. The channel id is wrapped in GetChannelIdResponse.
        UnityMessage unityMessage = new UnityMessage();
        unityMessage.setFuncName("getChannelId");
        int currChannel = U8SDK.getInstance().getCurrChannel();
        unityMessage.setData(GsonUtils.toJson(new GetChannelIdResponse(currChannel)));
        UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
    }

    /**
     * 获取设备信息
     */
    public void getDevice(String message) {
        //组装os、mobile、uuid、version
        DeviceInfo deviceInfo = new DeviceInfo();
        // Builds the same device block as getBaseInfo but without generation, and it omits the
        // channel-login flag.
        deviceInfo.setPlatform("android");
        deviceInfo.setEnvironment("prod");
        deviceInfo.setMobile("android");
        deviceInfo.setUuid(DeviceUtils.getUniqueDeviceId());
        deviceInfo.setVersion(AppUtils.getAppVersionName());

        BaseGameInfo baseGameInfo = new BaseGameInfo();
        baseGameInfo.setDeviceInfo(deviceInfo);
        baseGameInfo.setShowAppleLogin(false);
        baseGameInfo.setShowTaptapLogin(LoginUtils.INSTANCE.isShowTapTapLogin(U8SDK.getInstance().getCurrChannel()));

        UnityMessage unityMessage = new UnityMessage();
        unityMessage.setFuncName("getDevice");
        unityMessage.setData(GsonUtils.toJson(baseGameInfo));
        // Unlike the other replies, this one targets the MobileAPI object rather than
        // MobileInterface.
        UnitySendMessage("MobileAPI", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
    }

    /**
     * 获取 Native 端媒体资源
     */
    public void getMediaFromNative(String message) {
        // Only mediaType 0 does anything here, by opening SelectSystemPhotoLandActivity. An empty
        // message, a parse failure or any other type sends no reply. The reply for a picked image
        // comes later from the PHOTOREVIEW_RESPONSE observer in onCreate.
        if (!StringUtils.isEmpty(message)) {
            GetMediaParams mediaParams = GsonUtils.fromJson(message, GetMediaParams.class);
            if (mediaParams != null && mediaParams.getMediaType() == 0) {
                SelectSystemPhotoLandActivity.launch(this);
            }
        }
    }

    /**
     * 获取登录授权
     */
    public void getSignInAuth(String message) {
        // The platform field from the JSON selects the login route. Failure replies with success 0
        // and empty data, and success replies with success 1 and the AuthInfo serialized as JSON.
        // Both reply under getSignInAuth.
        GetSignInAuth getSignInAuth = GsonUtils.fromJson(message, GetSignInAuth.class);
        int platform = getSignInAuth.getPlatform();

        LoginUtils.INSTANCE.loginU8(this, platform, new LoginUtils.U8AuthInfoCallback() {
            @Override
            public void authInfoFailed(String result) {
                UnityMessage unityMessage = new UnityMessage();
                unityMessage.setFuncName("getSignInAuth");
                unityMessage.setData("");
                unityMessage.setSuccess(0);
                UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
            }

            @Override
            public void authInfoReturn(AuthInfo authInfo) {
                UnityMessage unityMessage = new UnityMessage();
                unityMessage.setFuncName("getSignInAuth");
                unityMessage.setData(GsonUtils.toJson(authInfo));
                unityMessage.setSuccess(1);
                UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public void hideEditText() {
        // Hides the cover, the edit panel, the soft keyboard and the navigation bar. Removing the
        // watcher here is why later programmatic edits, such as the clear in sendTextToGame, leave
        // the button untouched; showKeyboard adds the watcher back.
        findViewById(R.id.coverGame).setVisibility(View.GONE);
        findViewById(R.id.editLayout).setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(gameCommmentEditText);
        BarUtils.setNavBarVisibility(this, false);
        gameCommmentEditText.removeTextChangedListener(watcher);

        // Runs on every close, including the ones triggered by a submit and by showKeyboard with
        // type 1.
        notifyUnityKeyboard();
    }

    /**
     * BDConvert 初始化
     */
    public void initBDConvert(String message) {
        // SDK logging is turned on. The static instance is passed both as context and as activity,
        // so this handler only works between onCreate and onDestroy.
        BDConvertConfig bdConvertConfig = new BDConvertConfig();
        //开启SDK日志
        bdConvertConfig.setEnableLog(true);
        BDConvert.INSTANCE.init(UnityPlayerActivity.getInstance(), bdConvertConfig, UnityPlayerActivity.getInstance());
    }

    /**
     * 杀死应用
     */
    public void killApp(String message) {
        // Ignores its message and ends the app immediately.
        AppUtils.exitApp();
    }

    /**
     * 登出
     */
    public void logout(String message) {
        LoginUtils.INSTANCE.logout();
    }

    /**
     * 老版登录授权
     */
    public void oldSignAuth(String message) {
        // Works like getSignInAuth but also passes the unionid from the JSON to the older login
        // route. It replies under oldSignAuth with success 0 or 1.
        OldSignAuth signAuth = GsonUtils.fromJson(message, OldSignAuth.class);
        int platform = signAuth.getPlatform();
        String unionId = signAuth.getUnionid();

        LoginUtils.INSTANCE.oldLoginU8(this, platform, unionId, new LoginUtils.U8AuthInfoCallback() {
            @Override
            public void authInfoFailed(String result) {
                UnityMessage unityMessage = new UnityMessage();
                unityMessage.setFuncName("oldSignAuth");
                unityMessage.setData("");
                unityMessage.setSuccess(0);
                UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
            }

            @Override
            public void authInfoReturn(AuthInfo authInfo) {
                UnityMessage unityMessage = new UnityMessage();
                unityMessage.setFuncName("oldSignAuth");
                unityMessage.setData(GsonUtils.toJson(authInfo));
                unityMessage.setSuccess(1);
                UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that the login helper receives the results of activities it started from
        // this screen.
        LoginUtils.INSTANCE.setActivityOnResult(requestCode, resultCode, data);
    }

    /**
     * BDConvert 购买事件上报
     */
    public void onBDEventPurchase(String message) {
        // Every key read below must be present with the right type, or getString, getInt or
        // getBoolean throws JSONException. That exception is caught and printed, and no purchase
        // is reported. An example payload is
        // {"contentType":"gift","contentName":"flower","contentId":"008","paymentChannel":"wechat","currency":"¥","contentNumber":1,"currencyAmount":1,"isSuccess":true}.
        Log.i("BD","onBDEventPurchase");
        try {
            JSONObject jsonObject = new JSONObject(message);
            String contentType = jsonObject.getString("contentType");
            String contentName = jsonObject.getString("contentName");
            String contentId = jsonObject.getString("contentId");
            String paymentChannel = jsonObject.getString("paymentChannel");
            String currency = jsonObject.getString("currency");
            int contentNumber = jsonObject.getInt("contentNumber");
            int currencyAmount = jsonObject.getInt("currencyAmount");
            Boolean isSuccess = jsonObject.getBoolean("isSuccess");
            Log.i("BD","onBDEventPurchase" + isSuccess);
            ConvertReportHelper.onEventPurchase(contentType, contentName, contentId, contentNumber, paymentChannel, currency, isSuccess, currencyAmount);
        } catch (JSONException e) {
            e.printStackTrace(); // 处理异常
        }

    }

    /**
     * BDConvert 注册事件上报
     */
    public void onBDEventRegister(String message) {
        Log.i("BD","onBDEventRegister");
        try {
            // Needs "method" and "isSuccess" in the JSON. A missing key or malformed JSON is
            // printed and skipped without reporting anything.
            JSONObject jsonObject = new JSONObject(message);
            String method = jsonObject.getString("method");
            Log.i("BD","onBDEventRegister" + method);
            ConvertReportHelper.onEventRegister(method, jsonObject.getBoolean("isSuccess"));
        } catch (JSONException e) {
            e.printStackTrace(); // 处理异常
        }

    }

    /**
     * BDConvert 自定义事件上报
     */
    public void onBDEventV3(String eventName, String message) {
        try {
            // The event name arrives as a separate argument, and message must parse as a JSON
            // object, which becomes the event's parameters.
            JSONObject jsonObject = new JSONObject(message);
            Log.i("onBDEventV3",eventName);
            ConvertReportHelper.onEventV3(eventName, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace(); // 处理异常
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MMKV is initialized before anything else in the screen touches stored values.
        // requestWindowFeature must come before any content is set, so it precedes both
        // super.onCreate and setContentView.
        MMKV.initialize(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unity_player_activity);
        // mInstance is set only after the layout exists and before the init calls, some of which
        // may reach the activity through getInstance.
        mInstance = this;

        initData();
        // DelayUtils and LoginUtils get the activity before initView builds the player. The views
        // bound in initView, payCover for example, must exist before the observers below fire.
        DelayUtils.INSTANCE.init(this);
        LoginUtils.INSTANCE.init(this);
        initView();
        initViewModel();

        // observe(this, …) ties every subscription below to this activity's lifecycle, so each one
        // stops when the activity is destroyed.
        LiveEventBus
                .get("PHOTOREVIEW_RESPONSE", ImageReviewResponse.class)
                .observe(this, new Observer<ImageReviewResponse>() {
                    @Override
                    public void onChanged(ImageReviewResponse imageReviewData) {
                        // Completes getMediaFromNative. The reply reports media type 0 with both
                        // the local and the remote URL from the review result.
                        UnityMessage unityMessage = new UnityMessage();
                        unityMessage.setFuncName("getMediaFromNative");
                        GetMediaResponse getMediaResponse = new GetMediaResponse();
                        getMediaResponse.setMediaType(0);
                        getMediaResponse.setLocalUrl(imageReviewData.getLocalUrl());
                        getMediaResponse.setRemoteUrl(imageReviewData.getRemoteUrl());
                        unityMessage.setData(GsonUtils.toJson(getMediaResponse));
                        UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
                    }
                });

        LiveEventBus
                .get("SYSTEM_ALBUM_TO_UNITY", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String imageUrl) {
                        // Forwards the chosen album item's URL string, unchanged, as the reply to
                        // openSystemAlbum.
                        UnityMessage unityMessage = new UnityMessage();
                        unityMessage.setFuncName("openSystemAlbum");
                        unityMessage.setData(imageUrl);
                        UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
                    }
                });

        LiveEventBus
                .get("PAY_STATUS", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String status) {
                        // Any status first removes the payment overlay, then goes to the game as
                        // the startBillingFlow result.
                        payCover.setVisibility(View.GONE);
                        UnityMessage unityMessage = new UnityMessage();
                        unityMessage.setFuncName("startBillingFlow");
                        unityMessage.setData(status);
                        UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
                    }
                });

        LiveEventBus
                .get("FORCE_LOGOUT", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Tells the game to log out, with empty data.
                        UnityMessage unityMessage = new UnityMessage();
                        unityMessage.setFuncName("forceLogout");
                        unityMessage.setData("");
                        UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
                    }
                });

        LiveEventBus
                .get("PAY_COVER", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // true shows the overlay that blocks the game during payment, and false
                        // hides it. PAY_STATUS also hides it once a status arrives.
                        if (aBoolean) {
                            payCover.setVisibility(View.VISIBLE);
                        } else {
                            payCover.setVisibility(View.GONE);
                        }
                    }
                });

        LiveEventBus
                .get("CHECK_ORDER_SUCCESS", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // The checkOrderSuccess message is sent 1000 ms after the event, on the UI
                        // thread.
                        ThreadUtils.runOnUiThreadDelayed(() -> {
                            LogUtils.d("test2 --> CHECK_ORDER_SUCCESS");
                            UnityMessage unityMessage = new UnityMessage();
                            unityMessage.setFuncName("checkOrderSuccess");
                            unityMessage.setData("");
                            UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
                        }, 1000);
                    }
                });

        LiveEventBus
                .get("REAL_NAME_REG_FAILED", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String uuid) {
                        // After a 1000 ms delay, the game first receives the channel id and then
                        // realNameRegFailed, carrying the uuid with success 1.
                        ThreadUtils.runOnUiThreadDelayed(() -> {
                            LogUtils.d("test2 --> REAL_NAME_REG_FAILED" + uuid);

                            getChannelId("");
                            UnityMessage unityMessage = new UnityMessage();
                            unityMessage.setFuncName("realNameRegFailed");
                            unityMessage.setData(uuid);
                            unityMessage.setSuccess(1);
                            UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
                        }, 1000);
                    }
                });

        // Push start-up and the notification permission request come after the observers are in
        // place, and the app config request runs last, once initViewModel has registered this
        // activity.
        PushAgent.getInstance(this).onAppStart();

        requestNativeNotification();

        GameApiManager.INSTANCE.getAppConfig();
    }

    @Override
    protected void onDestroy() {
        // The login helper and the text checker are released before super.onDestroy.
        // removeAllViews detaches the game view so a later initView can place it again. Clearing
        // mInstance makes getInstance return null from here on.
        LoginUtils.INSTANCE.setOnDestroy();
        TextCheckManager.destroy();
        fl_game_view.removeAllViews();
        mInstance = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed on key-up as well, so the framework never applies its default back
        // handling; onKeyDown sends back to exit().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Each lifecycle override below forwards to the matching LoginUtils call, so the login and
        // channel SDK sees every lifecycle step of this activity.
        LoginUtils.INSTANCE.setOnNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        LoginUtils.INSTANCE.setOnPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This also receives the answer to requestNativeNotification's request, which uses request
        // code 1010.
        LoginUtils.INSTANCE.setOnPermissionInfo(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        Log.d("U8SDK", "onReStart");
        LoginUtils.INSTANCE.setOnRestart();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Log.d("U8SDK", "onResume");
        LoginUtils.INSTANCE.setOnResume();
        super.onResume();
    }

    @Override
    protected void onStart() {
        Log.d("U8SDK", "onStart");
        LoginUtils.INSTANCE.setOnStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        LoginUtils.INSTANCE.setOnStop();
        super.onStop();
    }

    /***
     * 打开渠道商店
     * @param message
     */
    public void openNativeStore(String message) {
        // The current channel id picks the update route. One channel hands off to LoginUtils'
        // update call, several open a fixed store page in a browser, and two show a toast asking
        // the user to update inside that channel's own app. Each matching branch returns at once.
        int currChannel = U8SDK.getInstance().getCurrChannel();
        //TapTap
        if (currChannel == ChannelIdEnum.TapTap.getChannelId()) {
            LoginUtils.INSTANCE.callTapTapUpdate(this);
            return;
        }
        //Official
        if (currChannel == ChannelIdEnum.Official.getChannelId()) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.gamestudio.example/")));
            return;
        }
        //Tencent
        if (currChannel == ChannelIdEnum.Tencent.getChannelId()) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.tencent.tmgp.dalrino&fromcase=70051&g_f=1182517&scenevia=XQYFX")));
            return;
        }
        //Bilibili
        if (currChannel == ChannelIdEnum.Bilibili.getChannelId()) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.biligame.com/page/detail_share2.html?id=111855&sourceFrom=23006&_1733378618816")));
            return;
        }
        //4399
        if (currChannel == ChannelIdEnum.SiSanJiuJiu.getChannelId()) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://a.4399.cn/mobile/221228.html?from=yxh")));
            return;
        }
        //Douyin
        if (currChannel == ChannelIdEnum.Douyin.getChannelId()) {
            ToastUtils.showShort("您的账号为抖音渠道服账号，请前往抖音进行包体更新");
            return;
        }
        //快手
        if (currChannel == ChannelIdEnum.KuaiShou.getChannelId()) {
            ToastUtils.showShort("您的账号为快手渠道服账号，请前往快手进行包体更新");
            return;
        }
        //虫虫
        if (currChannel == ChannelIdEnum.ChongChong.getChannelId()) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://wap.ccplay.com/package/226544.html")));
            return;
        }
        //好游快爆
        if (currChannel == ChannelIdEnum.HaoYouKuaiBao.getChannelId()) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.3839.com/a/170822.htm?from=hykb")));
            return;
        }
        //其他渠道
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + AppUtils.getAppPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A phone without an app store has nothing to open this.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开平台相册
     */
    public void openSystemAlbum(String message) {
        // albumType 0 opens the video picker with the length limit, and 1 opens the cropping photo
        // picker with the crop flag, aspect ratio and orientation. Every other type adds no target
        // to the Intent. Any exception thrown here is swallowed, and the result comes back through
        // the SYSTEM_ALBUM_TO_UNITY observer.
        try {
            if (!TextUtils.isEmpty(message)) {
                UnityAlbumType unityAlbumType = GsonUtils.fromJson(message, UnityAlbumType.class);
                if (unityAlbumType != null) {
                    int albumType = unityAlbumType.getAlbumType();
                    int isCrop = unityAlbumType.isCrop();
                    float aspectRatio = unityAlbumType.getCropAspectRatio();
                    boolean orientation = unityAlbumType.getOrientation();
                    int length = unityAlbumType.getLength();

                    Intent intent = new Intent();
                    switch (albumType) {
                        case 0: // 选择视频
                            intent.setClass(this, UnitySelectVideoActivity.class);
                            intent.putExtra("length", length);
                            break;
                        case 1: // 选择图片
                            intent.setClass(this, SelectPhotoCropLandActivity.class);
                            intent.putExtra("isCrop", isCrop);
                            intent.putExtra("cropAspectRatio", aspectRatio);
                            intent.putExtra("orientation", orientation);
                            break;
                        default:
                            break;
                    }

                    startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 打开 Webview
     */
    public void openWebview(String message) {
        // An empty message or a failed parse opens nothing. Otherwise, the URL from the JSON is
        // loaded in the landscape web view.
        if (!StringUtils.isEmpty(message)) {
            OpenWebViewParams openWebViewParams = GsonUtils.fromJson(message, OpenWebViewParams.class);
            if (openWebViewParams != null) {
                WebViewLandActivity.launch(this, openWebViewParams.getUrl());
            }
        }
    }

    /**
     * 保存用户信息
     */
    public void replyUserInfo(String message) {
        // Token and uid are saved separately, and only when non-empty, so an empty field keeps
        // whatever value was stored before. GameApiManager.setUmeng runs after any parsed payload,
        // even if neither field was saved.
        LoginInfo loginInfo = GsonUtils.fromJson(message, LoginInfo.class);
        if (loginInfo != null) {
            String token = loginInfo.getToken();
            String uid = loginInfo.getUid();
            if (!StringUtils.isEmpty(token)) {
                MMKVUtils.INSTANCE.saveToken(token);
            }
            if (!StringUtils.isEmpty(uid)) {
                MMKVUtils.INSTANCE.saveUid(uid);
            }

            GameApiManager.setUmeng();
        }
    }

    /**
     * 请求通知权限
     */
    public void requestNativeNotification() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip this.
        // The request is made only when the permission is not yet granted, and the answer reaches
        // onRequestPermissionsResult.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // Check if the POST_NOTIFICATIONS permission has already been granted
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Request the permission
                int NOTIFICATION_REQUEST_CODE = 1010;
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
                        NOTIFICATION_REQUEST_CODE);
            }
        }
    }

    /**
     * 保存媒体资源到本地
     */
    public void saveMediaToLocal(String message) {
        // Only mediaType 1 with a non-empty URL is handled. The bitmap is downloaded and then
        // written to the album, and the reply is saveMediaToLocal with success 0 or 1. Any other
        // input, or an exception, sends no reply.
        if (!TextUtils.isEmpty(message)) {
            try {
                SaveMediaToLocalData saveMediaToLocalData = GsonUtils.fromJson(message, SaveMediaToLocalData.class);
                if (saveMediaToLocalData != null) {
                    if (saveMediaToLocalData.getMediaType() == 1) {
                        String mediaUrl = saveMediaToLocalData.getMediaUrl();
                        if (!TextUtils.isEmpty(mediaUrl)) {
                            BitmapDownloadUtils.getBitmapFromUrl(this, mediaUrl, bitmap -> {
                                // From Android Q, saving to the shared album needs no storage
                                // permission, so the bitmap is written directly. Older versions
                                // ask for WRITE_EXTERNAL_STORAGE first.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    try {
                                        ShareHelper.shareToAlbum(UnityPlayerActivity.this, bitmap, new ShareToAlbumCallback() {
                                            @Override
                                            public void shareToAlbumFailed(String error) {
                                                UnityMessage unityMessage = new UnityMessage();
                                                unityMessage.setFuncName("saveMediaToLocal");
                                                unityMessage.setData("");
                                                unityMessage.setSuccess(0);
                                                UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
                                            }

                                            @Override
                                            public void shareToAlbumSuccess() {
                                                UnityMessage unityMessage = new UnityMessage();
                                                unityMessage.setFuncName("saveMediaToLocal");
                                                unityMessage.setData("");
                                                unityMessage.setSuccess(1);
                                                UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
                                            }
                                        });
                                    } catch (Exception e) {
                                    }
                                } else {
                                    RxPermissions rxPermission = new RxPermissions(UnityPlayerActivity.this);
                                    // The album write and its reply run inside the permission
                                    // callback, so on older versions they only happen after the
                                    // user answers the request.
                                    rxPermission.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                                        try {
                                            ShareHelper.shareToAlbum(UnityPlayerActivity.this, bitmap, new ShareToAlbumCallback() {
                                                @Override
                                                public void shareToAlbumFailed(String error) {
                                                    UnityMessage unityMessage = new UnityMessage();
                                                    unityMessage.setFuncName("saveMediaToLocal");
                                                    unityMessage.setData("");
                                                    unityMessage.setSuccess(0);
                                                    UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
                                                }

                                                @Override
                                                public void shareToAlbumSuccess() {
                                                    UnityMessage unityMessage = new UnityMessage();
                                                    unityMessage.setFuncName("saveMediaToLocal");
                                                    unityMessage.setData("");
                                                    unityMessage.setSuccess(1);
                                                    UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
                                                }
                                            });
                                        } catch (Exception e) {
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 发送用户信息
     */
    public void sendReplyUserInfo() {
        // Sends the replyUserInfo function name with empty data to MobileInterface.
        UnityMessage unityMessage = new UnityMessage();
        unityMessage.setFuncName("replyUserInfo");
        unityMessage.setData("");
        UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
    }

    public void showEditText() {
        // The panel and cover are made visible before the soft input is requested, so the keyboard
        // opens on a box that is on screen.
        findViewById(R.id.editLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.coverGame).setVisibility(View.VISIBLE);

        KeyboardUtils.showSoftInput(gameCommmentEditText);
    }

    /**
     * 显示键盘
     */
    public void showKeyboard(String data) {
        // Posted to the UI thread because every step touches views.
        ThreadUtils.runOnUiThread(() -> {
            // A null parse result is replaced with a default bean, so every read below has a bean
            // to work with.
            keyBoardBean = GsonUtils.fromJson(data, UgcShowKeyBoardBean.class);
            if (keyBoardBean == null) {
                keyBoardBean = new UgcShowKeyBoardBean();
            }

            source = keyBoardBean.getSource();
            // A limit of 0 or less becomes 100 for the typing filter. For example, maxLength 0
            // caps input at 100 chars. LengthFilter counts chars, so an emoji built from a
            // surrogate pair uses two.
            int maxLength = (keyBoardBean.getMaxLength() > 0) ? keyBoardBean.getMaxLength() : 100;

            InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
            // An isFilterEmoji of 1 adds EmojiExcludeFilter alongside the length filter. Any other
            // value installs the length filter alone.
            if (keyBoardBean.isFilterEmoji() == 1) {
                gameCommmentEditText.setFilters(new InputFilter[]{lengthFilter, new EmojiExcludeFilter()});
            } else {
                gameCommmentEditText.setFilters(new InputFilter[]{lengthFilter});
            }

            // The default text is set only when non-empty; otherwise the box keeps its current
            // content. The watcher is not yet attached here, so setting it does not fire
            // afterTextChanged.
            if (!StringUtils.isEmpty(keyBoardBean.getDefaultText())) {
                gameCommmentEditText.setText(keyBoardBean.getDefaultText());
            }

            // Return-key types 2 to 7 are used directly as IME action ids, from IME_ACTION_GO (2)
            // to IME_ACTION_PREVIOUS (7); for example, 6 gives DONE. Any other value becomes
            // IME_ACTION_NONE. IME_FLAG_NO_EXTRACT_UI stops a landscape keyboard from covering the
            // game with a full-screen editor.
            switch (keyBoardBean.getReturnKeyType()) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    gameCommmentEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | keyBoardBean.getReturnKeyType());
                    break;
                default:
                    gameCommmentEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_NONE);
            }

            // 获取输入模式
            currentInputMode = keyBoardBean.getInputMode();

            // Mode 2 wraps lines instead of scrolling sideways and attaches the editor-action
            // handler.
            if (keyBoardBean.getInputMode() == 2) {
                // 多行
                gameCommmentEditText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                gameCommmentEditText.setSingleLine(false);
                gameCommmentEditText.setHorizontallyScrolling(false);
                gameCommmentEditText.setOnEditorActionListener(new OnEditorActionListener());
            } else if (keyBoardBean.getInputMode() == 1) {
                // 单行
                gameCommmentEditText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                gameCommmentEditText.setSingleLine(false);
                gameCommmentEditText.setHorizontallyScrolling(true);
                gameCommmentEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                gameCommmentEditText.setKeyListener(new NumberKeyListener() {
                    @NonNull
                    @Override
                    protected char[] getAcceptedChars() {
                        char[] numberChars = { '0', '1', '2', '3', '4', '5', '6', '7',
                                '8', '9', '.', '-', '+', '*', '/', '#', '%', '=',
                                '(', ')', '[', ']', '{', '}', '<', '>', '^', '~', '!', '@', '$', ',',
                                '_', '&', '|'};
                        return numberChars;
                    }
                    @Override
                    public int getInputType() {
                                return InputType.TYPE_CLASS_TEXT;
                        }
                });
                gameCommmentEditText.setOnEditorActionListener(new OnEditorActionListener());
            } else {
                // 其他模式
                gameCommmentEditText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                gameCommmentEditText.setSingleLine(false);
                gameCommmentEditText.setHorizontallyScrolling(false);
            }

            // An inputFlag of 1 masks the typed characters as a password.
            if (keyBoardBean.getInputFlag() == 1) {
                gameCommmentEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            // Type 1 does not show the box. It closes the editor and sends showKeyboard with empty
            // data. Any other type shows the box with a fixed hint.
            if (keyBoardBean.getType() == 1) {
                hideEditText();
                UnityMessage unityMessage = new UnityMessage();
                unityMessage.setFuncName("showKeyboard");
                unityMessage.setData("");
                UnitySendMessage("MobileInterface", "ReceiveMessageFromClient", GsonUtils.toJson(unityMessage));
            } else {
                gameCommmentEditText.setHint("输入文本");
                showEditText();
            }

            // The watcher is attached only after the default text has been set. The explicit call
            // that follows sets the button's initial state, which that default text would
            // otherwise have skipped.
            gameCommmentEditText.addTextChangedListener(watcher);
            gameCommmentEditTextBtnClick(keyBoardBean.getTextSecurity());
        });
    }

    /**
     * Non-empty text gives the button its enabled style and a submit handler. Empty text removes
     * the handler and applies the disabled style and color. textSecurity is captured when the
     * handler is created.
     */
    private void gameCommmentEditTextBtnClick(int textSecurity) {
        if (!gameCommmentEditText.getText().toString().equals("")) {
            editComfirmBtn.setBackground(getResources().getDrawable(R.drawable.game_keyboard_confirm_background_enable));
            editComfirmBtn.setTextColor(Color.parseColor("#3C3C3C"));
            editComfirmBtn.setOnClickListener(view -> {
                // DoubleCLickUtils.isNotFastClick screens out rapid repeat taps before anything is
                // sent.
                if (DoubleCLickUtils.isNotFastClick(view)) {
                    if (keyBoardBean != null && keyBoardBean.getMaxLength() != 0) {//最大长度
                        // This check counts chars with length(), not code points. For example,
                        // with maxLength 10, eleven chars show the length tip and the text is not
                        // sent. A limit of 0 skips the check entirely.
                        if (gameCommmentEditText.getText().toString().length() > keyBoardBean.getMaxLength()) {
                            BudGameToastUtilKt.toBudGameToast(keyBoardBean.getLengthTips());
                            return;
                        }
                    }


                    // Mirrors the editor-action flow. It shows the spinner, sends at once in mode
                    // 1, rejects blank text, and otherwise sends the text for review, with
                    // updateUI run at each exit.
                    if (textSecurity == 0) {
                        loadingLayout.setVisibility(View.VISIBLE);
                        editComfirmBtn.setVisibility(View.INVISIBLE);
                        loadingLayout.setOnClickListener(null);
                        AnimationUtils.rotateLoading(loadingImage);
                        String text = gameCommmentEditText.getText().toString();
                        findViewById(R.id.coverGame).setOnClickListener(null);

                        // 如果是单行输入模式，直接发送给Unity
                        if (currentInputMode == 1) {
                            sendTextToGame("");
                            updateUI();
                            return;
                        }

                        // 多行输入模式需要进行校验
                        if (StringUtils.isEmpty(text.trim())) {
                            BudGameToastUtilKt.toBudGameToast("请输入内容");
                            updateUI();
                            return;
                        }

                        // 开始文本审核
                        TextCheckManager.getTextCheck(text, source, new TextCheckManager.TextCheckCallback() {
                            @Override
                            public void onSuccess(String authenticatedText) {
                                sendTextToGame(authenticatedText);
                                updateUI();
                            }

                            @Override
                            public void onFailed(String errorMsg) {
                                BudGameToastUtilKt.toBudGameToast(errorMsg);
                                updateUI();
                            }
                        });
                    } else {
                        sendTextToGame("");
                        updateUI();
                    }
                }
            });
        } else {
            editComfirmBtn.setOnClickListener(null);
            editComfirmBtn.setTextColor(Color.parseColor("#9E9E9E"));
            editComfirmBtn.setBackground(getResources().getDrawable(R.drawable.game_keyboard_confirm_background_unable));
        }
    }

    /**
     * 拉起支付
     */
    public void startBillingFlow(String message) {
        // The message is passed unchanged to the login helper's billing call. The outcome comes
        // back through the PAY_COVER and PAY_STATUS observers set up in onCreate.
        LoginUtils.INSTANCE.startBillingFlow(this, message);
    }
}
