/*
 * Empties the view model's charge history list in place, so every entry it held is removed.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

fun initLoadUserChargeHistoryClear(viewModel: SettingViewModel) {
    viewModel._chargeHistoryList.clear()
}
