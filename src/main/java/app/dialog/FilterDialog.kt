/*
 * Keeps the chosen sort field and order in two public fields. When the view is created it replaces
 * them with the values saved in AppPrefs, then restyles the option rows to match. Each tap changes
 * only the in-memory pair and redraws its group through updateFilterLabels or updateSortLabels.
 * The selected row gets accentColor and a checked radio icon, and the others turn black and
 * unchecked. binding is lateinit, so onCreateView must succeed before onViewCreated or either
 * label method runs.
 */
package app.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R.id as ViewIds
import app.binding.FilterBinding
import prefs.AppPrefs
import app.sort.SortField
import app.sort.SortOrder
import androidx.viewbinding.ViewBindings

/**
 * Bottom sheet for picking a sort field and a sort order. Every option tap reports both values to
 * listener at once; the OK button saves them, reports them again and closes the sheet.
 */
class FilterDialog : BaseBottomSheetDialog() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The value set here or by a caller is overwritten in onViewCreated whenever a saved name
     * parses.
     */
    @JvmField
    var filterType = SortField.Name

    @JvmField
    var sortType = SortOrder.Ascending

    /**
     * Every call goes through ?., so with no listener the choices are still shown, and they are
     * saved when OK is pressed.
     */
    @JvmField
    var listener: OnFilterChangedListener? = null

    /**
     * Read in onViewCreated and in setSelectedStyle, so it must be set before the view is created
     * for the OK tint to use it.
     */
    var accentColor = Color.WHITE
    private lateinit var binding: FilterBinding

    /**
     * A fun interface, so a Kotlin lambda can be assigned to listener.
     */
    fun interface OnFilterChangedListener {
        fun onFilterChanged(filterType: SortField, sortType: SortOrder)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_filter, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = ViewIds.container_filter_cate
        // Uses the same lookup pattern as DetailsDialog. The two containers and tv_filter_by must
        // exist but are not kept in the binding.
        run {
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = ViewIds.container_sort_type
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = ViewIds.line
            val line = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = ViewIds.tv_filter_by
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_ok
            val tvOk = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_sort_ascending
            val tvSortAscending = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_sort_date
            val tvSortDate = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_sort_descending
            val tvSortDescending = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_sort_file_size
            val tvSortFileSize = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.tv_sort_name
            val tvSortName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // The inflated root must be a ConstraintLayout, or the cast throws.
            binding = FilterBinding(
                view as ConstraintLayout, line, tvOk, tvSortAscending, tvSortDate,
                tvSortDescending, tvSortFileSize, tvSortName
            )
            return binding.root
        }
        // Reached only after a lookup failed, and names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Init Views
        binding.tvOk.setOnClickListener {
            // Stores the enum constant names, the same form that valueOf parses back when the
            // dialog opens again.
            AppPrefs.putString(context, "tag_filter_type", filterType.name)
            AppPrefs.putString(context, "tag_sort_type", sortType.name)
            // The listener hears the pair again here even when no option was tapped.
            listener?.onFilterChanged(filterType, sortType)
            dismiss()
        }

        // Apply Accent Color
        val tintList = ColorStateList.valueOf(accentColor)
        // Only the OK button takes the tint here; the option rows get accentColor through
        // setSelectedStyle.
        binding.tvOk.backgroundTintList = tintList

        // Restore saved state
        val savedSort = AppPrefs.getString(context, "tag_sort_type")
        // valueOf throws for a name that is not an enum constant, for example when the key was
        // never saved. The default chosen at construction is then kept. This dialog only reads
        // these keys here; the OK button writes them.
        sortType = try {
            SortOrder.valueOf(savedSort)
        } catch (e: Exception) {
            sortType
        }

        val savedFilter = AppPrefs.getString(context, "tag_filter_type")
        // Uses the same fallback as sortType: a saved "Date" restores SortField.Date, and anything
        // unparsable keeps the current filterType.
        filterType = try {
            SortField.valueOf(savedFilter)
        } catch (e: Exception) {
            filterType
        }

        // The labels are drawn after both values are restored, so they show the saved choice
        // rather than the defaults.
        updateFilterLabels()
        updateSortLabels()

        // Set Listeners
        binding.tvSortAscending.setOnClickListener {
            // Nothing is written to prefs here, so closing without OK leaves the saved pair
            // unchanged even though the listener already got the new one.
            sortType = SortOrder.Ascending
            updateSortLabels()
            listener?.onFilterChanged(filterType, sortType)
        }

        binding.tvSortDescending.setOnClickListener {
            sortType = SortOrder.Descending
            updateSortLabels()
            listener?.onFilterChanged(filterType, sortType)
        }

        // The three field taps differ only in the constant they store; each redraws only the field
        // group.
        binding.tvSortName.setOnClickListener {
            filterType = SortField.Name
            updateFilterLabels()
            listener?.onFilterChanged(filterType, sortType)
        }

        binding.tvSortDate.setOnClickListener {
            filterType = SortField.Date
            updateFilterLabels()
            listener?.onFilterChanged(filterType, sortType)
        }

        binding.tvSortFileSize.setOnClickListener {
            filterType = SortField.Size
            updateFilterLabels()
            listener?.onFilterChanged(filterType, sortType)
        }
    }

    /**
     * Each branch styles all three field rows, so exactly one of them looks selected afterwards.
     */
    fun updateFilterLabels() {
        when (filterType) {
            SortField.Name -> {
                setSelectedStyle(binding.tvSortName)
                setUnselectedStyle(binding.tvSortDate)
                setUnselectedStyle(binding.tvSortFileSize)
            }

            SortField.Date -> {
                setSelectedStyle(binding.tvSortDate)
                setUnselectedStyle(binding.tvSortName)
                setUnselectedStyle(binding.tvSortFileSize)
            }

            SortField.Size -> {
                setSelectedStyle(binding.tvSortFileSize)
                setUnselectedStyle(binding.tvSortName)
                setUnselectedStyle(binding.tvSortDate)
            }
        }
    }

    /**
     * Each branch styles both order rows, so exactly one of them looks selected.
     */
    fun updateSortLabels() {
        when (sortType) {
            SortOrder.Ascending -> {
                setSelectedStyle(binding.tvSortAscending)
                setUnselectedStyle(binding.tvSortDescending)
            }

            SortOrder.Descending -> {
                setSelectedStyle(binding.tvSortDescending)
                setUnselectedStyle(binding.tvSortAscending)
            }
        }
    }

    /**
     * context?.apply does nothing while the fragment is detached and context is null.
     */
    private fun setSelectedStyle(textView: TextView) {
        context?.apply {
            textView.setTextColor(accentColor)
            val drawable = ResourcesCompat.getDrawable(
                textView.resources, R.drawable.radio_button_checked, null
            )
            drawable?.let {
                // mutate gives this drawable its own state, so tinting it does not change other
                // drawables loaded from the same resource.
                DrawableCompat.setTint(it.mutate(), accentColor)
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        }
    }

    private fun setUnselectedStyle(textView: TextView) {
        context?.apply {
            // The text uses plain Color.BLACK, while the icon tint comes from R.color.colorBlack.
            textView.setTextColor(Color.BLACK)

            val drawable = ResourcesCompat.getDrawable(
                textView.resources, R.drawable.radio_button_unchecked, null
            )
            drawable?.let {
                val mutated = it.mutate()
                // theme here is the theme of the context received through apply.
                val blackColor =
                    ResourcesCompat.getColor(textView.resources, R.color.colorBlack, theme)
                DrawableCompat.setTint(mutated, blackColor)
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        }
    }
}
