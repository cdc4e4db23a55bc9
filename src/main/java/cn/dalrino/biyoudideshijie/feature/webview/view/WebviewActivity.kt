/*
 * Shows the page named by the "url" intent extra in a WebView with a title bar and progress bar.
 * The WebViewClient keeps http and https pages inside the view, passes other schemes to
 * WebUtils.openExternalLink, and drops a Google Play redirect that follows a BUD_SCHEME link. The
 * WebChromeClient swaps the WebView for customLayout while a page shows full-screen content.
 * Lifecycle overrides pause and resume the WebView and destroy it last; binding and orientation
 * are open to subclasses such as the landscape variant.
 */
package cn.dalrino.biyoudideshijie.feature.webview.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.dalrino.biyoudideshijie.base.BaseActivity
import cn.dalrino.biyoudideshijie.databinding.ActivityYoutubeWebBinding

open class WebviewActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, url: String) {
            val intent = Intent(context, WebviewActivity::class.java).putExtra("url", url)
            context.startActivity(intent)
        }

        const val BUD_GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=com.pointone.buddyglobal"
        const val BUD_SCHEME = "buddyglobal"
    }

    protected lateinit var binding: ActivityYoutubeWebBinding
    /**
     * Holds the address from the intent, or an empty string when the extra is missing.
     */
    var url: String = ""

    /**
     * Last address that passed shouldOverrideUrlLoading, read by filterGooglePlayRedirect.
     */
    var lastUri: Uri? = null


    private fun filterGooglePlayRedirect(uri: Uri): Boolean {
        return uri.toString() == BUD_GOOGLE_PLAY_URL && lastUri?.scheme == BUD_SCHEME
    }

    /**
     * Steps back through the WebView history first and leaves the screen only when no history is
     * left.
     */
    override fun onBackPressed() {
        if ((binding.mainWeb.canGoBack())) {
            binding.mainWeb.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation has to come before initView, which touches binding throughout, and initData
        // must run before initView so loadUrl gets the intent address.
        binding = ActivityYoutubeWebBinding.inflate(layoutInflater)

        setContentView(binding.getRoot())
        initData()
        initViewModel()
        initView()

    }

    private fun initData() {
        url = intent.getStringExtra("url") ?: ""
    }

    private fun initViewModel() {
    }

    private fun initView() {
        binding.topView.setBackOnClickListener(View.OnClickListener {
            if ((binding.mainWeb.canGoBack())) {
                binding.mainWeb.goBack()
            } else {
                super.onBackPressed()
            }
        })
        // Cache is cleared on each screen creation, so pages are fetched again rather than served
        // from earlier visits.
        binding.mainWeb.clearCache(true) // 加载URL前清除缓存。
        binding.mainWeb.getSettings().setJavaScriptEnabled(true) // 启用JavaScript。
        binding.mainWeb.getSettings().setAllowFileAccess(true) // 允许WebView访问文件系统。
        binding.mainWeb.loadUrl(url) // 加载指定的URL。

        binding.topView.setTitle(url)

        binding.mainWeb.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                view?.apply {
                    this.title?.let {
                        binding.topView.setTitle(it)
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)

                if (filterGooglePlayRedirect(uri)) {
                    return true
                }

                lastUri = uri
                binding.topView.setTitle(url)
                return if (uri.scheme == "http" || uri.scheme == "https") {
                    // 根据URL的scheme加载URL或使用系统应用程序。
                    false
                } else {

                    WebUtils.openExternalLink(this@WebviewActivity, url)
                    true
                }
            }
        })


        binding.mainWeb.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // The bar is hidden only once progress reaches exactly 100.
                binding.progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                super.onProgressChanged(view, newProgress)
            }

            // The WebView is hidden while customLayout holds the full-screen view, and
            // onHideCustomView reverses this and empties the layout.
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {

                super.onShowCustomView(view, callback)

                binding.mainWeb.visibility = View.GONE

                binding.customLayout.visibility = View.VISIBLE
                binding.customLayout.addView(view)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()

                binding.mainWeb.visibility = View.VISIBLE

                binding.customLayout.visibility = View.GONE
                binding.customLayout.removeAllViews()

            }
        })

        // Starts in normal page mode with the full-screen container hidden.
        binding.mainWeb.visibility = View.VISIBLE
        binding.customLayout.visibility = View.GONE
    }

    /**
     * The WebView is destroyed before super.onDestroy so its resources are released while the
     * activity still exists.
     */
    override fun onDestroy() {
        // 清理WebView资源，以防止内存泄漏。
        binding.mainWeb.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mainWeb.onPause()
        // pauseTimers pauses JavaScript timers for all WebViews in the process, so onResume must
        // call resumeTimers to restart them.
        binding.mainWeb.pauseTimers()

        // Leaving the screen always returns to the normal page view, hiding any full-screen
        // container.
        binding.mainWeb.visibility = View.VISIBLE
        binding.customLayout.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        binding.mainWeb.resumeTimers()
        binding.mainWeb.onResume()
    }


}
