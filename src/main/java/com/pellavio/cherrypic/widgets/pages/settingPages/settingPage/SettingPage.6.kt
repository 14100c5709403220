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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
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

// Expanded header of the setting page for phones:
// the back button, the user's thumbnail and name, and the coin balance with the charge button.
@Composable
private fun SettingExpandedHeaderPhone(
    popBack : () -> Unit,
    navigateToCherryChargePage: () -> Unit,
    viewModel: SettingViewModel,
    userValue: MyUserValue?,
) {
    // The header has a fixed height of 125.dp; the profile column needs 60 + 3 + 32 = 95.dp, which
    // fits, but a larger thumbnail or line height could be clipped.
    CherrypicNewSurface(
        modifier = Modifier
            .fillMaxWidth()
            .height(125.dp),
        content = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The three children each take weight 1f, so the row is split into equal thirds:
                // back button on the left, profile in the middle, balance on the right. Changing
                // one weight moves the profile off centre.
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The 30.dp padding is applied after align, so it insets the back button from
                    // the top-left corner of its third rather than shifting the Box itself.
                    CherrypicNewBackButton(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(30.dp),
                        onClick = popBack,
                        testTag = ETestTagSettingPage.BACK_BUTTON.tag
                    )
                }
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A null userValue passes a null url, so the profile view has to handle having
                    // no thumbnail.
                    StickitUserProfile(
                        modifier = Modifier.cherrypicTag(ETestTagSettingPage.USER_THUMBNAIL.tag),
                        size = 60.dp,
                        url = userValue?.userProfileThumbnail,
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    CherrypicNewText(
                        modifier = Modifier.cherrypicTag(ETestTagSettingPage.USER_NAME.tag),
                        text = userValue?.userName.shrinkEllipse(6) ?: LocalContext.current.getString(R.string.unknown_user_name),
                        colorOfText = CHERRYPIC_SETTING_PAGE_USER_NAME_TEXT_COLOR,
                        fontSize = 18f,
                        lineHeight = 32f,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                ) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The coin drawable comes from the resource class of another module, not
                        // from this app's R.
                        CherrypicNewIcon(
                            drawable = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                            width = 24.dp,
                            height = 24.dp,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        CherrypicNewText(
                            modifier = Modifier.cherrypicTag(ETestTagSettingPage.BALANCE.tag),
                            text = viewModel.userBalance.intToCommaString(),
                            colorOfText = CHERRYPIC_SETTING_PAGE_BALANCE_TEXT_COLOR,
                            fontSize = 16f,
                            lineHeight = 24f,
                        )
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                    // align(End) keeps the charge button flush with the balance row above it,
                    // inside the 20.dp horizontal padding of this column.
                    CherrypicNewRectangleButton(
                        modifier = Modifier.align(Alignment.End),
                        id = R.string.setting_page_charge_cherry_button,
                        onClick = navigateToCherryChargePage,
                        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 7.dp),
                        testTag = ETestTagSettingPage.CHARGE_CHERRY_BUTTON.tag
                    )
                }
            }
        }
    )
}
