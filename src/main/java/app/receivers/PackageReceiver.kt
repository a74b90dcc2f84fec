package app.receivers

import com.norvarex.applock.activity.ActivityNewApp
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.vault.PackageProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import prefs.AppPrefs

/**
 * Keeps PackageProvider in step with installs and removals (registered by AppLockService). A
 * newly installed app, once listed, is offered for locking in ActivityNewApp
 * ("tag_new_package_name") while "is_enable_lock_new_app" is on; an update of an installed app
 * is not new.
 */
class PackageReceiver : BroadcastReceiver() {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onReceive(context: Context, intent: Intent) {
        val packageName = intent.data?.schemeSpecificPart ?: return
        val appContext = context.applicationContext
        if (intent.action == Intent.ACTION_PACKAGE_FULLY_REMOVED) {
            scope.launch { PackageProvider.removeApp(packageName) }
            return
        }
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return
        scope.launch {
            PackageProvider.addApp(appContext, packageName)
            if (AppPrefs.getBoolean(appContext, "is_enable_lock_new_app", true)) {
                appContext.startActivity(
                    Intent(appContext, ActivityNewApp::class.java)
                        .putExtra("tag_new_package_name", packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }
}
