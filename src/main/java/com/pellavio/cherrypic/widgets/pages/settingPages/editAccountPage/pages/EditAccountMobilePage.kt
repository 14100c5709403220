/*
 * Lays out the mobile edit-account screen as one vertically scrolling column: a back button, then
 * the left pane with email, password and sign-out actions, then the right pane with gender,
 * birthday, marketing-agreement and save controls. Both panes receive the same viewModel instance,
 * so they work from one shared state object. This composable keeps no state of its own and wraps
 * none of the caller's callbacks; each is handed straight to a child.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.EditAccountViewModelBase
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.view.EditAccountPageLeftUI
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.view.EditAccountPageRightUI

/**
 * Every callback parameter is forwarded unchanged: popBack goes to the back button, the email,
 * password and signOut callbacks go to the left pane, and the gender, birthday, marketing, signOut
 * and onSave callbacks go to the right pane.
 */
@Composable
internal fun EditAccountMobilePage(
    viewModel: EditAccountViewModelBase,
    popBack: () -> Unit,
    navigateToRegisterEmail: () -> Unit,
    navigateToChangePassword: () -> Unit,
    changeGender: () -> Unit,
    changeBirthDay: () -> Unit,
    setMarketingAgreement: (Boolean) -> Unit,
    signOut: () -> Unit,
    onSave: () -> Unit,
){
    CherrypicPageBase(title = "setting/edit_account") {
        CherrypicNewSurface {
            // The scroll is needed because the children have fixed heights: 342 dp + 5 dp + 470 dp
            // = 817 dp for the panes alone. The back button adds its own height plus 30 dp of
            // padding on each side, which is taller than many phone screens.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The trailing content lambda is empty; only
                // onClick, which calls popBack, gives the button behaviour.
                CherrypicNewBackButton(
                    modifier = Modifier.padding(30.dp),
                    tag = "backButton",
                    onClick = popBack
                ) {}

                EditAccountPageLeftUI(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(342.dp),
                    viewModel = viewModel,
                    navigateToRegisterEmail = navigateToRegisterEmail,
                    navigateToChangePassword = navigateToChangePassword,
                    signOut = signOut,
                )

                // Fixed 5 dp gap that separates the two fixed-height panes.
                Spacer(Modifier.height(5.dp))

                // The right pane gets signOut too, the same callback passed to the left pane, so
                // both panes trigger the same sign-out action.
                EditAccountPageRightUI(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(470.dp),
                    viewModel = viewModel,
                    changeGender = changeGender,
                    changeBirthDay = changeBirthDay,
                    setMarketingAgreement = setMarketingAgreement,
                    signOut = signOut,
                    onSave = onSave
                )
            }
        }
    }
}
