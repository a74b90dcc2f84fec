package app.applist

class UpdateLockStateAction(private val fragment: StepRecommendLockFragment) {
    fun update() {
        fragment.adapter.resetFilter()
        fragment.updateEmptyState()
    }
}
