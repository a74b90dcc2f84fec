/*
 * Gives subclasses main, IO and default coroutine scopes that share one Job, so cancelling it in
 * onDestroy stops coroutines started in any of them.
 */
package app.applist

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class ScopedFragment : Fragment() {
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    val job = Job()
    val mainScope = CoroutineScope(Dispatchers.Main + job)
    val ioScope = CoroutineScope(Dispatchers.IO + job)
    val defaultScope = CoroutineScope(Dispatchers.Default + job)

}
