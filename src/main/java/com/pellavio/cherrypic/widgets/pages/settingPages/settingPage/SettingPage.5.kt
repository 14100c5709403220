package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage
import com.pellavio.cherrypic.data.test.uiTag.pages.settingPage.settingPage.ETestTagSettingPage
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_BALANCE_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_MENU_TAB_GUIDELINE
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.utils.number.intToCommaString
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewRectangleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

@Composable
private fun SettingCollapsedMenuBar(
    userBalance: Int,
    popBack: () -> Unit,
    navigateToCherryChargePage: () -> Unit,
    selectedMenu: EMenuSettingPage,
    setSelectedMenu: (EMenuSettingPage) -> Unit
) {
    // The bar has a fixed height of 64dp, and every child is placed by alignment inside that box,
    // so a taller child is cut off instead of growing the bar.
    CherrypicNewSurface(
        Modifier.height(64.dp).fillMaxWidth()
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The 92dp horizontal padding on the bottom-end row keeps the balance and charge
            // button clear of the screen edge; the Box has no other spacing rule between this row
            // and the tabs below.
            Row(
                modifier = Modifier.align(Alignment.BottomEnd)
                    .padding(horizontal = 92.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    iconId = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                    width = 24.dp,
                    height = 24.dp
                )

                Spacer(Modifier.width(8.dp))

                CherrypicNewText(
                    text = intToCommaString(userBalance),
                    fontSize = 16F,
                    lineHeight = 24F,
                    modifier = Modifier.cherrypicTag(ETestTagSettingPage.BALANCE.tag),
                    textColor = CHERRYPIC_SETTING_PAGE_BALANCE_TEXT_COLOR
                )

                Spacer(Modifier.width(15.5.dp))

                CherrypicNewRectangleButton(
                    onClicked = navigateToCherryChargePage,
                    buttonTextId = R.string.setting_page_charge_cherry_button,
                    testTag = ETestTagSettingPage.CHARGE_CHERRY_BUTTON.tag,
                    contentPadding = PaddingValues(7.5.dp, 3.dp)
                )
            }

            // Placed after the balance Row so it is drawn above it, and it takes its own TopStart
            // alignment and 30dp inset instead of following the Row's bottom-end position.
            CherrypicNewBackButton(
                Modifier.align(Alignment.TopStart).padding(start = 30.dp, top = 30.dp),
                popBack,
                testTag = ETestTagSettingPage.BACK_BUTTON.tag
            )

            Divider(
                Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                thickness = 1.dp,
                color = CHERRYPIC_SETTING_PAGE_MENU_TAB_GUIDELINE
            )

            // Declared last in the Box, so the tab row is drawn on top of the Divider; both share
            // BottomCenter, so the tabs sit over the 1dp guideline.
            LazyRow(
                Modifier.align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.spacedBy(26.dp),
                content = {
                    settingCollapsedMenuBarContent(
                        selectedMenu = selectedMenu,
                        setMenu = { setSelectedMenu(it) }
                    )
                }
            )
        }
    }
}
