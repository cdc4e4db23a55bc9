/*
 * Forwards the launching intent's extras to UnityPlayerActivity as one Bundle under the key
 * bundle, then finishes right away.
 */
package cn.dalrino.biyoudideshijie.feature.notification.view

import android.content.Intent
import android.os.Bundle
import cn.dalrino.biyoudideshijie.base.BaseActivity
import cn.dalrino.biyoudideshijie.databinding.MfrMessageLayoutBinding
import cn.dalrino.biyoudideshijie.feature.unity.view.UnityPlayerActivity

/**
 * 厂商通道推送的落地页：点击推送后打开游戏
 */
class MfrMessageActivity : BaseActivity() {

    private val binding by lazy { MfrMessageLayoutBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val game = Intent(this, UnityPlayerActivity::class.java)
        intent?.extras?.let { game.putExtra("bundle", it) }
        // CLEAR_TOP with SINGLE_TOP reuses a running UnityPlayerActivity and closes the activities
        // above it, handing it the intent through onNewIntent instead of starting a second one.
        game.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(game)
        finish()
    }
}
