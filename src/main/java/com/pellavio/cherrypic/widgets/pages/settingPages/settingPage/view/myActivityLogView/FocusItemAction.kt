/*
 * Wraps SettingViewModel.focusItem as a plain function value, so a log entry tap handler can be
 * passed around without the whole view model.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import com.pellavio.cherrypic.models.vo.transaction.log.LogValueBase
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.SettingViewModel

internal class FocusItemAction(
    private val viewModel: SettingViewModel
) : (LogValueBase) -> Unit {
    override fun invoke(item: LogValueBase) = viewModel.focusItem(item)
}
