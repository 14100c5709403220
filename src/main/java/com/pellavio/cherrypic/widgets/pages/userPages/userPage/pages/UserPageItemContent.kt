/*
 * Renders the user profile block as one lazy list item, taking description, social links, stats
 * and theme from the view model and inset by the grid's horizontal padding.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.models.vo.DestinationValue
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPageViewModelBase
import com.pellavio.cherrypic.widgets.pages.userPages.view.UserPageProfileView

@Composable
internal fun LazyItemScope.UserPageItemContent(
    screenType: State<ETypeScreenByWidth>,
    calculatedGridItemValue: CalculatedGridItemValue,
    viewModel: UserPageViewModelBase,
    navigateToDestination: (DestinationValue) -> Unit,
) {
    // Reads userValue on each composition; while it is null the description falls back to an empty
    // string and the social links to an empty map, so the profile still renders. The bare null is
    // positional and lands on whichever parameter comes right after userDescription in
    // UserPageProfileView's signature.
    UserPageProfileView(
        screenType = screenType,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = calculatedGridItemValue.padding
            ),
        theme = viewModel.colorTheme,
        usingCherryStyle = viewModel.usingCherryStyle,
        navigateToDestination = navigateToDestination,
        userDescription = viewModel.userValue.value?.userDescription ?: "",
        null,
        profileStats = viewModel.profileStats,
        socialLinks = viewModel.userValue.value?.socialLinkMap ?: mapOf()
    )
}
