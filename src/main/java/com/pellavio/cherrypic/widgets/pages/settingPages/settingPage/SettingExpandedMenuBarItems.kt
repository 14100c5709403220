/*
 * Supplies the expanded tab bar's contents as a function on a LazyListScope, adding one tab per
 * EMenuSettingPage constant in declaration order.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage
import com.pellavio.cherrypic.widgets.common.component.tabbedBar.CherrypicNewTabbedBarItem

class SettingExpandedMenuBarItems(
    private val selectedMenu: EMenuSettingPage,
    private val setSelectedMenu: (EMenuSettingPage) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The highlight is checked against selectedMenu, which is fixed when this object is built,
        // so a click only reports the choice through setSelectedMenu; the highlight moves once the
        // caller builds a new instance.
        lazyListScope.items(EMenuSettingPage.values()) { item ->
            CherrypicNewTabbedBarItem(
                item.textRes,
                modifier = Modifier.height(30.dp),
                isSelected = selectedMenu == item,
                onTabClicked = { setSelectedMenu(item) },
                tag = item.tag
            )
        }
    }
}
