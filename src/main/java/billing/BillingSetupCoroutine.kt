package billing

// Runs once billing setup has finished.
internal suspend fun billingSetupCoroutine(service: BillingService) {
    // The only step here; any value restorePurchases returns is dropped.
    service.restorePurchases()
}
