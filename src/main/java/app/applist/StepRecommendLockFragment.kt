/*
 * A setup step that lists apps from PackageProvider.getAppsByType(listType) in an AppLockAdapter
 * and keeps that list current. onViewCreated builds the adapter, registers packageListener with
 * PackageProvider and sets the first empty state, and onDestroyView unregisters it. Every provider
 * event funnels into refreshAdapter, which runs UpdateLockStateAction on mainScope. Lock and
 * unlock events also show a toast.
 */
package app.applist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AppLockAdapter
import app.binding.ProgressListEmptyBinding
import app.lock.OptionClickListener
import toast.ToastHelper
import app.vault.PackageProvider
import com.norvarex.applock.model.AppInfo
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import kotlinx.coroutines.launch

class StepRecommendLockFragment : ScopedFragment() {
    private lateinit var binding: ProgressListEmptyBinding
    @JvmField
    var listener: OnReadyListener? = null
    var adapterType = AppLockAdapter.AppLockType.APP
    var listType = 1

    /**
     * Held in a field so the same instance passed to addListener can later be passed to
     * removeListener.
     */
    private val packageListener = object : PackageProvider.PackageProviderListener {
        override fun onAppAdded(appInfo: AppInfo) {
            refreshAdapter()
        }

        override fun onAppRemoved() {
            refreshAdapter()
        }

        override fun onAppLocked(appInfo: AppInfo) {
            // The toast is launched on mainScope. The lock toast passes null where the unlock
            // toast passes R.color.colorBgToastCancel.
            mainScope.launch {
                context?.let {
                    ToastHelper.makeText(
                        it,
                        getString(R.string.locked),
                        R.drawable.ic_lock_button,
                        R.font.opensans_medium,
                        R.drawable.custom_bg_toast,
                        null,
                        R.color.white,
                        true
                    ).show()
                }
            }
            refreshAdapter()
        }

        override fun onAppUnlocked(appInfo: AppInfo) {
            mainScope.launch {
                context?.let {
                    ToastHelper.makeText(
                        it,
                        it.getString(R.string.unlocked),
                        R.drawable.ic_unlock_button,
                        R.font.opensans_medium,
                        R.drawable.custom_bg_toast,
                        R.color.colorBgToastCancel,
                        R.color.white,
                        true
                    ).show()
                }
            }
            refreshAdapter()
        }

        override fun onAppHidden(appInfo: AppInfo) {
            refreshAdapter()
        }

        override fun onListsReady() {
            refreshAdapter()
        }

        override fun onListsUpdated() {
            refreshAdapter()
        }

        override fun onListsReset() {
            refreshAdapter()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProgressListEmptyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addListener in onViewCreated, so the registration lasts only as long as this
        // view.
        PackageProvider.removeListener(packageListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            list.layoutManager = LinearLayoutManager(context)
            // The first access builds the lazy adapter from the current listType and adapterType.
            // Later changes to either field do not rebuild it.
            list.adapter = adapter
            // Registered after the adapter is set, so a refresh from an early event already finds
            // the adapter on the list.
            PackageProvider.addListener(packageListener)
            updateEmptyState()
            emptyText.setOnClickListener( OptionClickListener(this@StepRecommendLockFragment, 5))
        }
    }

    fun refreshAdapter() {
        // Skips the update once the fragment is detached. Otherwise the update runs as a coroutine
        // on mainScope rather than inside the provider callback itself.
        if (!isDetached) {
            mainScope.launch {
                UpdateLockStateAction(this@StepRecommendLockFragment).invoke()
            }
        }
    }

    /**
     * Shows exactly one of progress, layoutNoContent and list. The choice is made from
     * PackageProvider.loaded first. When loaded is false, it then uses the adapter's item count,
     * so zero items shows layoutNoContent.
     */
    fun updateEmptyState() {
        binding.run {
            if (PackageProvider.loaded) {
                progress.visibility = View.VISIBLE
                layoutNoContent.visibility = View.GONE
                list.visibility = View.GONE
            } else {
                // Reading adapter here forces the lazy adapter to be built if it has not been
                // built yet.
                if (adapter.itemCount == 0) {
                    progress.visibility = View.GONE
                    layoutNoContent.visibility = View.VISIBLE
                    list.visibility = View.GONE
                } else {
                    progress.visibility = View.GONE
                    layoutNoContent.visibility = View.GONE
                    list.visibility = View.VISIBLE
                }
            }
        }
    }

    val adapter by lazy {
        // listType defaults to 1 and adapterType to APP unless they are set before the view is
        // created.
        AppLockAdapter(PackageProvider.getAppsByType(listType),  adapterType, ItemChangeHandler(this))
    }

    interface OnReadyListener {
        fun onReady()
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
