/*
 * Language picker built on BaseLanguageActivity, with its context wrapped by LocaleHelper. After a
 * change it closes itself, broadcasts ACTION_CHANGE_LANGUAGE and reopens StepActivity with that
 * action. Both setup hooks are empty.
 */
package com.norvarex.applock.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import language.BaseLanguageActivity
import locale.LocaleHelper

class ImplementSelectLanguageActivity : BaseLanguageActivity() {
    override fun onLanguageSetupStart() {
    }

    override fun onLanguageSetupEnd() {
    }

    override fun applyLanguageChange() {
        // finish() only schedules the close, so the broadcast and the new activity below still
        // run.
        finish()
        val intent = Intent("ACTION_CHANGE_LANGUAGE")
        sendBroadcast(intent)

        val mainActivityIntent = Intent(this, StepActivity::class.java)
        mainActivityIntent.action = "ACTION_CHANGE_LANGUAGE"
        startActivity(mainActivityIntent)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
