/*
 * Builds a screen with two actions on the app's own storage: clearing its cache directory and
 * wiping all its user data. onCreate looks up each required view and fails with the missing view's
 * resource name if any lookup returns null; otherwise it wires the toolbar and both click
 * handlers. The delete action opens DeleteAppDataDialog with a ConfirmListener, whose onConfirm
 * calls ActivityManager.clearApplicationUserData in ioScope and then finishes. The cache action
 * runs deleteRecursively on cacheDir in ioScope, then shows a toast from mainScope.
 */
package com.norvarex.applock.activity

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.lock.BaseActivity
import binding.ManageSpaceBinding
import app.dialog.DeleteAppDataDialog
import java.io.File
import kotlinx.coroutines.launch
import toast.ToastHelper
import androidx.viewbinding.ViewBindings

class ManageSpaceActivity : BaseActivity() {
    lateinit var binding: ManageSpaceBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(R.layout.activity_manage_space_activity, null, false)

        // Bind the required views; a missing one fails with its resource name
        var missingId = R.id.container_clear_cache
        // missingId is set before each lookup, so if a view is missing, missingId names that view when execution
        // falls through to the throw.
        val containerClearCache = ViewBindings.findChildViewById<LinearLayout>(view, R.id.container_clear_cache)
        if (containerClearCache != null) {
            missingId = R.id.container_delete_all_data
            val containerDeleteAllData = ViewBindings.findChildViewById<LinearLayout>(view, R.id.container_delete_all_data)
            if (containerDeleteAllData != null) {
                missingId = R.id.container_toolbar
                // The toolbar container is only checked for presence and is not passed into the
                // binding.
                if (ViewBindings.findChildViewById<CardView>(view, R.id.container_toolbar) != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws.
                        val root = view as ConstraintLayout
                        binding = ManageSpaceBinding(root, containerClearCache, containerDeleteAllData, toolbar)
                        setContentView(root)

                        // The support action bar is set first so that the title and home-as-up
                        // calls below apply to this toolbar. The ic_back icon then replaces the
                        // navigation icon, and tapping it finishes the activity.
                        setSupportActionBar(binding.toolbar)
                        supportActionBar?.title = getString(R.string.app_name)
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_back, null)
                        binding.toolbar.navigationIcon = drawable
                        binding.toolbar.setNavigationOnClickListener {
                            finish()
                        }

                        binding.containerDeleteAllData.setOnClickListener {
                            DeleteAppDataDialog(this, ConfirmListener(this)).show()
                        }

                        binding.containerClearCache.setOnClickListener {
                            clearCache(this)
                        }
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds that view's ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    class ConfirmListener(val activity: ManageSpaceActivity): DeleteAppDataDialog.Listener{
        override fun onConfirm() {
            // Runs inside ioScope. Any exception from the system call is printed and swallowed,
            // and finish runs either way.
            activity.ioScope.launch {
                try {
                    val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    activityManager.clearApplicationUserData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.finish()
            }

        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Works depth-first, deleting children before their directory because a non-empty
         * directory cannot be deleted. Returns true only if every entry and the directory itself
         * were deleted. For example, if one file's delete fails, it stops there and returns false,
         * and later siblings stay in place.
         */
        @JvmStatic
        fun deleteRecursively(file: File): Boolean {
            if (file.isDirectory) {
                for (child in file.list()) {
                    if (!deleteRecursively(File(file, child))) {
                        return false // return on first failure
                    }
                }
                return file.delete()
            } else if (file.isFile) {
                return file.delete()
            }
            // A path that is neither a directory nor a regular file, such as one that no longer
            // exists, counts as a failure.
            return false
        }

        /**
         * Passes cacheDir itself, so the directory is removed along with its contents. The boolean
         * result is ignored, so the success toast appears even if some entries could not be
         * deleted.
         */
        fun clearCache(activity: ManageSpaceActivity) {
            activity.ioScope.launch {
                try {
                    val dir: File = activity.cacheDir
                    deleteRecursively(dir)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The toast is built and shown in mainScope only after the deletion attempt has
                // finished.
                activity.mainScope.launch {
                    val msg = activity.getString(R.string.change_success)
                    val customToast = ToastHelper.makeText(
                        activity,
                        msg,
                        R.drawable.ic_check,
                        R.font.opensans_medium,
                        R.drawable.custom_bg_toast,
                        null,
                        R.color.white,
                        false
                    )
                    customToast.show()
                }
            }
        }
    }
}
