/*
 * Builds the social-login selection screen by wiring navigation callbacks and login functions into
 * SelectLoginPage inside a CherrypicPageBase with a titled top bar. Each social button choice goes
 * through a single remembered handler. The handler starts the matching login and, on success,
 * routes to account setup or home depending on the Boolean result. The two legal links open in an
 * external browser.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.selectLogin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.data.enumData.menu.EMenuSocialLogin
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.stickitUi.pages.account.selectLogin.page.SelectLoginPage
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.utils.web.openWebBrowserIntentByStringLink
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

@Composable
fun SelectLoginComposable(
    popBack: () -> Unit,
    navigateToRegister: () -> Unit,
    navigateToLogin: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToAccountSetup: () -> Unit,
    loginWithGoogle: ((Boolean) -> Unit, (String) -> Unit) -> Unit,
    loginWithKakao: ((Boolean) -> Unit, (String) -> Unit) -> Unit
) {
    // Obtained during composition and listed as a remember key, so a new error handler rebuilds
    // onSocialLogin.
    val cherrypicOnError = cherrypicOnError()
    // Keyed on every captured callback so the handler stays stable across recompositions yet never
    // calls a stale callback.
    val onSocialLogin = remember(loginWithGoogle, navigateToAccountSetup, navigateToHome, cherrypicOnError, loginWithKakao) {
        { socialLogin: EMenuSocialLogin ->
            when (socialLogin) {
                // A true result goes to account setup and false goes to home; Kakao uses the same
                // routing.
                EMenuSocialLogin.GOOGLE -> loginWithGoogle(
                    { isExist -> if( isExist == true ) navigateToAccountSetup() else navigateToHome() },
                    cherrypicOnError
                )
                EMenuSocialLogin.KAKAO -> loginWithKakao(
                    { isExist -> if( isExist == true ) navigateToAccountSetup() else navigateToHome() },
                    cherrypicOnError
                )
                else -> Unit
            }
        }
    }

    val context = LocalContext.current
    val navigateToTermsOfService = { context.openWebBrowserIntentByStringLink("https://legal.example/terms-of-service") }
    val navigateToPrivacyPolicy = { context.openWebBrowserIntentByStringLink("https://legal.example/privacy-policy") }

    CherrypicPageBase(
        topBarText = "accounts",
        backgroundColor = STICKIT_GRAY95
    ) {
        // Arguments are positional, so their order must match SelectLoginPage's parameter order.
        SelectLoginPage(
            rememberScreenTypeByWidth(),
            onSocialLogin,
            popBack,
            navigateToRegister,
            navigateToLogin,
            navigateToTermsOfService,
            navigateToPrivacyPolicy,
        )
    }
}
