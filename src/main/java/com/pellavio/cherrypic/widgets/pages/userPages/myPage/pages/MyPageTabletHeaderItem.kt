/*
 * Places the tablet profile header in a lazy list, taking user data from MyPageViewModel and
 * profile statistics from MyProfileViewModel. The header gets side padding from the shared grid
 * value plus a fixed top gap. Taps that open the follower list go back to the page view model, and
 * taps on edit profile go to the navigation callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.header.MyPageHeaderTablet
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myProfileView.MyProfileViewModel

/**
 * Only holds references; all header state lives in the two view models.
 */
class MyPageTabletHeaderItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val profileViewModel: MyProfileViewModel,
    private val navigateToEditProfile: () -> Unit
) {
    /**
     * Needs a LazyItemScope receiver, so it can only be placed inside a lazy list item.
     */
    @Composable
    fun LazyItemScope.Content() {
        // The start and end padding use the grid padding and the top is 16.dp, with no bottom
        // padding. The follower-dialog lambda calls viewModel.showListFollowerDialog on each tap.
        MyPageHeaderTablet(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = calculatedGridItemValue.padding,
                    top = 16.dp,
                    end = calculatedGridItemValue.padding
                ),
            userValue = viewModel.userValue,
            profileStats = profileViewModel.profileStats,
            showListFollowerDialog = { viewModel.showListFollowerDialog() },
            navigateToEditProfile = navigateToEditProfile
        )
    }
}
