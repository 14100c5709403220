/*
 * Renders the user page header for the phone layout as a lazy list item. It forwards view model
 * state and the callbacks it was built with to UserPageHeaderPhone. View model values are read on
 * every composition. userValue and isFollow are unwrapped to their current values here, while
 * setFollow stays wrapped in State. Unlike the tablet item, this one also passes the whole
 * viewModel along.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.CalculatedGridItemValue
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPageViewModelBase
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.component.UserPageHeaderPhone

// Header list item for the phone layout.
internal class UserPagePhoneHeaderItem(
    private val calculatedGridItemValue: CalculatedGridItemValue,
    private val viewModel: UserPageViewModelBase,
    private val setAlarmSetting: (Boolean) -> Unit,
    private val showListFollowerDialog: () -> Unit,
    private val setFollow: State<(UserEditFollowDataValue) -> Unit>,
    private val navigateToEditProfile: () -> Unit,
    private val navigateToDirectMessage: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Start and end padding both come from calculatedGridItemValue.padding, so the header
        // shares the side inset used for the grid items. The top padding is a fixed 16dp. Because
        // userValue.value and isFollow.value are read inside this call, a change to either State
        // recomposes this item.
        UserPageHeaderPhone(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = calculatedGridItemValue.padding,
                    end = calculatedGridItemValue.padding,
                    top = 16.dp,
                ),
            viewModel = viewModel,
            value = viewModel.userValue.value,
            alarmSetting = viewModel.alarmSetting,
            setAlarmSetting = setAlarmSetting,
            showListFollowerDialog = showListFollowerDialog,
            isEditMode = viewModel.isEditMode(),
            isFollow = viewModel.isFollow.value,
            dmAvailable = viewModel.isDmAvailable,
            setFollow = setFollow,
            navigateToEditProfile = navigateToEditProfile,
            navigateToDirectMessage = navigateToDirectMessage,
        )
    }
}
