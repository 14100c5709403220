/*
 * Renders the user page header for the tablet layout as a lazy list item, forwarding view model
 * state and constructor callbacks to UserPageHeaderTablet. Compared with the phone item, it also
 * passes profileStats and colorTheme. It hands over isFollow as the State object rather than its
 * value and does not pass the viewModel itself. Its constructor lists showListFollowerDialog
 * before setAlarmSetting, and navigateToDirectMessage before navigateToEditProfile. That is the
 * reverse of the phone item, so callers using positional arguments must follow each class's own
 * order.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPageViewModelBase
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.component.UserPageHeaderTablet

// Header list item for the tablet layout, drawn above the grid content.
internal class UserPageTabletHeaderItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: UserPageViewModelBase,
    private val showListFollowerDialog: () -> Unit,
    private val setAlarmSetting: (Boolean) -> Unit,
    private val setFollow: State<(UserEditFollowDataValue) -> Unit>,
    private val navigateToDirectMessage: () -> Unit,
    private val navigateToEditProfile: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The zIndex(1f) draws this header above sibling items that have a lower zIndex. The side
        // padding comes from calculatedGridItemValue.padding and the top padding is a fixed 16dp,
        // the same as in the phone header.
        UserPageHeaderTablet(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = calculatedGridItemValue.padding,
                    end = calculatedGridItemValue.padding,
                    top = 16.dp,
                )
                .zIndex(1f),
            value = viewModel.userValue.value,
            showListFollowerDialog = showListFollowerDialog,
            isEditMode = viewModel.isEditMode(),
            profileStats = viewModel.profileStats,
            dmAvailable = viewModel.isDmAvailable,
            alarmSetting = viewModel.alarmSetting,
            setAlarmSetting = setAlarmSetting,
            isFollow = viewModel.isFollow,
            setFollow = setFollow,
            navigateToDirectMessage = navigateToDirectMessage,
            navigateToEditProfile = navigateToEditProfile,
            colorTheme = viewModel.colorTheme,
        )
    }
}
