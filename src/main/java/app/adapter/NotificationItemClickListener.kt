package app.adapter

import android.view.View
import model.NotificationItem

/** Check-box tap of a NotificationAdapter row: the listener's onCheckChanged for item. */
class NotificationItemClickListener(
    private val item: NotificationItem,
    private val adapter: NotificationAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.onCheckChanged(item)
    }
}

/** Row tap of a NotificationAdapter row: the listener's onItemClick for item. */
class NotificationRowClickListener(private val adapter: NotificationAdapter, private val item: NotificationItem) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener.onItemClick(item)
    }
}
