/*
 * Lays out the tablet sign-out screen inside a Box: a back button pinned to the top-left corner
 * and a centered row of two white rounded cards, the left holding the message view and the right
 * the reason view. The shared view model and every callback pass straight through to the child
 * views, so this layout keeps no state of its own. isLandScape is checked to pick the row padding
 * and how each card is sized.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.pages

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement

import com.pellavio.cherrypic.data.enumData.type.ETypeSignOutReason
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.SignOutPageViewModelBase
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.view.SignOutPageMessageView
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.view.SignOutPageReasonView

/**
 * Declared on BoxScope so that align can be used on the back button and the row, which means
 * callers must invoke it inside a Box.
 */
@Composable
fun BoxScope.SignOutPageTablet(
    popBack: () -> Unit,
    navigateToMyPage: () -> Unit,
    viewModel: SignOutPageViewModelBase,
    signOut: () -> Unit,
    setReasonText: (String) -> Unit,
    setReason: (ETypeSignOutReason) -> Unit,
) {
    CherrypicNewBackButton(
        modifier = Modifier
            .align(Alignment.TopStart)
            .wrapContentSize()
            .padding(30.dp),
        onClick = popBack,
        tag = "signOutPageBackButton",
        rightContent = signOutPageTabletBackLabel
    )

    // The row is centered in the Box, and orientation only changes its margins: landscape uses
    // wide sides and short top and bottom, while portrait does the reverse.
    Row(
        modifier = if(isLandScape()){
            Modifier
                .padding(start = 190.dp, end = 190.dp, top = 110.dp, bottom = 110.dp)
                .align(Alignment.Center)
        }else{
            Modifier
                .padding(start = 60.dp, end = 60.dp, top = 240.dp, bottom = 240.dp)
                .align(Alignment.Center)
        },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // In landscape each card fills the row height and takes its width from the 0.6 ratio, so a
        // 500dp height gives 300dp width. In portrait weight(1f) splits the width evenly and the
        // height becomes width / 0.6.
        CherrypicNewSurface(
            modifier = if(isLandScape()) Modifier.fillMaxHeight().aspectRatio(0.6f) else Modifier.weight(1f).aspectRatio(0.6f),
            shape = RoundedCornerShape(5.dp),
            color = CHERRYPIC_TRUE_WHITE
        ) {
            // Each card scrolls its content with its own scroll state, so long content stays
            // inside the fixed-ratio card.
            SignOutPageMessageView(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .padding(start = 26.dp, end = 26.dp, top = 20.dp, bottom = 15.dp),
                viewModel = viewModel,
                navigateToMyPage = navigateToMyPage
            )
        }
        // Fixed 18dp gap between the two cards, which weight does not include.
        Spacer(
            modifier = Modifier
                .width(18.dp)
        )

        CherrypicNewSurface(
            modifier = if(isLandScape()) Modifier.fillMaxHeight().aspectRatio(0.6f) else Modifier.weight(1f).aspectRatio(0.6f),
            shape = RoundedCornerShape(5.dp),
            color = CHERRYPIC_TRUE_WHITE
        ) {
            // The larger top padding here pushes the reason content lower in its card than the
            // message content sits in the left card.
            SignOutPageReasonView(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
                    .padding(start = 20.dp, end = 20.dp, top = 131.dp, bottom = 32.dp),
                viewModel = viewModel,
                signOut = signOut,
                setReason = setReason,
                setReasonText = setReasonText,
            )
        }
    }
}
