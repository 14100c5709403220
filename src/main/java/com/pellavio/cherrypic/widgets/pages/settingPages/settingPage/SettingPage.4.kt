package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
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

// A Compose function that draws the collapsed menu bar of the setting page, with the
// back button, the cherry balance, the charge button and the row of menu tabs.
@Composable
private fun SettingCollapsedMenuBarPhone(
    userBalance: Int,
    popBack: () -> Unit,
    navigateToCherryChargePage: () -> Unit,
    selectedMenu: EMenuSettingPage,
    setSelectedMenu: (EMenuSettingPage) -> Unit,
){
    CherrypicNewSurface (
        modifier = Modifier
            .fillMaxWidth()
    ){
        Column (
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){
            Row (
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ){
                // The 30.dp padding on every side also sets the height of the top row, since the
                // other items are centred vertically against it.
                CherrypicNewBackButton (
                    modifier = Modifier
                        .padding(30.dp),
                    onClick = popBack,
                    testTag = ETestTagSettingPage.BACK_BUTTON.tag,
                )

                // The weighted spacer takes all leftover width in the row. This pushes the coin
                // icon, balance and charge button to the right edge, while the back button stays
                // at the left.
                Spacer(modifier = Modifier.weight(1f))

                // The same size is used for both width and height, so the coin icon always stays
                // square.
                val iconSize = 24.dp
                CherrypicNewIcon(
                    iconResource = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                    width = iconSize,
                    height = iconSize,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The balance is shown with digit grouping from intToCommaString, for example
                // 12345 becomes "12,345". The test tag lets UI tests find and read this value.
                CherrypicNewText(
                    text = intToCommaString(userBalance),
                    modifier = Modifier.cherrypicTag(ETestTagSettingPage.BALANCE.tag),
                    color = CHERRYPIC_SETTING_PAGE_BALANCE_TEXT_COLOR,
                    fontSize = 16f,
                    lineHeight = 24f,
                )

                // Together with the 20.dp spacer after the button, this gap sets how far the
                // charge button sits from the balance text and from the right edge.
                Spacer(modifier = Modifier.width(15.5.dp))

                CherrypicNewRectangleButton(
                    text = com.pellavio.cherrypic.R.string.setting_page_charge_cherry_button,
                    onClick = navigateToCherryChargePage,
                    innerPadding = PaddingValues(
                        horizontal = 15.dp,
                        vertical = 7.dp,
                    ),
                    testTag = ETestTagSettingPage.CHARGE_CHERRY_BUTTON.tag,
                )
                Spacer(modifier = Modifier.width(20.dp))
            }

            // The divider is drawn after the tab row, so where the two overlap at the bottom edge
            // the guideline paints over the tabs. It also sits under any selected-tab marker that
            // settingPageMenuTabs draws.
            Box(
                contentAlignment = androidx.compose.ui.Alignment.TopStart
            ) {
                // Both the tab row and the divider are aligned to BottomCenter, so the row and the
                // guideline share the Box's bottom edge. The Box takes the height of the row, and
                // the 1.dp divider lies along its base.
                LazyRow(
                    modifier = Modifier.align(androidx.compose.ui.Alignment.BottomCenter),
                    horizontalArrangement = Arrangement.spacedBy(26.dp)
                ) {
                    settingPageMenuTabs(
                        selectedMenu = selectedMenu,
                        setSelectedMenu = setSelectedMenu
                    )
                }
                Divider(
                    modifier = Modifier
                        .align(androidx.compose.ui.Alignment.BottomCenter)
                        .fillMaxWidth(),
                    thickness = 1.dp,
                    color = CHERRYPIC_SETTING_PAGE_MENU_TAB_GUIDELINE,
                )
            }

        }
    }
}
