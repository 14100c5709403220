/*
 * Fills a lazy list with one clickable text per EMenuMyActivityLog constant, in declaration order.
 * Each item's text color depends on whether viewModel.selectedMyActivityMenu currently holds that
 * constant. Clicking an item calls selectMyActivityMenu with that constant and the stored error
 * and disconnection callbacks.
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

internal class MyActivityMenuBarLazyRowContent(
    private val viewModel: SettingViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // values() returns a fresh array on each call, so the enum array is rebuilt every time
        // this content runs.
        val logs = EMenuMyActivityLog.values()
        val model = viewModel
        val errorHandler = onError
        val disconnectedHandler = onDisconnected
        // Every menu item uses the default (null) content type.
        val contentTypeOf = { _: EMenuMyActivityLog -> null }
        // A null key makes the list key items by position, which stays stable because the enum
        // order is fixed; the content-type lambda yields null for every index.
        lazyRow.items(logs.size, null, { index: Int -> contentTypeOf(logs[index]) }) { index: Int ->
            val log: EMenuMyActivityLog = logs[index]
            // The color check uses enum equality, so at most one item shows the selected color,
            // and none does while the selection matches no constant.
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
