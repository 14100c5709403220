/*
 * Entry screen for the user's own parties. A keyed effect reloads the created and participated
 * lists for a signed-in user. The page base then hosts the width-adaptive page and forwards the
 * back and party-content navigation callbacks unchanged.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.myParty

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.stickitUi.pages.party.myParty.page.MyPartyPage
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

/**
 * The model defaults to a Hilt-provided instance, and callers may supply their own.
 */
@Composable
fun MyPartyComposable(
    popBack: () -> Unit,
    navigateToPartyContent: (Long, Long) -> Unit,
    model: MyPartyViewModel = hiltViewModel(),
) {
    // Reload the created and participated lists whenever the selected category changes
    LaunchedEffect(model.selectedCategory.value) {
        // Guests skip both loads, so no list request starts without a login.
        if (model.isLogin()) {
            model.initLoadCreatedPartyList()
            model.initLoadParticiapatedContentList()
        }
    }

    CherrypicPageBase(
        route = "party/me",
        background = STICKIT_GRAY99,
        content = {
            MyPartyPage(
                screenType = rememberScreenTypeByWidth(),
                popBack = popBack,
                navigateToPartyContent = navigateToPartyContent,
            )
        },
    )
}
