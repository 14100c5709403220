package com.pellavio.cherrypic.application.navigation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.ui.COMPOSABLE_MY_PAGE
import com.pellavio.cherrypic.stickitUi.pages.account.changePassword.ChangePasswordComposable
import com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.ForgotPasswordComposable
import com.pellavio.cherrypic.stickitUi.pages.account.register.RegisterComposable
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.SignOutComposable

/**
 * A destination of the account pages: the composable body of its route, given the destination's
 * back stack entry (the owner NavHost gives the destination's content).
 */
internal class AccountScreen(
    private val graph: CherryNavGraph,
    private val body: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    @Composable
    operator fun invoke() {
        val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry
            ?: graph.navController.currentBackStackEntry ?: return
        AnimatedContent(targetState = entry, label = "account") { body(it) }
    }
}

/** The account pages without a route class of their own: the bars' colour, then the page. */
@Composable
private fun CherryNavGraph.AccountPage(page: @Composable () -> Unit) {
    setTopAppBarColor(STICKIT_GRAY100)
    setBottomNavigationBarColor(STICKIT_GRAY100)
    page()
}

/** "accounts": the choice of a login method (the Google and Kakao logins are the graph's). */
internal fun CherryNavGraph.AccountsScreen(
    navController: NavHostController,
    login: (onSuccess: (Boolean) -> Unit, onError: (String) -> Unit) -> Unit,
) = AccountScreen(this) { SelectLoginRoute(this@AccountsScreen)(this, it) }

/** "accounts/login": the e-mail login. */
internal fun CherryNavGraph.LoginScreen(
    navController: NavHostController,
    login: (onSuccess: (Boolean) -> Unit, onError: (String) -> Unit) -> Unit,
    loginWithKakao: (onSuccess: (Boolean) -> Unit, onError: (String) -> Unit) -> Unit,
) = AccountScreen(this) { LoginRoute(this@LoginScreen)(this, it) }

/** "accounts/register": the age check, then the e-mail registration; a new account goes home. */
internal fun CherryNavGraph.RegisterScreen(navController: NavHostController) = AccountScreen(this) {
    AccountPage {
        RegisterComposable(
            popBack = navController.popBack(),
            navigateToHome = navController.popBackToRoute("home"),
        )
    }
}

/** "accounts/find_password": the password reset by an e-mail code. */
internal fun CherryNavGraph.FindPasswordScreen(navController: NavHostController) = AccountScreen(this) {
    AccountPage { ForgotPasswordComposable(popBack = navController.popBack()) }
}

/** "account-setup": the personal data and tastes after a first social login. */
internal fun CherryNavGraph.AccountSetupScreen(
    navController: NavHostController,
    loginWithGoogle: (onSuccess: (Boolean) -> Unit, onError: (String) -> Unit) -> Unit,
) = AccountScreen(this) { AccountSetupRoute(this@AccountSetupScreen)(this, it) }

/** "setting/verify_email": the e-mail verification of the signed-in user. */
internal fun CherryNavGraph.VerifyEmailScreen(navController: NavHostController) =
    AccountScreen(this) { VerifyEmailRoute(this@VerifyEmailScreen)(this, it) }

/** "setting/edit_account": the account details. */
internal fun CherryNavGraph.EditAccountScreen() =
    AccountScreen(this) { EditAccountRoute(this@EditAccountScreen)(this, it) }

/** "setting/change_password": a new password for the signed-in user. */
internal fun CherryNavGraph.ChangePasswordScreen(navController: NavHostController) = AccountScreen(this) {
    AccountPage { ChangePasswordComposable(popBack = navController.popBack()) }
}

/** "setting/sign_out": the deletion of the account; once done, home as after a log-out. */
internal fun CherryNavGraph.SignOutScreen(navController: NavHostController) = AccountScreen(this) {
    AccountPage {
        SignOutComposable(
            popBack = navController.popBack(),
            popBackToHomeBySignOut = { navController.popBackToHomeByLogOut() },
            popBackToMyPage = navController.popBackToRoute(COMPOSABLE_MY_PAGE),
        )
    }
}
