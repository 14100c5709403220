package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

/**
 * FUNCTION: Clears donation history list
 */
class DonationHistoryClearer(
    private val model: SettingViewModel,
) {
    /**
     * Empties the list in place, so anything holding the list sees it empty.
     */
    fun execute() = model._donationHistoryList.clear()
}
