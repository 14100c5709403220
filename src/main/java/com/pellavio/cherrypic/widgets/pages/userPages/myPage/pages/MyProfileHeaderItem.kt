/*
 * Draws the phone profile header as a lazy list item. User data and the follower dialog come from
 * MyPageViewModel, stats come from MyProfileViewModel, and the edit-profile navigation comes from
 * the caller.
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
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.header.MyPageHeaderPhone
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myProfileView.MyProfileViewModel

/**
 * 프로필 헤더 아이템
 */
class MyProfileHeaderItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: MyPageViewModel,
    private val profileViewModel: MyProfileViewModel,
    private val navigateToEditProfile: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // There is no bottom padding, so the gap below the header is left to the items that
        // follow. The top is fixed at 16dp, and the sides follow the grid's computed padding.
        val modifier = Modifier.fillMaxWidth()
            .padding(
                start = calculatedGridItemValue.padding,
                top = 16.dp,
                end = calculatedGridItemValue.padding,
            )
        // The navigation callback is passed on as is, and the follower dialog is opened through
        // the page view model.
        MyPageHeaderPhone(
            modifier = modifier,
            userValue = viewModel.userValue,
            profileStats = profileViewModel.profileStats,
            showListFollowerDialog = { viewModel.showListFollowerDialog() },
            navigateToEditProfile = navigateToEditProfile
        )
    }
}
