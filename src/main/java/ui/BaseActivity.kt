package ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Root of the app's activity chain (ui.BaseActivity -> AdScopeActivity -> LoadingActivity -> ...):
 * an AppCompatActivity, so every screen has the support fragment manager and action bar.
 */
open class BaseActivity : AppCompatActivity()
