package app.adapter

import android.view.View
import com.norvarex.applock.model.AppInfo

/** Row tap of AppLockAdapter: tells the adapter's listener which app at which position. */
class AppItemClick(private val adapter: AppLockAdapter, private val position: Int, private val appInfo: AppInfo) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener?.onAppToggled(position, appInfo)
    }
}
