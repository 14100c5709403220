/*
 * Builds the login screen. It gets a login view model, wraps the view model's setters and its
 * login call in lambdas, and passes them with the navigation callbacks to LoginPage inside a
 * tracked page base. When login runs, it sends the activity's locale language, navigates home on
 * success and hands errors and disconnects to shared handlers.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState

import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.stickitUi.pages.account.login.page.LoginPage
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.locale.getLocale
import com.pellavio.cherrypic.widgets.common.function.cherrypicClearFocus
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

const val DESC_BACK_BUTTON = "Standard Back Button"

@Composable
fun LoginComposable(
	popBack : () -> Unit,
	navigateToHome : () -> Unit,
	navigateToFindPassword : () -> Unit,
) {
	val viewModel = getNewLoginViewModel()
	val onError = cherrypicOnError()
	val onDisconnected = cherrypicOnDisconnected()
	val activity = getActivity()
	// The language is looked up inside the lambda, so it is read on each login call rather than
	// once at composition.
	val onLogin: () -> Unit = {
		val language = activity.getLocale().language
		
		viewModel.login(language,
						{ navigateToHome() },
						onError,
						onDisconnected)
	}
	val setEmail = { email : String -> viewModel.setEmail(email) }
	val setPw = { pw : String -> viewModel.setPassword(pw) }
	val clearFocus = cherrypicClearFocus()
	
	CherrypicPageBase(trackingScreenName = "accounts/login",
					  pageBackgroundColor = STICKIT_GRAY95,
	) {
		// maxWidth comes from the content block's receiver scope, and the width class is
		// recomputed each time this block recomposes.
		val typeScreenByWidth = ETypeScreenByWidth.fromWidth(maxWidth)
		LoginPage(
			screenType = rememberUpdatedState(typeScreenByWidth),
			viewModel = viewModel,
			popBack = popBack,
			navigateToFindPassword = navigateToFindPassword,
			setEmail = setEmail,
			setPassword = setPw,
			onLogin = onLogin,
			clearFocus = clearFocus,
		)
	}
}
