/*
 * Renders the login screen: a back button above a scrollable area whose layout depends on the
 * width class in screenType, with one form body used by both layouts. The form reads email,
 * password, their error statuses and an optional error-message resource from LoginViewModelBase
 * but never writes to it. Every edit and action goes out through the setEmail, setPassword,
 * onLogin, navigateToFindPassword, popBack and clearFocus callbacks supplied by the caller. A
 * login can start from the keyboard's Done key or from the button, and both are blocked by the
 * same pair of error checks.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.login.page

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY20
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.button.StickitTextVisibilityButton
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.ErrorMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextClearButton
import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextField
import com.pellavio.cherrypic.stickitUi.pages.account.login.LoginViewModelBase
import com.pellavio.cherrypic.utils.compose.SpacerWeightFrom
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Composable label lambda with a BoxScope receiver, so the text can be centred with align inside
 * whichever Box invokes it. The caller passes the text colour, and the 20 dp by 9 dp padding sets
 * the label's inner spacing.
 */
val loginButtonLabel: @Composable BoxScope.(Color) -> Unit = { color ->
    StickitText(
        R.string.button_login,
        Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 9.dp),
        color,
        ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Center)
    )
}

/**
 * Takes screenType as a State and reads its value during composition, so a change of width class
 * recomposes this page and switches layouts without the caller passing a new argument.
 */
@Composable
fun LoginPage(
    screenType: State<ETypeScreenByWidth>,
    viewModel: LoginViewModelBase,
    popBack: () -> Unit,
    navigateToFindPassword: () -> Unit,

    setEmail: (String) -> Unit,
    setPassword: (String) -> Unit,

    onLogin: () -> Unit,

    clearFocus: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StickitBackButton(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp)
                .align(Alignment.Start),
            onClick = popBack,
        )
        // Takes the height left under the back button and scrolls vertically, so the form can
        // still be reached when it is taller than that space. A tap on any part of this area that
        // no child consumes calls clearFocus.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .cherrypicClickable(
                    onClick = clearFocus,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (screenType.value) {
                // On MOBILE the surface spans the full width with no shape or border, and
                // weight(1f) gives it the column's remaining height.
                ETypeScreenByWidth.MOBILE -> {
                    CherrypicNewSurface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        color = STICKIT_GRAY100,
                    ) {
                        Content(
                            viewModel = viewModel,
                            modifier = Modifier.fillMaxWidth(),
                            setEmail = setEmail,
                            setPassword = setPassword,
                            navigateToFindPassword = navigateToFindPassword,
                            onLogin = onLogin,
                        )
                    }
                }
                else -> {
                    // Every other width class shows the form as a fixed 370 dp card with 8 dp
                    // rounded corners and a 1 dp border, with a SpacerWeightFrom(40.dp) above and
                    // below it.
                    SpacerWeightFrom(40.dp)
                    CherrypicNewSurface(
                        modifier = Modifier,
                        shape = RoundedCornerShape(8.dp),
                        color = STICKIT_GRAY100,
                        border = BorderStroke(1.dp, STICKIT_GRAY90),
                    ) {
                        Content(
                            viewModel = viewModel,
                            modifier = Modifier.width(370.dp),
                            setEmail = setEmail,
                            setPassword = setPassword,
                            navigateToFindPassword = navigateToFindPassword,
                            onLogin = onLogin,
                        )
                    }
                    SpacerWeightFrom(40.dp)
                }
            }
        }
    }
}

/**
 * Builds the form body shared by both layouts. The caller's modifier sets the width, and the 26 dp
 * horizontal padding is applied after it, so the padding falls inside that width.
 */
@Composable
private fun Content(
    viewModel: LoginViewModelBase,
    modifier: Modifier = Modifier,
    setEmail: (String) -> Unit,
    setPassword: (String) -> Unit,
    navigateToFindPassword: () -> Unit,
    onLogin: () -> Unit,
) {
    // The controller is nullable, which is why onDone hides the keyboard with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // One FocusRequester links the two fields: it is attached to the password field, the email
    // field's Next action requests focus through it, and the Done action frees it. remember keeps
    // the same instance across recompositions, so the attachment is not lost.
    val focusRequester = remember { FocusRequester() }
    Column(
        modifier = Modifier
            .then(modifier)
            .padding(horizontal = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        LoginTitleIcon()
        Spacer(modifier = Modifier.height(20.dp))
        StickitText(
            R.string.login_page_title,
            style = ETypographyStickit.newStyle(
                20.sp,
                20.sp,
                FontWeight.W700,
                TextAlign.Center,
            ),
            color = STICKIT_GRAY0,
        )
        Spacer(modifier = Modifier.height(80.dp))
        // Reading the State by delegation during composition makes this body recompose whenever
        // the view model's email changes, so the field always shows the current value.
        val email by viewModel.email
        // Email field with an email keyboard. Its Next key moves focus to the password field
        // through focusRequester.
        StickitAccountTextField(
            contentModifier = Modifier.fillMaxWidth(),
            value = email,
            setValue = setEmail,
            hint = R.string.hint_input_email,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(onNext = { focusRequester.requestFocus() }),
        ) { content, hasFocus ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.width(16.dp))
                // content() is the text input itself, and weight(1f) gives it all the row width
                // not taken by the insets and buttons.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 13.dp),
                ) {
                    content()
                }
                // The clear button is shown only while the field has focus, and it sends an empty
                // string through setEmail.
                AnimatedVisibility(visible = hasFocus) {
                    StickitAccountTextClearButton { setEmail("") }
                }
                // While unfocused, the clear button is hidden, so this spacer restores the 16 dp
                // right inset. While focused, the clear button occupies that edge instead.
                if (!hasFocus) {
                    Spacer(Modifier.width(16.dp))
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // rememberSaveable keeps the show-password choice across recomposition and saved-state
        // restoration. It starts false, so the password is hidden at first.
        val isPasswordVisible = rememberSaveable { mutableStateOf(false) }
        // Password field. focusRequester is attached here, which is what lets the email field's
        // Next action land on it.
        StickitAccountTextField(
            contentModifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            value = viewModel.password.value,
            setValue = setPassword,
            hint = R.string.hint_input_password,
            isVisible = isPasswordVisible.value,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusRequester.freeFocus()
                    keyboardController?.hide()
                    if (viewModel.emailError.value.isError || viewModel.passwordError.value.isError) {
                        // Done first drops focus and hides the keyboard. It then returns without
                        // logging in if either the email or the password status is an error. This
                        // is the same condition as the button's isEnabled below, so the keyboard
                        // cannot start a login that the disabled button would block.
                        return@KeyboardActions
                    }
                    onLogin()
                },
            ),
        ) { content, hasFocus ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.width(16.dp))
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 13.dp),
                ) {
                    content()
                }
                // The password row needs no trailing spacer because the visibility toggle always
                // follows the clear button.
                AnimatedVisibility(visible = hasFocus) {
                    StickitAccountTextClearButton { setPassword("") }
                }
                // The toggle gets the saved state itself plus a setter. Its writes go to the same
                // state that feeds isVisible on the field above.
                StickitTextVisibilityButton(
                    textVisible = isPasswordVisible,
                    setTextVisible = { isPasswordVisible.value = it },
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // errorMessage holds an optional string resource id. Null passes null to ErrorMessage;
        // otherwise the id is resolved to text here during composition.
        ErrorMessage(
            modifier = Modifier
                .align(Alignment.Start),
            message = viewModel.errorMessage.value?.let {
                stringResource(id = it)
            },
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Underlined link text. heightIn(min = 30.dp) keeps its tap area at least 30 dp tall, and
        // a tap calls navigateToFindPassword.
        StickitText(
            R.string.login_page_find_password_button,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .heightIn(min = 30.dp)
                .cherrypicClickable(
                    onClick = { navigateToFindPassword() },
                ),
            style = ETypographyStickit.newStyle(
                14.sp,
                20.sp,
                FontWeight.W500,
                TextAlign.Center,
                textDecoration = TextDecoration.Underline,
            ),
            color = STICKIT_GRAY20,
        )
        Spacer(modifier = Modifier.height(90.dp))
        val buttonStyle = stickitPrimaryStyleButton()
        // StickitButton passes a Boolean to onClick, and onLogin runs only when it is true.
        // isEnabled uses the same two error checks as the keyboard's Done action.
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { if (it) onLogin() },
            isEnabled = !viewModel.emailError.value.isError && !viewModel.passwordError.value.isError,
            style = buttonStyle,
            tag = "loginButton",
        ) {
            StickitText(R.string.login_page_login_button)
        }
        Spacer(modifier = Modifier.height(26.dp))
    }
}

/**
 * Draws the round badge above the title: a 30 dp icon in a 50 dp box. The surface colour is the
 * colour manager's buttonColor, and the icon tint is its buttonFGColor.
 */
@Composable
private fun LoginTitleIcon() {
    val colorData = getColorManager()
    CherrypicNewSurface(
        shape = CircleShape,
        color = colorData.buttonColor,
    ) {
        CherrypicNewIcon(
            drawableId = anse.yeeun.stickit.ui.R.drawable.login_page_title_icon,
            size = 30.dp,
            boxSize = 50.dp,
            tint = colorData.buttonFGColor,
        )
    }
}
