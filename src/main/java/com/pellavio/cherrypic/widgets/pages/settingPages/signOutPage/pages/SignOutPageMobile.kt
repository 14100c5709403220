/*
 * Builds the mobile sign-out screen as one vertically scrolling column: a back button, a card
 * holding the message view, a divider, and a card holding the reason view. No state is held here.
 * The view model is shared by both views, and the navigation, sign-out and reason callbacks are
 * passed straight through to the child that uses them.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.type.ETypeSignOutReason
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_258
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.SignOutPageViewModelBase
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.view.SignOutPageMessageView
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.view.SignOutPageReasonView

@Composable
fun SignOutPageMobile(
    popBack: () -> Unit,
    navigateToMyPage: () -> Unit,
    viewModel: SignOutPageViewModelBase,
    signOut: () -> Unit,
    setReasonText: (text: String) -> Unit,
    setReason: (reason: ETypeSignOutReason) -> Unit,
) {
    // The whole column scrolls because the two cards alone ask for at least 834dp (554 + 280) of
    // height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        CherrypicNewBackButton(
            Modifier
                .wrapContentSize()
                .padding(30.dp),
            popBack,
            "signOutPageBackButton"
        ) {}

        CherrypicNewSurface(
            shape = RoundedCornerShape(5.dp),
            color = CHERRYPIC_TRUE_WHITE
        ) {
            // Padding comes after heightIn, so it sits inside the minimum height: the content gets
            // at least 554 − 27 − 22 = 505dp.
            SignOutPageMessageView(
                Modifier
                    .heightIn(min = 554.dp)
                    .fillMaxWidth()
                    .padding(start = 42.dp, top = 27.dp, end = 42.dp, bottom = 22.dp),
                viewModel,
                navigateToMyPage
            )
        }

        // Only the start edge is inset, so the divider runs from 40dp to the right edge.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp),
            thickness = 2.dp,
            color = CHERRYPIC_GRAY_258
        )

        CherrypicNewSurface(
            shape = RoundedCornerShape(5.dp),
            color = CHERRYPIC_TRUE_WHITE
        ) {
            // The callbacks are passed by position in the order signOut, setReason, setReasonText.
            // Their function types differ, so a mismatched parameter order would fail to compile.
            // The content gets at least 280 − 36 − 50 = 194dp of height.
            SignOutPageReasonView(
                modifier = Modifier
                    .heightIn(min = 280.dp)
                    .fillMaxWidth()
                    .padding(start = 50.dp, top = 36.dp, end = 50.dp, bottom = 50.dp),
                viewModel,
                signOut,
                setReason,
                setReasonText
            )
        }
    }
}
