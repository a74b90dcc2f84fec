package core.ads.objects

import kotlinx.coroutines.SupervisorJob

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import ui.BaseActivity

open class AdScopeActivity : BaseActivity() {
    val supervisorJob =
        SupervisorJob()  // Tạo một Job phụ cho tất cả coroutine liên quan đến Activity
    /**
     * Both scopes share one job, so the single cancel in onDestroy stops Main and IO work alike.
     */
    @JvmField
    val mainScope =
        CoroutineScope(Dispatchers.Main + supervisorJob)  // Scope chạy trên Main Thread
    @JvmField
    val ioScope = CoroutineScope(Dispatchers.IO + supervisorJob)      // Scope chạy trên IO Thread

    // Hủy tất cả coroutine khi Activity bị destroy
    override fun onDestroy() {
        super.onDestroy()
        supervisorJob.cancel(null)  // Hủy tất cả coroutines đang chạy trong scope
    }
}
