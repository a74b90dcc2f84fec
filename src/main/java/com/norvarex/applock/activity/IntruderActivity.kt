/*
 * Shows the intruder selfie screen: a two-column grid of photos from IntruderPhotoStore, a switch
 * that turns capture on or off, and a counter for how many wrong attempts come before a capture.
 * onCreate wires the views and registers a store listener that re-runs updateEmptyState on every
 * store event, and onDestroy removes that listener. The switch state is the "is_enable_intruder"
 * preference combined with the camera permission, and it is worked out again whenever
 * EasyPermissions reports a permission result. Deleting goes through a dialog, and the grid
 * updates only when the store calls back afterwards.
 */
package com.norvarex.applock.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.adapter.IntruderAdapter
import app.config.BaseApplication
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.lock.BaseActivity
import app.lock.ChangePassClickListener
import app.lock.IntruderCheckedListener
import app.lock.MultiActionClickListener
import binding.ActivityIntruderSelfieBinding
import com.norvarex.applock.utils.WrapGridLayoutManager
import app.dialog.DeleteFileDialog
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions
import prefs.AppPrefs
import app.vault.IntruderPhotoStore
import app.support.PermissionUtils
import java.io.File

class IntruderActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    private lateinit var binding: ActivityIntruderSelfieBinding

    /**
     * Lazy is needed because clickListener is declared below this property, and Kotlin runs
     * initializers in order, so building the adapter eagerly would read clickListener before it is
     * set. The adapter holds IntruderPhotoStore.photos itself, so notifyDataSetChanged is enough
     * to show changes to it.
     */
    private val adapter: IntruderAdapter by lazy {
        IntruderAdapter(
            IntruderPhotoStore.photos,
            clickListener
        )
    }
    private val clickListener = object : IntruderAdapter.IntruderClickListener {
        override fun onIntruderClick(intruderFile: File) {
            startActivity(
                Intent(this@IntruderActivity, IntruderPreviewActivity::class.java).apply {
                    // The extra carries the tapped file's absolute path, not an index.
                    putExtra("tag_click_position", intruderFile.absolutePath)
                }
            )
        }
    }

    companion object {
        const val DEFAULT_POS = 0
        const val DEFAULT_VALUE = 0

        /** The camera permission request (PermissionUtils.requestCameraPermission). */
        const val REQUEST_CODE = 1422
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntruderSelfieBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.intruder_selfie)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.navigationIcon =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_back, null)
        // Both views start hidden, and updateEmptyState decides which one to show.
        binding.layoutNoContent.visibility = View.GONE
        binding.rcv.visibility = View.GONE
        binding.rcv.adapter = adapter
        binding.rcv.layoutManager = WrapGridLayoutManager(2)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        BaseApplication.instance.setKey("open_intruder")
        binding.tvOk.setOnClickListener {
            DeleteFileDialog(this, DeleteListener(this)).show()
        }
        // Registered before the first updateEmptyState call so that no store event is missed, and
        // removed again in onDestroy.
        IntruderPhotoStore.listeners.add(intruderProviderListener)
        updateEmptyState()
        AppPrefs.init(this)
        // Checked only when the preference is true (true if it was never stored) and the camera
        // permission is held; for example, a stored true with the permission revoked gives an
        // unchecked switch.
        binding.sw.isChecked =
            AppPrefs.prefs.getBoolean("is_enable_intruder", true) &&
                    EasyPermissions.hasPermissions(
                        this,
                        PermissionUtils.CAMERA_PERMISSIONS[0]
                    )

        // Without the camera permission the switch cannot be toggled; this is evaluated only here,
        // once per creation.
        binding.sw.isEnabled = EasyPermissions.hasPermissions(
            this, PermissionUtils.CAMERA_PERMISSIONS[0]
        )

        // Attached after isChecked is assigned so that the initial assignment does not fire
        // IntruderCheckedListener.
        binding.sw.setOnCheckedChangeListener(IntruderCheckedListener(this))
        updateIntruderSettings()
        binding.ivAdd.setOnClickListener(ChangePassClickListener(this, 1))
        binding.ivRemove.setOnClickListener(MultiActionClickListener(this, 1))
        updateEmptyState()
    }

    /**
     * Deletes every file in photos; the screen refreshes only through the provider's
     * onFilesDeleted callback, not here.
     */
    private class DeleteListener(private val activity: IntruderActivity) : DeleteFileDialog.Listener {
        override fun onOK() {
            activity.mainScope.launch {
                // Passes the store's own photos list, so the whole current set is deleted.
                IntruderPhotoStore.deleteIntruderFiles(IntruderPhotoStore.photos)
            }
        }
    }

    /** The plus and minus of the wrong-try count (ChangePassClickListener, MultiActionClickListener) redraw it. */
    fun updateIntruderSettings() {
        AppPrefs.init(this)
        // Defaults to 3 when nothing is stored. The buttons keep the count within 1 to 5: at 5 add
        // is disabled, and at 1 remove is disabled.
        val intruderSize = AppPrefs.prefs.getInt("tag_size_intruder", 3)
        binding.ivRemove.isEnabled = intruderSize > 1
        binding.ivAdd.isEnabled = intruderSize < 5
        AppPrefs.init(this)
        binding.tvCount.text =
            AppPrefs.prefs.getInt("tag_size_intruder", 3).toString()
        binding.tvInfor.text =
            getString(R.string.capture_photo_after) + " " + intruderSize + " " + getString(R.string.wrong_attempt)
    }

    /**
     * Every provider event, whatever its payload, just re-runs updateEmptyState inside mainScope.
     */
    private val intruderProviderListener = object : IntruderPhotoStore.IntruderListener {
        // Each callback only schedules a redraw on mainScope, whatever the event carries.
        override fun onLoading() {
            mainScope.apply {
                launch {
                    updateEmptyState()
                }
            }
        }

        override fun onLoaded() {
            mainScope.apply {
                launch {
                    updateEmptyState()
                }
            }
        }

        override fun onFilesDeleted(files: ArrayList<File>) {
            mainScope.apply {
                launch {
                    updateEmptyState()
                }
            }
        }

        override fun onFileCreated(file: File) {
            mainScope.apply {
                launch {
                    updateEmptyState()
                }
            }
        }
    }

    fun updateEmptyState() {
        // Busy is checked first, so the spinner shows even when photos already hold items; the
        // grid is refreshed only in the final branch.
        if (IntruderPhotoStore.isBusy) {
            binding.loading.visibility = View.VISIBLE
            binding.layoutNoContent.visibility = View.GONE
            binding.rcv.visibility = View.GONE
        } else if (IntruderPhotoStore.photos.isEmpty()) {
            binding.loading.visibility = View.GONE
            binding.layoutNoContent.visibility = View.VISIBLE
            binding.rcv.visibility = View.GONE
        } else {
            binding.loading.visibility = View.GONE
            binding.layoutNoContent.visibility = View.GONE
            binding.rcv.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
        }
        // The delete button follows the photo list alone, so it stays enabled during loading if
        // photos exist.
        binding.tvOk.isEnabled = IntruderPhotoStore.photos.isNotEmpty()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this removal the store would keep calling into this destroyed activity's
        // binding.
        IntruderPhotoStore.listeners.remove(intruderProviderListener)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions reads the grant results and calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            // request code of the camera permission asked for intruder capture
            REQUEST_CODE -> {
                // Only REQUEST_CODE is handled. The switch's current checked state is saved first,
                // then the switch is set again from the stored value and the permission.
                AppPrefs.putBoolean(this, "is_enable_intruder", binding.sw.isChecked)
                AppPrefs.init(this)
                binding.sw.isChecked =
                    AppPrefs.prefs.getBoolean("is_enable_intruder", true) &&
                            EasyPermissions.hasPermissions(
                                this,
                                PermissionUtils.CAMERA_PERMISSIONS[0]
                            )
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Runs for any request code; while the camera permission is missing, the switch ends
        // unchecked whatever the preference holds.
        AppPrefs.init(this)
        binding.sw.isChecked =
            AppPrefs.prefs.getBoolean("is_enable_intruder", true) &&
                    EasyPermissions.hasPermissions(
                        this,
                        PermissionUtils.CAMERA_PERMISSIONS[0]
                    )
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the grid on each return to the screen, for example after the preview screen.
        adapter.notifyDataSetChanged()
        AppPrefs.putBoolean(this, "tag_in_trust_new", false)
    }
}
