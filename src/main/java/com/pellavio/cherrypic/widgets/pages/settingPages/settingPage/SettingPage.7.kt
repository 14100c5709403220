package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.test.uiTag.pages.settingPage.settingPage.ETestTagSettingPage
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_BALANCE_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SETTING_PAGE_USER_NAME_TEXT_COLOR
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.utils.number.intToCommaString
import com.pellavio.cherrypic.utils.string.shrinkEllipse
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewRectangleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

// Expanded header of the setting page on tablets: the back button, the user's
// thumbnail and name, and the coin balance with the charge button.
@Composable
private fun SettingExpandedHeaderTablet(
    popBack: () -> Unit,
    navigateToCherryChargePage: () -> Unit,
    viewModel: SettingViewModel,
    userValue: MyUserValue?,
) {
    CherrypicNewSurface(
        modifier = Modifier
            .fillMaxWidth()
            .height(125.dp)
    ) {
        // Box lets the back button, the profile column and the balance row overlap inside the
        // fixed 125dp height, each placed by its own align modifier rather than stacked.
        Box {
            CherrypicNewBackButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(30.dp),
                backButtonClicked = popBack,
                backButtonTestTag = ETestTagSettingPage.BACK_BUTTON.tag
            )

            // The profile column is centered in the whole header, not in the space left of the
            // back button, so it stays centered whatever the button's width.
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With no user value the thumbnail is null and the profile view is still drawn at
                // 64dp, keeping the header layout stable while the user loads.
                StickitUserProfile(
                    thumbnail = userValue?.userProfileThumbnail,
                    modifier = Modifier
                        .cherrypicTag(tag = ETestTagSettingPage.USER_THUMBNAIL.tag),
                    size = 64.dp
                )

                Spacer(modifier = Modifier.height(3.dp))

                // shrinkEllipse receives a possibly null name; when its result is null the
                // localized unknown-user string is shown instead, so the text composable always
                // gets a non-null value.
                val userName = shrinkEllipse(
                    text = userValue?.userName,
                    maxLineNumber = 10
                )
                    ?: LocalContext.current.getString(R.string.unknown_user_name)

                CherrypicNewText(
                    modifier = Modifier.cherrypicTag(tag = ETestTagSettingPage.USER_NAME.tag),
                    text = userName,
                    color = CHERRYPIC_SETTING_PAGE_USER_NAME_TEXT_COLOR,
                    fontSize = 18f,
                    lineHeight = 32f
                )
            }

            /* Balance */
            Row(
                modifier = Modifier
                    .align(AbsoluteAlignment.BottomRight)
                    .padding(end = 73.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The coin icon comes from the R class of another package, not this app's R, so
                // moving the drawable means updating this reference.
                CherrypicNewIcon(
                    res = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                    width = 24.dp,
                    height = 24.dp,
                )

                Spacer(modifier = Modifier.width(8.dp))

                // The balance is read from the view model on each recomposition and shown with
                // comma grouping, for example 12345 as "12,345".
                CherrypicNewText(
                    modifier = Modifier.cherrypicTag(tag = ETestTagSettingPage.BALANCE.tag),
                    text = viewModel.userBalance.intToCommaString(),
                    color = CHERRYPIC_SETTING_PAGE_BALANCE_TEXT_COLOR,
                    fontSize = 16f,
                    lineHeight = 24f,
                )

                // The fractional spacer and button paddings match exact sizes; rounding them
                // shifts the row, which is anchored to the right edge with a 73dp end padding.
                Spacer(modifier = Modifier.width(15.5.dp))

                CherrypicNewRectangleButton(
                    textFieldId = R.string.setting_page_charge_cherry_button,
                    onButtonClick = navigateToCherryChargePage,
                    contentPadding = PaddingValues(
                        horizontal = 24.5.dp,
                        vertical = 7.dp,
                    ),
                    testTag = ETestTagSettingPage.CHARGE_CHERRY_BUTTON.tag,
                )
            }
        }
    }
}
