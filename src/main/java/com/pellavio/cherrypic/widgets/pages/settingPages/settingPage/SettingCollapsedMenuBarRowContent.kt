/*
 * Adds one fixed-height tab per EMenuSettingPage value to the given lazy list scope. It highlights
 * the tab matching selectedMenu, and a click passes that tab's page to setSelectedMenu.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage
import com.pellavio.cherrypic.widgets.common.component.tabbedBar.CherrypicNewTabbedBarItem

internal class SettingCollapsedMenuBarRowContent(
    private val selectedMenu: EMenuSettingPage,
    private val setSelectedMenu: (EMenuSettingPage) -> Unit,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(lazyRow: androidx.compose.foundation.lazy.LazyListScope) {
        // The array follows enum declaration order, and the lazy row asks for items by index
        // within its size.
        val pages = EMenuSettingPage.values()
        lazyRow.items(
            count = pages.size,
            itemContent = { index ->
                val page = pages[index]
                CherrypicNewTabbedBarItem(
                    textRes = page.textRes,
                    modifier = Modifier.height(30.dp),
                    isSelected = selectedMenu == page,
                    onTabClicked = remember(setSelectedMenu, page) { { setSelectedMenu(page) } },
                    tag = page.tag,
                )
            },
        )
    }
}
