/*
 * Displays installed-app rows, each with an icon, a name and a toggle image, in one of two modes
 * chosen at construction. In APP mode the image follows isLocked; in NOTIFICATION mode it follows
 * isHideNotification and is tinted. The full list is kept in apps and the shown rows in
 * filteredApps: init copies every app across, resetFilter restores that copy, and appLockSearch
 * rewrites filteredApps directly before asking for a redraw. onCreateViewHolder builds each holder
 * from four child views found by ID, and each bound row gets an AppItemClick carrying this
 * adapter, its position and its AppInfo.
 */
package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAppLockBinding
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.norvarex.applock.model.AppInfo

class AppLockAdapter(listItem: ArrayList<AppInfo>, val type: AppLockType, val listener: AppLockListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Refers to the same list object passed in, not a copy, so items the caller adds later appear
     * after the next resetFilter.
     */
    val apps: List<AppInfo> = listItem
    /**
     * Rows actually shown; getItemCount and onBindViewHolder read only this list, so every change
     * to it must be followed by a notify call.
     */
    val filteredApps: ArrayList<AppInfo> = ArrayList()

    init {
        filteredApps.addAll(apps)
    }

    /**
     * Called by appLockSearch for a null or blank query; the full redraw covers any change in row
     * count.
     */
    fun resetFilter() {
        filteredApps.clear()
        filteredApps.addAll(apps)
        notifyDataSetChanged()
    }

    override fun getItemCount() = filteredApps.size

    // The same adapter serves app locking and notification hiding
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tintColor: Int
        val colorId: Int
        val iconId: Int
        val viewHolder = holder as AppLockViewHolder
        val appInfo = filteredApps[position]

        val binding = viewHolder.binding
        binding.appIcon.setImageDrawable(appInfo.icon)
        binding.appName.text = appInfo.appName
        if (type === AppLockType.APP) {
            if (appInfo.isLocked) {
                iconId = R.drawable.ic_lock_button
            } else {
                iconId = R.drawable.ic_unlock_button
            }
            binding.ivLockApp.setImageResource(iconId)
        } else {
            if (appInfo.isHideNotification) {
                binding.ivLockApp.setImageResource(R.drawable.ic_notifications_off_button)
                colorId = R.color.colorAccentMain
                tintColor = ContextCompat.getColor(viewHolder.itemView.context, colorId)
                binding.ivLockApp.setColorFilter(tintColor)
            } else {
                iconId = R.drawable.ic_notifications_on_button
                binding.ivLockApp.setImageResource(iconId)
                binding.ivLockApp.setColorFilter(Color.parseColor("#aaaaaa"))
            }
        }
        // Built anew on each bind, so a click sees the position and item from the row's latest
        // binding.
        binding.root.setOnClickListener(AppItemClick(this, position, appInfo))
    }

    enum class AppLockType {
        APP, NOTIFICATION
    }

    interface AppLockListener {
        fun onAppToggled(position: Int, appInfo: AppInfo)
        fun onListRefreshed()
    }

    /**
     * missingId always names the child being searched, so a failed lookup reports the first absent
     * view among app_icon, app_name, ivLockApp and viewAds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app_lock, parent, false)
        var missingId = R.id.app_icon
        val appIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.app_icon)
        if (appIcon != null) {
            missingId = R.id.app_name
            val appName = ViewBindings.findChildViewById<TextView>(view, R.id.app_name)
            if (appName != null) {
                missingId = R.id.ivLockApp
                val ivLockApp = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivLockApp)
                if (ivLockApp != null) {
                    missingId = R.id.viewAds
                    val viewAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.viewAds)
                    if (viewAds != null) {
                        val itemBinding = ItemAppLockBinding(view as LinearLayout, appIcon, appName, ivLockApp, viewAds)
                        return AppLockViewHolder(itemBinding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    inner class AppLockViewHolder(val binding: ItemAppLockBinding) : RecyclerView.ViewHolder(binding.root)
}
