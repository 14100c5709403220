/*
 * Wraps SettingViewModel.focusItem as a plain function value that takes any LogValueBase, so every
 * kind of log entry can pass through it.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import com.pellavio.cherrypic.models.vo.transaction.log.LogValueBase
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.SettingViewModel

private class MyActivityLogViewPhoneFocusItem(
    private val viewModel: SettingViewModel,
) : (LogValueBase) -> Unit {
    override fun invoke(item: LogValueBase) {
        viewModel.focusItem(item)
    }
}
