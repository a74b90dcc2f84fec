/*
 * Asks the user whether to lock the app named by the "tag_new_package_name" extra. The app is
 * looked up on an IO coroutine among PackageProvider's type-1 apps. If none matches, the screen
 * finishes; otherwise the main coroutine shows the app's icon and a prompt with its quoted name
 * highlighted. OK locks the app on IO and then finishes on main, while Cancel just finishes. Both
 * scopes share one SupervisorJob, which onDestroy cancels.
 */
package com.norvarex.applock.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.databinding.ActivityLockNewAppBinding
import kotlinx.coroutines.SupervisorJob
import app.config.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.vault.PackageProvider

class ActivityNewApp : AppCompatActivity() {
    val quoteChar = '\"'
    lateinit var binding: ActivityLockNewAppBinding
    /**
     * Lazy, so the lookup first runs on the IO thread in onCreate, and later reads on main reuse
     * that result. Null when no type-1 app has the requested package name.
     */
    val targetApp by lazy { (PackageProvider.getAppsByType(1).firstOrNull { it.packageName == intent.getStringExtra("tag_new_package_name") }) }
    /**
     * Parent of both scopes. As a SupervisorJob, one failing child does not cancel the others.
     * Cancelling it in onDestroy drops any lookup or UI update still pending.
     */
    val job = SupervisorJob()
    val mainScope = CoroutineScope(Dispatchers.Main + job)
    val ioScope = CoroutineScope(Dispatchers.IO + job)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLockNewAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BaseApplication.instance.setKey("open_new_app")
        ioScope.launch {
            val currentTargetApp = targetApp
            // View work and finish are posted to mainScope because views may only be touched on
            // the main thread.
            if (currentTargetApp == null)
                mainScope.launch {
                    finish()
                }
            else
                mainScope.launch {
                    val question = getString(R.string.do_you_want_to_lock)
                    val quotedName = "${quoteChar}${targetApp?.appName}${quoteChar} "
                    // The span starts at the space after question and ends before quotedName's trailing
                    // space. With "Lock" (4) and "\"Maps\" " (7), it covers indices 4 to 11, which
                    // is " \"Maps\"".
                    val text = "$question $quotedName ?"
                    val styledText = SpannableString(text)
                    // Highlight the quoted app name
                    styledText.setSpan(ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.colorTextSpecial, null)), question.length, question.length + quotedName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.ivMain.setImageDrawable(targetApp?.icon)
                    binding.tvTitle.text = styledText
                    binding.tvOk.setOnClickListener {
                        targetApp?.let { info ->
                            ioScope.launch {
                                // lockApp runs off the main thread, and the screen closes only
                                // after it returns.
                                PackageProvider.lockApp(info)
                                mainScope.launch {
                                    finish()
                                }
                            }
                        }
                    }
                    binding.tvCancel.setOnClickListener { finish() }
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        // Resets Home's permissionRequested flag whenever this screen is destroyed, whichever
        // button or back action closed it.
        Home.permissionRequested = false
    }
}
