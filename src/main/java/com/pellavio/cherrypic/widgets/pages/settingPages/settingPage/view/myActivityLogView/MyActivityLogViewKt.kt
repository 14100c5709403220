/*
 * Renders a coin balance card for the activity log settings view: a coin icon, the balance, a date
 * string and a button that opens the charge page. The caller's modifier is merged with a fixed
 * aspect ratio and a test tag, and that one chain sizes the outer surface. Inside, a column stacks
 * the icon and texts from the top-left, while the button sits over the same box at the bottom
 * centre. Every parameter has a default, so the @Preview annotation can render the card with no
 * arguments.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.test.uiTag.pages.settingPage.settingPage.myActivityLog.ETestTagSettingPageMyActivityLogView
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_BORDER_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_COIN_BALANCE_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_COIN_DATE_TEXT_COLOR
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.utils.number.intToCommaString
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewRectangleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

// Charge menu card: coin icon, balance, date and the charge button.
@Composable
@Preview
internal fun ChargeMenu(
    modifier: Modifier = Modifier,
    navigateToCherryChargePage: () -> Unit = {},
    date: String = "25.01.10",
    balance: Int = 120,
    tag: String = ""
) {
    // The caller's modifier comes first, so its size constraints reach aspectRatio. With
    // matchHeightConstraintsFirst, the height is resolved first and the width follows as height
    // times 0.75, so a 200.dp tall slot gives a 150.dp wide card.
    Modifier.then(modifier).aspectRatio(
        ratio = 0.75f,
        matchHeightConstraintsFirst = true
    ).cherrypicTag(
        tag
    ).run {
        // run exposes the finished chain as this, so the surface gets the combined modifier rather
        // than a fresh Modifier.
        CherrypicNewSurface(
            modifier = this,
            shape = RoundedCornerShape(size = 5.dp),
            backGroundColor = SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_BG_COLOR,
            border = BorderStroke(
                width = 1.dp,
                color = SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_BORDER_COLOR
            )
        ) {
            // The Box lets the button and the column share one area, each placed by its own
            // alignment instead of being stacked one after the other.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The 19.6.dp padding applies only to this column; the button outside it is
                // positioned by its own alignment and bottom padding.
                Column(
                    modifier = Modifier.padding(19.6F.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    CherrypicNewIcon(
                        resId = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon, width = 31.dp, height = 31.dp
                    )
                    Spacer(modifier = Modifier.height(12.6F.dp))
                    // The Int balance is turned into text by intToCommaString before display. This
                    // text carries a fixed test tag of its own; the tag parameter only marks the
                    // outer card.
                    CherrypicNewText(
                        text = intToCommaString(intValue = balance),
                        modifier = Modifier.cherrypicTag(
                            ETestTagSettingPageMyActivityLogView.CHARGE_MENU_BALANCE
                        ),
                        color = SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_COIN_BALANCE_TEXT_COLOR,
                        fontSize = 35f,
                        lineHeight = 43f
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // The date is shown exactly as passed in, with no parsing or formatting.
                    CherrypicNewText(
                        text = date,
                        modifier = Modifier.cherrypicTag(
                            ETestTagSettingPageMyActivityLogView.CHARGE_MENU_DATE
                        ),
                        color = SETTING_PAGE_MY_ACTIVITY_LOG_CHARGE_MENU_SURFACE_COIN_DATE_TEXT_COLOR,
                        fontSize = 14f,
                        lineHeight = 20f
                    )
                }

                // Aligned to the bottom centre of the box and lifted by 27.dp. The click goes
                // straight to navigateToCherryChargePage, so with the empty default lambda the
                // button does nothing in the preview.
                CherrypicNewRectangleButton(
                    R.string.setting_page_charge_cherry_button,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 27.dp),
                    onClick = navigateToCherryChargePage,
                    tag = ETestTagSettingPageMyActivityLogView.CHARGE_MENU_CHARGE_BUTTON.tag,
                    buttonTextPadding = PaddingValues(horizontal = 25.dp, vertical = 8.dp)
                )
            }
        }
    }
}
