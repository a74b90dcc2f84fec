/*
 * Counts the selected media items and shows "selected / total" as the action bar title. For
 * example, 3 chosen out of 12 shows "3 / 12".
 */
package app.lock

import coroutine.CoroutineHelper
import com.norvarex.applock.activity.ImportPreviewActivity

class ImportPreviewSizeTask(private val activity: ImportPreviewActivity) {
    fun run() {
        val selectedList = activity
            .mediaList.filter { it.isSelected }
        val selectedSize = selectedList.size
        CoroutineHelper.launch(activity.mainScope) {
            activity.supportActionBar?.title = "$selectedSize / ${activity.mediaList.size}"
        }
    }

}
