/*
 * Shows one category of apps, chosen by listType, in a vertical RecyclerView, with a progress
 * spinner and an empty-state panel in the same layout. The factory sets listType and adapterType
 * before the lazy adapter is first read. Both must be set before onViewCreated touches the
 * adapter. While its view exists, the fragment listens to PackageProvider. Every change event
 * re-filters the adapter and recomputes which of the three views is visible, on the main scope.
 * Taps on rows go to AppItemClickListener, which reads adapterType back from this fragment.
 */
package app.applist

import app.adapter.AppLockAdapter
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.binding.ProgressListBinding
import kotlinx.coroutines.launch
import app.vault.PackageProvider

class AppListFragment : ScopedFragment() {
  companion object AppListFragmentFactory {
    /**
     * Use this instead of the bare constructor. listType is read only once, when the lazy adapter
     * is first built, while adapterType is also read again by AppItemClickListener on each tap.
     */
    fun create(type: Int, adapterType: AppLockAdapter.AppLockType): AppListFragment {
      val fragment = AppListFragment()
      fragment.adapterType = adapterType
      fragment.listType = type
      return fragment
    }

    @JvmStatic
    private fun scheduleUpdate(fragment: AppListFragment) {
      if (fragment.isDetached.not()) {
        fragment.mainScope.launch {
          fragment.adapter.resetFilter()
          fragment.updateEmptyState()
        }
      }
    }
  }

  /**
   * Set in onCreateView; reading it before then throws because it is lateinit.
   */
  private lateinit var binding: ProgressListBinding
  private var listType = 1
  internal var adapterType: AppLockAdapter.AppLockType =
      AppLockAdapter.AppLockType.APP
  /**
   * Registered in onViewCreated and removed in onDestroyView, matching the view's lifetime. Every
   * callback ignores its argument and triggers the same full refresh.
   */
  private val appChangeListener = object : PackageProvider.PackageProviderListener
  {
    override fun onAppAdded(appInfo: com.norvarex.applock.model.AppInfo) {
      scheduleUpdate(this@AppListFragment)
    }

    override fun onAppRemoved() {
      scheduleUpdate(this@AppListFragment)
    }

    override fun onAppLocked(appInfo: com.norvarex.applock.model.AppInfo) {
      scheduleUpdate(this@AppListFragment)
    }

    override fun onAppUnlocked(appInfo: com.norvarex.applock.model.AppInfo) {
      scheduleUpdate(this@AppListFragment)
    }

    override fun onAppHidden(appInfo: com.norvarex.applock.model.AppInfo) {
      scheduleUpdate(this@AppListFragment)
    }

    override fun onListsReady() {
      scheduleUpdate(this@AppListFragment)
    }

    override fun onListsReset() {
      scheduleUpdate(this@AppListFragment)
    }

    override fun onListsUpdated() {
      scheduleUpdate(this@AppListFragment)
    }
  }

  /**
   * Built on first access from the apps for listType. The same instance is kept for the fragment's
   * whole life, so it survives the view being destroyed and recreated.
   */
  internal val adapter by lazy {
    val listener = AppItemClickListener(this@AppListFragment)
    AppLockAdapter(PackageProvider.getAppsByType(listType),
        adapterType, listener)
  }

  override fun onCreateView(
    inflater: android.view.LayoutInflater,
    container: android.view.ViewGroup?,
    savedInstanceState: android.os.Bundle?
  ): android.view.View {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    val view: android.view.View = inflater.inflate(
        applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R.layout.fragment_list_application,
        container, false)
    // Required children are looked up in turn. The first one missing throws a NullPointerException
    // carrying its resource name. The binding is built only when all four are found.
    val layoutNoContent =
        view.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.layout_no_content)
    if (layoutNoContent != null) {
      val loading =
          view.findViewById<android.widget.ProgressBar>(R.id.loading)
      if (loading != null) {
        val noContent =
            view.findViewById<android.widget.ImageView>(R.id.no_content)
        if (noContent != null) {
          val rcv =
              view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcv)
          if (rcv != null) {
            // The root view is cast to ConstraintLayout, so the layout's root must be one or this
            // cast throws.
            binding = ProgressListBinding(view as androidx.constraintlayout.widget.ConstraintLayout,
                layoutNoContent, loading, rcv)
            return view
          } else {
            val missingId: String = view.resources.getResourceName(R.id.rcv)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
          }
        } else {
          val missingId: String = view.resources.getResourceName(R.id.no_content)
          throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
      } else {
        val missingId: String = view.resources.getResourceName(R.id.loading)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
    } else {
      val missingId: String = view.resources.getResourceName(R.id.layout_no_content)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Unregisters the listener added in onViewCreated, so provider events stop reaching a view
    // that is gone. A recreated view registers it again.
    PackageProvider.removeListener(appChangeListener)
  }

  override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val layoutManager =
        androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
    // A LinearLayoutManager with vertical orientation and no reversal lays out one row per app
    // from top to bottom.
    binding.list.setLayoutManager(layoutManager)
    binding.list.adapter = adapter
    PackageProvider.addListener(appChangeListener)
    // Sets the first visibility state immediately instead of waiting for a provider event.
    updateEmptyState()
  }

  /**
   * Makes exactly one of spinner, empty panel and list visible. When PackageProvider.loaded is
   * true, only the spinner shows. Otherwise an adapter with 0 items shows the empty panel, and any
   * other count, such as 3, shows the list.
   */
  private fun updateEmptyState() {
    if (PackageProvider.loaded) {
      binding.progress.visibility = android.view.View.VISIBLE
      binding.layoutNoContent.visibility = android.view.View.GONE
      binding.list.visibility = android.view.View.GONE
    } else {
      if (adapter.itemCount == 0) {
        binding.progress.visibility = android.view.View.GONE
        binding.layoutNoContent.visibility = android.view.View.VISIBLE
        binding.list.visibility = android.view.View.GONE
      } else {
        binding.progress.visibility = android.view.View.GONE
        binding.layoutNoContent.visibility = android.view.View.GONE
        binding.list.visibility = android.view.View.VISIBLE
      }
    }
  }
}
