/*
 * Shows a web page whose address arrives in the Asset_Policy_HTML extra, with a back button
 * handled by ButtonClickListener.
 */
package com.norvarex.applock.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import core.ads.objects.LoadingActivity
import app.ui.ButtonClickListener

class TeamPolicyActivity : LoadingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.team_policy_activity)

        val wvContent: WebView = findViewById(R.id.wv_content)
        val policyUrl = intent.getStringExtra("Asset_Policy_HTML")
        // The extra must be present; a missing one throws here before the page loads.
        wvContent.loadUrl(policyUrl!!)

        // ButtonClickListener receives this activity and the value 3.
        findViewById<View>(R.id.btn_back_policy).setOnClickListener(ButtonClickListener(this, 3))
    }
}
