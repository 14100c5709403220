/*
 * Keeps every callback and state handle the page needs as fields and, when invoked, passes each
 * one to the section that uses it. The top section gets the name and image-menu handlers. The
 * bottom section gets the description, color theme, social link and purchase handlers. Two
 * remembered adapters sit in between: one turns the purchase visibility setter into a no-argument
 * action, and the other calls saveUserData only on a true click argument. The submit button's
 * style is read from viewModel.colorTheme during composition.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.EMenuProfileImage
import com.pellavio.cherrypic.data.test.uiTag.pages.editProfilePage.ETestTagEditProfilePage
import com.pellavio.cherrypic.data.theme.newUI.EDIT_PROFILE_PAGE_DIVIDER_COLOR
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.EditProfileViewModelBase

// Page body: scrollable profile form with the submit button pinned below it.
internal class EditProfileMobilePageContentLambda(
    private val viewModel: EditProfileViewModelBase,
    private val saveUserData: () -> Unit,
    private val popBack: () -> Unit,
    private val saveUserName: () -> Unit,
    private val showNameTicket: () -> Unit,
    private val setUserName: (String) -> Unit,
    private val onFocusUserName: (Boolean) -> Unit,
    private val profileMenuVisibility: State<Boolean>,
    private val showProfileMenu: (Boolean) -> Unit,
    private val onClickProfileMenu: (EMenuProfileImage) -> Unit,
    private val coverMenuVisibility: State<Boolean>,
    private val showCoverMenu: (Boolean) -> Unit,
    private val onClickCoverMenu: (EMenuProfileImage) -> Unit,
    private val setPurchaseCherryStyleVisibility: (Boolean) -> Unit,
    private val setUserDescription: (String) -> Unit,
    private val setColorTheme: (EStickitColorTheme) -> Unit,
    private val setInstagramLink: (String) -> Unit,
    private val setTwitterLink: (String) -> Unit,
    private val setYoutubeLink: (String) -> Unit,
    private val setEtcLink: (String) -> Unit,
) {

    /**
     * Operator invoke lets callers emit the page by calling the instance like a composable
     * function.
     */
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) makes the outer Column measure the divider, spacers and button first and
            // give this scrolling column only the height left over, so the submit button stays
            // visible however long the form grows.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                EditUserTopPhone(
                    popBack = popBack,
                    viewModel = viewModel,
                    saveUserName = saveUserName,
                    showNameTicket = showNameTicket,
                    setUserName = setUserName,
                    onFocusUserName = onFocusUserName,
                    profileMenuVisibility = profileMenuVisibility,
                    showProfileMenu = showProfileMenu,
                    onClickProfileMenu = onClickProfileMenu,
                    coverMenuVisibility = coverMenuVisibility,
                    showCoverMenu = showCoverMenu,
                    onClickCoverMenu = onClickCoverMenu
                )
                // Keyed on the setter, so the bottom section gets the same adapter object across
                // recompositions until a different setter is passed in.
                val purchaseAction = remember(setPurchaseCherryStyleVisibility) {
                    PurchaseCherryStyleVisibilityLambda(setPurchaseCherryStyleVisibility)
                }
                EditUserBottomPhone(
                    changeToPurchaseCherryStyle = purchaseAction,
                    viewModel = viewModel,
                    setUserDescription = setUserDescription,
                    setColorTheme = setColorTheme,
                    setInstagramLink = setInstagramLink,
                    setTwitterLink = setTwitterLink,
                    setYoutubeLink = setYoutubeLink,
                    setEtcLink = setEtcLink
                )
                // Extra space at the end of the scroll content keeps the last field from sitting
                // flush against the divider when scrolled to the bottom.
                Spacer(modifier = Modifier.height(50.dp))
            }
            Divider(
                thickness = 1.dp,
                color = EDIT_PROFILE_PAGE_DIVIDER_COLOR
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The adapter forwards to saveUserData only when the button passes true; a false call
            // saves nothing.
            val onClickSubmit = remember(saveUserData) {
                SaveUserDataOnConfirmLambda(saveUserData)
            }
            // Theme color comes from the view model at composition time, and the enum test tag
            // lets UI tests locate this button.
            StickitButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                actionOnClick = onClickSubmit,
                buttonStyle = stickitPrimaryStyleButton(theme = viewModel.colorTheme.value),
                tag = ETestTagEditProfilePage.SUBMIT_BUTTON.tag
            ) {
                Text(text = "변경사항 저장")
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
