package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

/**
 * FUNCTION: Clears purchase history list
 */
class PurchaseHistoryClearer(
    private val model: SettingViewModel,
) {
    /**
     * Empties the list in place, so anything holding the list sees it empty.
     */
    fun execute() = model._purchaseHistoryList.clear()
}
