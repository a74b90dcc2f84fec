/*
 * A base activity that shares one lazily created loading dialog between showLoading, updateLoading
 * and hideLoading. Each of these posts its work to mainScope through CoroutineHelper. It also
 * recreates itself when an "ACTION_CHANGE_LANGUAGE" broadcast arrives. The receiver is registered
 * in onCreate and unregistered in onDestroy, so the two calls stay paired.
 */
package app.lock

import coroutine.CoroutineHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.TextView
import app.dialog.LoadingDialog
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import core.ads.objects.LoadingActivity
import locale.LocaleHelper

open class BaseActivity : LoadingActivity() {
    /**
     * Null until the first showLoading, then the same instance is reused.
     */
    var loadingDialog: LoadingDialog? = null

    fun hideLoading() {
        CoroutineHelper.launch(mainScope) {
            loadingDialog?.let {
                // Dismissing happens only while the dialog is not yet dismissed, so repeated hide
                // calls are harmless.
                if (!it.isDismissed) {
                    it.dismissLoading()
                }
            }
        }
    }

    fun showLoading() {
        CoroutineHelper.launch(mainScope) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog()
            }
            // Guards against adding the same fragment twice when showLoading is called again while
            // it is up.
            if (loadingDialog?.isAdded == true) {
                return@launch
            }
            loadingDialog?.show(supportFragmentManager, LoadingDialog::class.simpleName)
        }
    }

    fun updateLoading(current: Long, total: Long) {
        CoroutineHelper.launch(mainScope) {
            // Progress that arrives before the dialog is added is dropped, not queued.
            if (loadingDialog == null || loadingDialog?.isAdded == false) {
                return@launch
            }
            // With current 3 and total 10 this is the loading string, then " 3/10 ", including the
            // trailing space.
            val content = "${getString(R.string.loading)} $current/$total "
            loadingDialog?.let {
                // only touch the dialog's views while it is shown
                if (it.isVisible && !it.isRemoving && it.isAdded) {
                    it.binding.tvInfor.text = content
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val filter = IntentFilter("ACTION_CHANGE_LANGUAGE")
        registerReceiver(languageReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(languageReceiver)
    }

    override fun attachBaseContext(base: Context) {
        // Resources come from the context that LocaleHelper.wrapContext returns, and recreate()
        // runs this step again after a language change.
        super.attachBaseContext(LocaleHelper.wrapContext(base))
    }

    /**
     * Initialized when the activity is constructed, so it exists before onCreate registers it.
     */
    private val languageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "ACTION_CHANGE_LANGUAGE") {
                // recreate this activity
                recreate()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
    }

}
