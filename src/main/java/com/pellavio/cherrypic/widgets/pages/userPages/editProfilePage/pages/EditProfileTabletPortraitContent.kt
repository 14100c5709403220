/*
 * Lays out the tablet portrait edit-profile screen as an object that is called like a composable
 * function: a scrolling form sits above a submit button that stays in place. Every callback and
 * menu-visibility state comes in through the constructor and is handed down, and two of them are
 * wrapped in small adapter objects first. The top section gets the name, image-menu and navigation
 * callbacks, and the bottom section gets the description, theme and link setters. The only state
 * kept here is the scroll position remembered during composition.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.EMenuProfileImage
import com.pellavio.cherrypic.data.test.uiTag.pages.editProfilePage.ETestTagEditProfilePage
import com.pellavio.cherrypic.data.theme.newUI.BUTTON_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.EDIT_PROFILE_PAGE_DIVIDER_COLOR
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.EditProfileViewModelBase

internal class EditProfileTabletPortraitContent(
    private val viewModel: EditProfileViewModelBase,
    private val saveUserData: () -> Unit,
    private val setUserName: (String) -> Unit,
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
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The outer column fills the screen, so the weighted inner column below has a bounded
        // height to share out.
        Column(modifier = Modifier.fillMaxSize()) {

            // weight(1f) gives this column the height left after the divider, spacers and button
            // are measured, so the button stays at the bottom and only the form scrolls; the
            // scroll position is remembered across recompositions.
            Column(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())) {

                // These arguments are positional, so their order must match the parameter order of
                // EditUserTopPortraitTablet.
                EditUserTopPortraitTablet(
                    viewModel,
                    setUserName,
                    popBack,
                    onFocusUserName,
                    profileMenuVisibility,
                    showProfileMenu,
                    onClickProfileMenu,
                    coverMenuVisibility,
                    showCoverMenu,
                    saveUserName,
                    showNameTicket,
                    onClickCoverMenu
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
                        // remember keyed on the setter reuses one adapter across recompositions
                        // and builds a new one only when a different setter is passed; calling it
                        // always sets the purchase-style visibility to true.
                        EditProfileTabletPortraitPurchaseStyleAction(setPurchaseCherryStyleVisibility)
                    }
                )
            }
            Divider(thickness = 1.dp, color = EDIT_PROFILE_PAGE_DIVIDER_COLOR)
            Spacer(modifier = Modifier.height(10.dp))

            // The button style comes from the view model's colour theme value, read during this
            // composition.
            StickitButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                buttonStyle = viewModel.colorTheme.value.stickitPrimaryStyleButton(),
                tag = ETestTagEditProfilePage.SUBMIT_BUTTON.tag,
                onClick = remember(saveUserData) {
                    // The button reports a Boolean; this adapter calls saveUserData only when it
                    // is true and ignores false, and it is kept across recompositions like the one
                    // above.
                    SaveUserDataOnTrue(saveUserData)
                }
            ) {
                Text(
                    text = stringResource(R.string.submit),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    color = BUTTON_TEXT_COLOR
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
