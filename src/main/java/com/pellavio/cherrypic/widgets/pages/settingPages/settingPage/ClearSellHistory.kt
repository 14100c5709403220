/*
 * Empties the view model's sell history list after switching to the main thread.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun clearSellHistory(viewModel: SettingViewModel) = withContext(
    Dispatchers.Main) { viewModel._sellHistoryList.clear() }
