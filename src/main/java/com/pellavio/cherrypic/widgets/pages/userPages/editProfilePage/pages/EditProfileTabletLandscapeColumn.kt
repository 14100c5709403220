/*
 * Builds the tablet landscape edit-profile screen as a callable composable object. Constructing it
 * captures the view model, the profile and cover menu visibility states, and every setter and
 * action callback. Calling it renders the layout. Rendering stacks a top section above a bottom
 * section in a full-size column. The top section gets the name, image-menu and submit callbacks.
 * The bottom section gets the description, colour theme, social link and purchase callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.EMenuProfileImage
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.EditProfileViewModelBase

/**
 * Implementing the composable function type lets a caller hold this screen as a plain value and
 * invoke it inside composition like any other composable lambda.
 */
class EditProfileTabletLandscapeColumn(
    private val viewModel: EditProfileViewModelBase,
    private val setUserName: (String) -> Unit,
    private val saveUserData: () -> Unit,
    private val popBack: () -> Unit,
    private val onFocusUserName: (Boolean) -> Unit,
    private val profileMenuVisibility: State<Boolean>,
    private val showProfileMenu: (Boolean) -> Unit,
    private val onClickProfileMenu: (EMenuProfileImage) -> Unit,
    private val coverMenuVisibility: State<Boolean>,
    private val showCoverMenu: (Boolean) -> Unit,
    private val saveUserName: () -> Unit,
    private val showNameTicket: () -> Unit,
    private val onClickCoverMenu: (EMenuProfileImage) -> Unit,
    private val setUserDescription: (String) -> Unit,
    private val setColorTheme: (EStickitColorTheme) -> Unit,
    private val setInstagramLink: (String) -> Unit,
    private val setTwitterLink: (String) -> Unit,
    private val setYoutubeLink: (String) -> Unit,
    private val setEtcLink: (String) -> Unit,
    private val setPurchaseCherryStyleVisibility: (Boolean) -> Unit
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // saveUserData is handed over under the name submit. Both menu visibilities are passed
            // as State objects rather than as plain Boolean values.
            EditUserTopTablet(
                viewModel = viewModel,
                setUserName = setUserName,
                submit = saveUserData,
                popBack = popBack,
                onFocusUserName = onFocusUserName,
                profileMenuVisibility = profileMenuVisibility,
                showProfileMenu = showProfileMenu,
                onClickProfileMenu = onClickProfileMenu,
                coverMenuVisibility = coverMenuVisibility,
                showCoverMenu = showCoverMenu,
                saveUserName = saveUserName,
                showNameTicket = showNameTicket,
                onClickCoverMenu = onClickCoverMenu
            )
            EditUserBottomTablet(
                viewModel = viewModel,
                setUserDescription = setUserDescription,
                setColorTheme = setColorTheme,
                setInstagramLink = setInstagramLink,
                setTwitterLink = setTwitterLink,
                setYoutubeLink = setYoutubeLink,
                setEtcLink = setEtcLink,
                showPurchaseCherryStyle = remember(setPurchaseCherryStyleVisibility) {
                    // Because remember is keyed on the visibility setter, the same wrapper is
                    // returned across recompositions. A new wrapper is built only when a different
                    // setter is passed in. Invoking the wrapper sets the purchase visibility to
                    // true.
                    ShowPurchaseCherryStyle(setPurchaseCherryStyleVisibility)
                }
            )
        }
    }
}
