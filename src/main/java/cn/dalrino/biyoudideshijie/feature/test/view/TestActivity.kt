/*
 * Test screen whose buttons start album selection, a login for each platform type, a login that
 * reports through a callback, a payment and a policy web page. onCreate initializes MMKV, sets the
 * layout, calls LoginUtils.init, then wires buttons, LiveData observers, an event bus listener and
 * the text check view model. LoginUtils is then given each later callback: onNewIntent, onStart
 * through onDestroy, onActivityResult and onRequestPermissionsResult, so it must be set up in
 * onCreate before any of them arrive.
 */
package cn.dalrino.biyoudideshijie.feature.test.view

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import cn.dalrino.biyoudideshijie.base.BaseLandActivity
import cn.dalrino.biyoudideshijie.databinding.TestActivityBinding
import cn.dalrino.biyoudideshijie.feature.test.viewmodel.TestViewModel
import cn.dalrino.biyoudideshijie.feature.unity.data.AuthInfo
import cn.dalrino.biyoudideshijie.feature.unity.data.PlatformType
import cn.dalrino.biyoudideshijie.feature.unity.view.GameApiManager
import cn.dalrino.biyoudideshijie.feature.unity.view.TextCheckManager
import cn.dalrino.biyoudideshijie.feature.unity.view.UnitySelectVideoActivity
import cn.dalrino.biyoudideshijie.feature.webview.view.WebViewLandActivity
import cn.dalrino.biyoudideshijie.utils.LoginUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV

class TestActivity : BaseLandActivity() {
    /**
     * Inflated on first access, which is setContentView in onCreate. Every later use in initView
     * gets that same instance.
     */
    val binding by lazy { TestActivityBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance survives a
     * configuration change. It is created lazily on first use in initViewModel.
     */
    private val viewModel: TestViewModel by lazy {
        ViewModelProvider(this).get(TestViewModel::class.java)
    }

    private fun initView() {
        binding.btnUpload.setOnClickListener {
        }

        binding.btnPhotoSelect.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, UnitySelectVideoActivity::class.java)
            startActivity(intent)
        }

        binding.btnWechat.setOnClickListener {
            LoginUtils.testLogin(this, PlatformType.Wechat.type)
        }

        binding.btnQQ.setOnClickListener {
            LoginUtils.testLogin(this, PlatformType.QQ.type)
        }

        binding.btnDouyin.setOnClickListener {
            LoginUtils.testLogin(this, PlatformType.Douyin.type)
        }

        binding.btnGuest.setOnClickListener {
            LoginUtils.testLogin(this, PlatformType.Guest.type)
        }

        binding.btnWebView.setOnClickListener {
            WebViewLandActivity.launch(this, "https://app.example/policy/privacy.html")
        }

        // The result comes back asynchronously through the callback, and both outcomes are only
        // logged: the auth info as JSON, or the failure message.
        binding.btnU8.setOnClickListener {
            LoginUtils.loginU8(
                context = this,
                platform = PlatformType.Wechat.type,
                object : LoginUtils.U8AuthInfoCallback {
                    override fun authInfoReturn(authInfo: AuthInfo) {
                        LogUtils.e("test2 ---> authInfoReturn: ${GsonUtils.toJson(authInfo)}")
                    }

                    override fun authInfoFailed(message: String) {
                        LogUtils.e("test2 ---> authInfoFailed: $message")
                    }
                }
            )
        }

        binding.btnPay.setOnClickListener {
            LoginUtils.testPay(this)
        }

        binding.btnInReview.setOnClickListener {
        }

        binding.btnAlipay.setOnClickListener {
        }
    }

    private fun initViewModel() {
        // Both observers are bound to this activity's lifecycle and only log what the view model
        // posts.
        viewModel.imageReviewLiveData.observe(this) {
            LogUtils.d("imageReviewLiveData: $it")
        }

        viewModel.requestFailLiveData.observe(this) {
            LogUtils.d("requestFailLiveData: $it")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView and LoginUtils.init, so everything called later in onCreate
        // runs after MMKV is initialized.
        MMKV.initialize(this)
        setContentView(binding.root)

        LoginUtils.init(this)
        initView()
        initViewModel()

        // Receives String events on the "SYSTEM_ALBUM_TO_UNITY" channel while this activity is
        // alive. Each value is only logged.
        LiveEventBus.get("SYSTEM_ALBUM_TO_UNITY", String::class.java)
            .observe(this) {
                LogUtils.e("test2 --->$it")
            }
        TextCheckManager.initViewModel(this, this)
        GameApiManager.setUmeng()
    }

    override fun onNewIntent(newIntent: Intent?) {
        Log.d("U8SDK", "onNewIntent")
        // This override and the lifecycle overrides below call LoginUtils before super.
        // onActivityResult instead calls super first.
        LoginUtils.setOnNewIntent(newIntent)
        super.onNewIntent(newIntent)
    }

    override fun onStart() {
        Log.d("U8SDK", "onStart")
        LoginUtils.setOnStart()
        super.onStart()
    }

    override fun onResume() {
        Log.d("U8SDK", "onResume")
        LoginUtils.setOnResume()
        super.onResume()
    }

    override fun onPause() {
        Log.d("U8SDK", "onPause")
        LoginUtils.setOnPause()
        super.onPause()
    }

    override fun onStop() {
        Log.d("U8SDK", "onStop")
        LoginUtils.setOnStop()
        super.onStop()
    }

    override fun onRestart() {
        Log.d("U8SDK", "onReStart")
        LoginUtils.setOnRestart()
        super.onRestart()
    }

    override fun onDestroy() {
        Log.d("U8SDK", "onDestroy")
        LoginUtils.setOnDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code, result code and data reach LoginUtils unchanged, including a null data
        // intent.
        LoginUtils.setActivityOnResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results are passed through unchanged before the default handling runs.
        LoginUtils.setOnPermissionInfo(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Only the default handling runs here; unlike the other callbacks, nothing is forwarded to
     * LoginUtils.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

}
