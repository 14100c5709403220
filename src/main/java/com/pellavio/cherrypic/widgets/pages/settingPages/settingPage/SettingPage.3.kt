package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_MENU_TAB_GUIDELINE
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

// Menu tab bar with a guideline drawn along its bottom edge.
@Composable
private fun SettingExpandedMenuBar(page: EMenuSettingPage, setSelectedMenu: (EMenuSettingPage) -> Unit) {
    CherrypicNewSurface(
        modifier = Modifier
            .height(42.dp)
            .fillMaxWidth()
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The divider comes before the row because later Box children draw on top, so the tabs
            // are painted over the guideline.
            Divider(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(), thickness = 1.dp, color = CHERRYPIC_SETTING_PAGE_MENU_TAB_GUIDELINE
            )
            // Bottom alignment keeps the tabs resting on the guideline within the fixed 42 dp bar.
            LazyRow(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.spacedBy(26.dp),
                content = remember(page, setSelectedMenu) {
                    selectedMenuItemContent(page, setSelectedMenu)
                }
            )
        }
    }
}
