/*
 * Fills a lazy list with one clickable text per EMenuMyActivityLog constant, in declaration order,
 * the same way as MyActivityMenuBarLazyRowContent. An item is drawn in the selected color only
 * while viewModel.selectedMyActivityMenu holds its constant. Clicking forwards that constant and
 * the stored error and disconnection callbacks to selectMyActivityMenu.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_SELECTED_MENU_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_UNSELECTED_MENU_TEXT_COLOR
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

internal class MyActivityMenuBarPhoneLazyRowContent(
    private val viewModel: SettingViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Each run of this content builds a new copy of the enum array, and the item lambdas index
        // into that copy.
        val logs = EMenuMyActivityLog.values()
        val model = viewModel
        val errorHandler = onError
        val disconnectedHandler = onDisconnected
        // Every menu item uses the default (null) content type.
        val contentTypeOf = { _: EMenuMyActivityLog -> null }
        // Items are keyed by position because the key is null, which is stable because the enum
        // order never changes; every item also gets a null content type.
        lazyRow.items(logs.size, null, { index: Int -> contentTypeOf(logs[index]) }) { index: Int ->
            val log: EMenuMyActivityLog = logs[index]
            // Because the selection is compared with each constant by equality, no more than one
            // item can be highlighted at a time.
            CherrypicNewText(
                log.textRes,
                Modifier.cherrypicTag(log.tag).cherrypicClickable(
                onClick = { model.selectMyActivityMenu(log, errorHandler, disconnectedHandler) }
                ),
                if (model.selectedMyActivityMenu.value == log) SETTING_PAGE_MY_ACTIVITY_LOG_SELECTED_MENU_TEXT_COLOR else SETTING_PAGE_MY_ACTIVITY_LOG_UNSELECTED_MENU_TEXT_COLOR,
                14.0f,
                17.0f
            )
        }
    }
}
