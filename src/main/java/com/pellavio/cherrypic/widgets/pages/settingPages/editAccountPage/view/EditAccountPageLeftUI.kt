/*
 * Draws the left panel of the account-editing screen. It is a rounded surface holding a title row,
 * the signed-in email, a verification control chosen by login type, an optional password-change
 * button and, on tablets only, a sign-out link. EditAccountPageLeftUI reads email, loginType and
 * emailVerified from the view model and hands navigation and sign-out to the callbacks it is
 * given, so the panel keeps no state of its own. The three private buttons below fill the
 * verification slot. Only the unverified-email one does anything when clicked. Vertical space is
 * shared out by weighted spacers, so the height the caller's modifier gives the surface decides
 * how far apart the sections sit.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeLogin
import com.pellavio.cherrypic.data.enumData.type.iconRes
import com.pellavio.cherrypic.data.theme.newUI.EDIT_ACCOUNT_PAGE_EMAIL_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.EDIT_ACCOUNT_PAGE_SIGN_OUT_BUTTON_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.EDIT_ACCOUNT_PAGE_SURFACE_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.EDIT_ACCOUNT_PAGE_TITLE_TEXT_COLOR
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewNewRectangleButton
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewNewRectangleTextButton
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.lightThemeStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.EditAccountViewModelBase

@Composable
fun EditAccountPageLeftUI(
    modifier: Modifier = Modifier,
    viewModel: EditAccountViewModelBase,
    navigateToRegisterEmail: () -> Unit,
    navigateToChangePassword: () -> Unit,
    signOut: () -> Unit,
) {
    // The caller's modifier sets the surface's size. The weighted spacers further down only divide
    // whatever height is left after the fixed-size children are measured.
    CherrypicNewSurface(
        modifier = Modifier.then(modifier),
        shape = RoundedCornerShape(5.dp),
        color = EDIT_ACCOUNT_PAGE_SURFACE_BG_COLOR,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = when {
                    // Horizontal padding gives 37dp on a tablet in landscape and 22dp on a tablet
                    // in portrait. A non-tablet device takes the else branch and gets 48dp
                    // whatever its orientation.
                    isTablet() && isLandScape() -> 37.dp
                    isTablet() && !isLandScape() -> 22.dp
                    else -> 48.dp
                }
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Top gap is 26dp on tablets and 15dp otherwise.
            Spacer(modifier = Modifier.height(if (isTablet()) 26.dp else 15.dp))
            // align(Alignment.Start) overrides the column's CenterHorizontally for this row alone,
            // so the icon and title hug the left padding while the email row stays centred.
            Row(
                modifier = Modifier.align(Alignment.Start),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    imageRes = R.drawable.new_ic_setting_edit_account_page_title,
                    width = 50.dp,
                    height = 60.dp,
                )
                Spacer(modifier = Modifier.height(10.dp))
                CherrypicNewText(
                    text = R.string.edit_account_page_title,
                    color = EDIT_ACCOUNT_PAGE_TITLE_TEXT_COLOR,
                    fontSize = 23f,
                    lineHeight = 40f
                )
            }
            // The three weights (0.6, 0.4 and 1) total 2. The leftover height therefore splits
            // 30%, 20% and 50%. For example, 400dp of spare height gives 120dp here, 80dp below
            // the email row and 200dp before the sign-out area.
            Spacer(modifier = Modifier.weight(0.6f))
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                CherrypicNewText(
                    text = R.string.edit_account_page_email_title,
                    color = EDIT_ACCOUNT_PAGE_EMAIL_TEXT_COLOR,
                    fontSize = 15f,
                    lineHeight = 26f
                )
                Spacer(modifier = Modifier.width(32.dp))
                CherrypicNewText(
                    text = viewModel.email,
                    color = EDIT_ACCOUNT_PAGE_EMAIL_TEXT_COLOR,
                    fontSize = 15f,
                    lineHeight = 26f
                )
            }
            Spacer(modifier = Modifier.weight(0.4f))
            // Email accounts get either a static verified badge or a button to start verification.
            // Kakao and Google accounts get the grey badge with their own icon. Any other login
            // type draws nothing here, leaving only the fixed spacer that follows.
            when (viewModel.loginType.value) {
                ETypeLogin.email -> {
                    // Only an email login that is not yet verified gets a working button, and that
                    // button forwards to navigateToRegisterEmail.
                    if (viewModel.emailVerified.value) EmailVerifiedButton() else
                        EmailVerifyButton(onClick = navigateToRegisterEmail)
                }
                ETypeLogin.kakao -> SocialEmailVerifiedButton(ETypeLogin.kakao)
                ETypeLogin.google -> SocialEmailVerifiedButton(ETypeLogin.google)
                else -> {}
            }
            Spacer(modifier = Modifier.height(if (isTablet()) 65.dp else 53.dp))
            // Password change is offered only to email logins. For social logins the fixed spacer
            // above sits directly on top of the weight-1 spacer.
            if (viewModel.loginType.value == ETypeLogin.email) {
                CherrypicNewNewRectangleTextButton(
                    textRes = R.string.edit_account_page_password_change_button,
                    style = lightThemeStyleButton(),
                    modifier = Modifier.fillMaxWidth(),
                    buttonTextPadding = PaddingValues(vertical = 15.dp),
                    onClick = navigateToChangePassword,
                    tag = "changePasswordButton"
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // The sign-out text appears only on tablets, so on other devices this panel never
            // calls signOut. Its 24dp spacer keeps it off the bottom edge.
            if (isTablet()) {
                CherrypicNewText(
                    text = R.string.edit_account_page_sign_out_button,
                    modifier = Modifier
                        .cherrypicClickable { signOut() }.align(Alignment.Start),
                    color = EDIT_ACCOUNT_PAGE_SIGN_OUT_BUTTON_TEXT_COLOR,
                    fontSize = 15f,
                    lineHeight = 26f,
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

    }
}

/**
 * The light-themed button forwards its click to the caller. Its tag tells it apart from the two
 * badge variants, which share the same layout.
 */
@Composable
private fun EmailVerifyButton(onClick: () -> Unit) {
    CherrypicNewNewRectangleTextButton(
        textRes = R.string.edit_account_page_email_verify_button_text,
        modifier = Modifier.fillMaxWidth(),
        style = lightThemeStyleButton(),
        buttonTextPadding = PaddingValues(vertical = 15.dp),
        onClick = onClick,
        tag = "verifyEmailButton"
    )
}

/**
 * Shows the verified state using the light-grey style and an empty click handler, so tapping it
 * does nothing.
 */
@Composable
private fun EmailVerifiedButton() {
    CherrypicNewNewRectangleTextButton(
        textRes = R.string.edit_account_page_email_verified_button_text,
        modifier = Modifier.fillMaxWidth(),
        style = EStyleButton.LIGHT_GRAY_BUTTON,
        buttonTextPadding = PaddingValues(vertical = 15.dp),
        onClick = {},
        tag = "emailVerifiedButton",
    )
}

/**
 * Builds the badge from a custom content lambda, so the icon can sit beside the label. The button
 * supplies textColor, which keeps the label matching the LIGHT_GRAY_BUTTON style. login.iconRes()
 * must be non-null for the login passed in, or the !! throws; here it is only called with kakao
 * and google.
 */
@Composable
private fun SocialEmailVerifiedButton(login: ETypeLogin) {
    CherrypicNewNewRectangleButton(
        modifier = Modifier.fillMaxWidth(),
        style = EStyleButton.LIGHT_GRAY_BUTTON,
        onClick = {},
        tag = "socialEmailVerifiedButton",
        content = { textColor ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    imageRes = login.iconRes()!!,
                    width = 24.dp,
                    height = 24.dp,
                )
                Spacer(modifier = Modifier.width(5.dp))
                CherrypicNewText(
                    text = R.string.edit_account_page_social_email_verified_button_text,
                    modifier = Modifier.padding(vertical = 15.dp),
                    color = textColor,
                    fontSize = 15f,
                    lineHeight = 22f,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    )
}
