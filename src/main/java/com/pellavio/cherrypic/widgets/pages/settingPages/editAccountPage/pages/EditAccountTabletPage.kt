/*
 * Lays out the account-editing screen for tablets as a back button above two equal-width
 * side-by-side panes, centered vertically between weighted spacers. The function keeps no state of
 * its own: it hands the shared viewModel and the navigation and edit callbacks to the two panes.
 * The row's height and side padding change with orientation.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.EditAccountViewModelBase
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.view.EditAccountPageLeftUI
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.view.EditAccountPageRightUI

/**
 * The function returns whatever CherrypicPageBase returns, since it uses an expression body.
 */
@Composable
fun EditAccountTabletPage(
    viewModel: EditAccountViewModelBase,
    popBack: () -> Unit,
    navigateToRegisterEmail: () -> Unit,
    navigateToChangePassword: () -> Unit,
    changeGender: () -> Unit,
    changeBirthDay: () -> Unit,
    setMarketingAgreement: (Boolean) -> Unit,
    onSave: () -> Unit,
    signOut: () -> Unit
) = CherrypicPageBase("setting/edit_account") {
    CherrypicNewSurface {
        Column(Modifier.fillMaxSize()) {
            CherrypicNewBackButton(
                Modifier.padding(30.dp),
                popBack,
                "",
            ) {}

            // This spacer and the one below both have weight 1, so they split the leftover height
            // evenly and keep the row centered under the back button.
            Spacer(Modifier.weight(1f))

            // In landscape the row is 600dp tall with 148dp padding on each side, so 296dp of
            // width goes to padding. In portrait it is 500dp tall with 100dp of padding in total.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(if (isLandScape()) 600.dp else 500.dp)
                    .padding(horizontal = if (isLandScape()) 148.dp else 50.dp),
            ) {
                // Both panes have weight 1 around a fixed 20dp spacer, so each gets half of what
                // is left. A 1000dp portrait row gives 1000-100-20=880, so each pane is 440dp
                // wide.
                EditAccountPageLeftUI(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    viewModel,
                    navigateToRegisterEmail,
                    navigateToChangePassword,
                    signOut
                )

                Spacer(Modifier.width(20.dp))

                // signOut goes to both panes, but only this pane receives onSave.
                EditAccountPageRightUI(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    viewModel,
                    changeGender,
                    changeBirthDay,
                    setMarketingAgreement,
                    signOut,
                    onSave,
                )
            }

            Spacer(Modifier.weight(1f))
        }
    }
}
