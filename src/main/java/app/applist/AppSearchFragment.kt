/*
 * Search screen over one category of apps. A toolbar with a text field, a back icon and a clear
 * icon sits above the same spinner, empty panel and vertical list pattern used by the plain list
 * screen. The factory sets listType and adapterType before the lazy adapter is built. Once the
 * view exists, the fragment does the following in order: subscribes to PackageProvider, wires the
 * text watcher and both icon click handlers, sets the initial visibility, and posts a request to
 * focus the field and open the keyboard. Each provider event resets the adapter's filter and
 * recomputes the empty state on the main scope.
 */
package app.applist

import app.adapter.AppLockAdapter
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.binding.SearchAppBinding
import app.config.BaseApplication
import kotlinx.coroutines.launch
import app.lock.NavigationClickListener
import permission.PermissionOkClickListener
import app.vault.PackageProvider

class AppSearchFragment : ScopedFragment() {

  companion object AppSearchFragmentFactory {
    /**
     * With no arguments this gives list type 1 and the APP adapter type. listType only matters
     * until the adapter is first built.
     */
    fun create(
      type: Int = 1,
      adapterType: AppLockAdapter.AppLockType = AppLockAdapter.AppLockType.APP,
    ): AppSearchFragment {
      val fragment = AppSearchFragment()
      fragment.adapterType = adapterType
      fragment.listType = type
      return fragment
    }

    @JvmStatic
    private fun scheduleUpdate(fragment: AppSearchFragment) {
      if (fragment.isDetached.not()) {
        fragment.mainScope.launch {
          fragment.adapter.resetFilter()
          fragment.updateEmptyState()
        }
      }
    }
  }

  private var listType = 1
  internal var adapterType: AppLockAdapter.AppLockType = AppLockAdapter.AppLockType.APP
  /**
   * Bound to the main looper, so any Runnable posted through it runs on the UI thread.
   */
  internal val handler = android.os.Handler(android.os.Looper.getMainLooper())
  internal var searchWatcher: Runnable? = null
  /**
   * Internal lateinit, assigned only in onCreateView; any read before that throws.
   */
  internal lateinit var binding: SearchAppBinding
  /**
   * Added in onViewCreated and removed in onDestroyView. Each callback discards its argument and
   * runs the same refresh.
   */
  private val appChangeListener = object : PackageProvider.PackageProviderListener
  {
    override fun onAppAdded(appInfo: com.norvarex.applock.model.AppInfo) {
      scheduleUpdate(this@AppSearchFragment)
    }

    override fun onAppRemoved() {
      scheduleUpdate(this@AppSearchFragment)
    }

    override fun onAppLocked(appInfo: com.norvarex.applock.model.AppInfo) {
      scheduleUpdate(this@AppSearchFragment)
    }

    override fun onAppUnlocked(appInfo: com.norvarex.applock.model.AppInfo) {
      scheduleUpdate(this@AppSearchFragment)
    }

    override fun onAppHidden(appInfo: com.norvarex.applock.model.AppInfo) {
      scheduleUpdate(this@AppSearchFragment)
    }

    override fun onListsReady() {
      scheduleUpdate(this@AppSearchFragment)
    }

    override fun onListsReset() {
      scheduleUpdate(this@AppSearchFragment)
    }

    override fun onListsUpdated() {
      scheduleUpdate(this@AppSearchFragment)
    }
  }


  /**
   * Built on first access from the apps for listType, with row taps sent to SearchAppItemListener,
   * which holds this fragment. The instance lives as long as the fragment, not the view.
   */
  internal val adapter by lazy {
    AppLockAdapter(PackageProvider.getAppsByType(listType),
        adapterType, SearchAppItemListener(this))
  }


  override fun onCreateView(
    inflater: android.view.LayoutInflater,
    container: android.view.ViewGroup?,
    savedInstanceState: android.os.Bundle?
  ): android.view.View {
    // attachToRoot is false because the fragment manager attaches the returned view.
    val view: android.view.View = inflater.inflate(
        applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R.layout.fragment_search_app,
        container, false)
    // Seven children are checked in order, from the toolbar down to the list. The first one
    // missing throws a NullPointerException naming its resource. For example, a layout lacking
    // iv_clear fails with that id's name after the three earlier views were found. The binding is
    // built only when all seven are present.
    val containerToolbar =
        view.findViewById<androidx.cardview.widget.CardView>(R.id.container_toolbar)
    if (containerToolbar != null) {
      val editSearch =
          view.findViewById<android.widget.EditText>(R.id.edit_search)
      if (editSearch != null) {
        val icBack =
            view.findViewById<android.widget.ImageView>(R.id.ic_back)
        if (icBack != null) {
          val ivClear =
              view.findViewById<android.widget.ImageView>(R.id.iv_clear)
          if (ivClear != null) {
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
                    // The root is cast to ConstraintLayout, so the layout's root must be one or
                    // this cast throws.
                    binding = SearchAppBinding(view as androidx.constraintlayout.widget.ConstraintLayout,
                        editSearch, icBack, ivClear, layoutNoContent, loading, rcv)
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
          } else {
            val missingId: String = view.resources.getResourceName(R.id.iv_clear)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
          }
        } else {
          val missingId: String = view.resources.getResourceName(R.id.ic_back)
          throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
      } else {
        val missingId: String = view.resources.getResourceName(R.id.edit_search)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
      }
    } else {
      val missingId: String = view.resources.getResourceName(R.id.container_toolbar)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Unregisters the listener from onViewCreated, so no refresh touches the destroyed view's
    // binding. A recreated view registers again.
    PackageProvider.removeListener(appChangeListener)
  }

  override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val layoutManager =
      androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
    // A vertical, non-reversed LinearLayoutManager shows one row per matching app from top to
    // bottom.
    binding.rcv.layoutManager = layoutManager
    binding.rcv.adapter = adapter
    PackageProvider.addListener(appChangeListener)
    BaseApplication.instance.setKey("open_search_app")
    // Each text change in the search field is handed to SearchTextWatcher, which receives this
    // fragment.
    binding.editSearch.addTextChangedListener(SearchTextWatcher(this))
    binding.ivClear.setOnClickListener(PermissionOkClickListener(this, 5))
    binding.icBack.setOnClickListener(NavigationClickListener(this, 4))
    // Sets the first visibility state right away, before any provider event arrives.
    updateEmptyState()
    // Posted rather than called directly, so focusing and showing the keyboard run after this
    // layout pass, once the field is attached to a window. Asking for the keyboard on an
    // unattached view may be ignored.
    binding.editSearch.post { showKeyboard() }
  }


  /** True while the search overlay is added to its screen and not hidden. */
  fun isShowing() = isAdded && !isHidden

  /** Puts the cursor in the search field and opens the soft keyboard for it. */
  private fun showKeyboard() {
    // Focus comes first because the input method opens the keyboard for the focused view. If the
    // service lookup returns null, nothing is shown. SHOW_IMPLICIT marks the request as not coming
    // from an explicit user action.
    binding.editSearch.requestFocus()
    androidx.core.content.ContextCompat.getSystemService(binding.editSearch.context, android.view.inputmethod.InputMethodManager::class.java)
        ?.showSoftInput(binding.editSearch, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
  }

  /**
   * Internal so code outside this class can refresh it. It makes exactly one of loading, empty
   * panel and rcv visible. When PackageProvider.loaded is true, only loading shows. Otherwise 0
   * adapter items, for example after a filter matches nothing, shows the empty panel, and any
   * other count shows the list.
   */
  internal fun updateEmptyState() {
    if (PackageProvider.loaded) {
      binding.loading.visibility = android.view.View.VISIBLE
      binding.layoutNoContent.visibility = android.view.View.GONE
      binding.rcv.visibility = android.view.View.GONE
    } else {
      if (adapter.itemCount == 0) {
        binding.loading.visibility = android.view.View.GONE
        binding.layoutNoContent.visibility = android.view.View.VISIBLE
        binding.rcv.visibility = android.view.View.GONE
      } else {
        binding.loading.visibility = android.view.View.GONE
        binding.layoutNoContent.visibility = android.view.View.GONE
        binding.rcv.visibility = android.view.View.VISIBLE
      }
    }
  }
}
