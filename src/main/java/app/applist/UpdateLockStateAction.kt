/*
 * Clears the adapter's filter, then refreshes the fragment's empty-state view.
 */
package app.applist

class UpdateLockStateAction(private val fragment: StepRecommendLockFragment) {
    operator fun invoke() = update()

    fun update() {
        fragment.adapter.resetFilter()
        fragment.updateEmptyState()
    }
}
