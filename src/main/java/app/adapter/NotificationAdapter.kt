/*
 * Binds notification items to rows showing an icon, title, description and a checked or unchecked
 * box image. On each bind, the box and the row each get a listener object holding this adapter and
 * the item, and the box's listener also receives the row position. The listener field is public,
 * so code outside the adapter can reach the callbacks. Rows are built by looking up five child
 * views by hand and throwing when any is missing.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ItemNotificationBinding
import model.NotificationItem
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R

/**
 * Lists notification items with icon, title, description and a checkbox image. Taps go to the
 * NotificationListener passed in.
 */
class NotificationAdapter(
    items: ArrayList<NotificationItem>,
    notificationAdapterListener: NotificationAdapter.NotificationListener
) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    /**
     * This is the caller's ArrayList itself, not a copy, so later changes to it show up here once
     * the adapter is notified.
     */
    private val items: List<NotificationItem> = items
    val listener: NotificationListener = notificationAdapterListener

    interface NotificationListener {
        fun onItemClick(item: NotificationItem)
        fun onCheckChanged(item: NotificationItem)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = items[position]

        holder.binding.tvTitle.text = item.title
        holder.binding.tvDes.text = item.description
        holder.binding.appIcon.setImageDrawable(item.icon)

        // The box image reflects isChecked only at bind time; changing the flag needs a rebind of
        // this position to update the image.
        if (item.isChecked) {
            holder.binding.ivSelect.setImageResource(R.drawable.ic_check_box)
        } else {
            holder.binding.ivSelect.setImageResource(R.drawable.ic_uncheck_box)
        }

        // position is captured as of this bind, so it can be out of date if items are inserted or
        // removed before this row is bound again.
        holder.binding.ivSelect.setOnClickListener(NotificationItemClickListener(item, this, position))

        holder.itemView.setOnClickListener(NotificationRowClickListener(this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)

        // Bind the child views, remembering which id to report if one is missing
        var missingId = R.id.app_icon
        val appIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.app_icon)
        if (appIcon != null) {
            missingId = R.id.iv_select
            val ivSelect = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_select)
            if (ivSelect != null) {
                missingId = R.id.tv_des
                val tvDes = ViewBindings.findChildViewById<TextView>(view, R.id.tv_des)
                if (tvDes != null) {
                    missingId = R.id.tv_title
                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                    if (tvTitle != null) {
                        missingId = R.id.viewAds
                        // viewAds is required too, so a layout lacking it fails here even though
                        // onBindViewHolder never touches it.
                        val viewAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.viewAds)
                        if (viewAds != null) {
                            val binding = ItemNotificationBinding(
                                view as LinearLayout,
                                appIcon,
                                ivSelect,
                                tvDes,
                                tvTitle,
                                viewAds
                            )
                            return NotificationViewHolder(binding)
                        }
                    }
                }
            }
        }

        // Because missingId advances only after each successful lookup, the message names the
        // first absent view in lookup order app_icon, iv_select, tv_des, tv_title, viewAds.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class NotificationViewHolder(var binding: ItemNotificationBinding) :
        RecyclerView.ViewHolder(binding.root)
}
