/*
 * Builds the input section of the account registration screen as a stateless composable. The
 * caller owns the username, password and recheck text and their validation statuses, passes them
 * in as State objects, and receives edits through the setter callbacks. Each status enum drives
 * the field's outline colour and the helper or error message under it. Taken together, the three
 * statuses decide whether registration may be requested. Keyboard actions move focus from username
 * to password to recheck, and the final Done action registers only under the same derived flag
 * that enables the button.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.status.EStatusPassword
import com.pellavio.cherrypic.data.enumData.status.EStatusPasswordRepeat
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterUsername
import com.pellavio.cherrypic.data.enumData.status.NAME_LENGTH_LIMIT
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.button.StickitTextVisibilityButton
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.CheckMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.ErrorMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextField
import com.pellavio.cherrypic.stickitUi.view.business.StickitTermsText
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicClearFocus

// The register page's input section: the username, password and password-recheck
// fields with their status messages, the terms text and the register button.
@Composable
internal fun RegisterPageInputInfoUI(
    modifier: Modifier = Modifier,
    setName: (String) -> Unit,
    setPassword: (String) -> Unit,
    setPasswordCheck: (String) -> Unit,
    requestRegister: () -> Unit,
    navigateToServiceTerms: () -> Unit,
    navigateToPrivacyTerms: () -> Unit,
    username: State<String?>,
    usernameError: State<EStatusRegisterUsername>,
    password: State<String?>,
    passwordError: State<EStatusPassword>,
    passwordRecheck: State<String?>,
    passwordRecheckError: State<EStatusPasswordRepeat>
) {
    // Supplies the colour used for a confirmed status, both for field outlines and for the
    // username length counter.
    val colorManager = getColorManager()
    // Drops focus from whichever field holds it; the recheck field's Done action calls it before a
    // registration request.
    val clearFocus = cherrypicClearFocus()
    // Can be null when no software keyboard controller is available, hence the safe call in the
    // Done action.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Remembered so the same requester survives recomposition. It is attached to the password
    // field through the focusRequester modifier, and the username field's Next action moves focus
    // to it. Requesting focus before it is attached fails in Compose, so it must stay bound to a
    // composed field.
    val passwordRequester = remember { FocusRequester() }
    // Bound to the recheck field in the same way; the password field's Next action targets it.
    val passwordCheckRequester = remember { FocusRequester() }

    // Derived so that readers recompose only when the combined result flips, not on every status
    // change. Example: username confirmed and password confirmed but recheck reporting an error
    // gives false, which disables the button and makes the Done action skip registration.
    val isRegisterEnabled = remember {
        derivedStateOf {
            !usernameError.value.isError &&
            !passwordError.value.isError &&
            !passwordRecheckError.value.isError
        }
    }

    Column(
        modifier = modifier
            .padding(horizontal = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(40.dp))

        RegisterTitleIcon()

        Spacer(modifier = Modifier.height(20.dp))

        StickitText(
            title = R.string.register_page_title,
            fontColor = STICKIT_GRAY0,
            style = ETypographyStickit.newStyle(20.sp,20.sp, FontWeight(700), TextAlign.Center)
        )

        Spacer(modifier = Modifier.height(30.dp))


        // The username field only moves focus onward on Next; unlike the recheck field it never
        // triggers registration.
        StickitAccountTextField(
            modifier = Modifier.fillMaxWidth(),
            value = username.value,
            setValue = setName,
            hint = R.string.hint_input_name_stickit,
            errorColor = when(usernameError.value) {
                // Status to outline colour: confirmed uses the theme colour, not-yet-input passes
                // null so this page applies no status colour, and every other status is treated as
                // an error.
                EStatusRegisterUsername.NAME_CONFIRMED -> colorManager.color0
                EStatusRegisterUsername.NAME_NOT_YET_INPUT -> null
                else -> STICKIT_ERROR_ERROR
            },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    passwordRequester.requestFocus()
                }
            )
        ) { strinputTextField, isVisibleClearButton ->
            val usernameErrorColor = when(usernameError.value) {
                // Recomputed inside the decoration with the same mapping, so the length counter
                // takes the same colour as the field outline.
                EStatusRegisterUsername.NAME_CONFIRMED -> colorManager.color0
                EStatusRegisterUsername.NAME_NOT_YET_INPUT -> null
                else -> STICKIT_ERROR_ERROR
            }

            // A null username counts as zero characters; for example, five typed characters
            // produce "5/" followed by NAME_LENGTH_LIMIT. The counter only displays the length and
            // does not shorten the input here.
            val usernameText = (username.value?.length ?: 0).toString() + "/" + NAME_LENGTH_LIMIT

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(16.dp))

                // Weight 1 lets the text area take all the width left after the clear button and
                // the counter.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 13.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The inner text field composable handed in by StickitAccountTextField; this
                    // lambda only arranges decorations around it.
                    strinputTextField()
                }

                // The clear button shows only while the field reports it should be visible, with
                // an animated enter and exit.
                AnimatedVisibility(visible = isVisibleClearButton) {
                    with(NameClearButtonContent(setName)) { Content() }
                }

                StickitText(
                    title = usernameText,
                    fontColor = usernameErrorColor,
                    style = ETypographyStickit.newStyle(14.sp,20.sp, FontWeight(500), TextAlign.Start)
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The message line follows the colour mapping above. Confirmed shows ErrorMessage with
        // null text, and not-yet-input shows the format rule as neutral gray help text. Any other
        // status shows that same format rule as an error.
        when(usernameError.value) {
            EStatusRegisterUsername.NAME_CONFIRMED -> {
                ErrorMessage(modifier = Modifier.fillMaxWidth(), errorText = null)
            }
            EStatusRegisterUsername.NAME_NOT_YET_INPUT -> {
                StickitText(
                    title = R.string.register_page_name_format_message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp),
                    fontColor = STICKIT_GRAY50,
                    style = ETypographyStickit.newStyle(12.sp,20.sp, FontWeight(500), TextAlign.Start)
                )
            }
            else -> {
                ErrorMessage(
                    modifier = Modifier.fillMaxWidth(),
                    errorText = stringResource(R.string.register_page_name_format_message)
                )
            }
        }

        Spacer(modifier = Modifier.height(18.dp))

        // Starts hidden and is remembered per field, so toggling the password does not reveal the
        // recheck field.
        val isPasswordVisibility = remember { mutableStateOf(false) }

        // Attached to passwordRequester so that Next on the username field can focus it.
        StickitAccountTextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(passwordRequester),
            value = password.value,
            setValue = setPassword,
            hint = R.string.hint_input_password,
            isVisibleWithTransformation = isPasswordVisibility.value,
            errorColor = when(passwordError.value) {
                // An empty password is neutral and a confirmed one uses the theme colour; any
                // other password status is an error.
                EStatusPassword.NEW_PASSWORD_EMPTY -> null
                EStatusPassword.NEW_PASSWORD_CONFIRMED -> colorManager.color0
                else -> STICKIT_ERROR_ERROR
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    passwordCheckRequester.requestFocus()
                }
            )
        ) { strinputTextField, isVisibleClearButton ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(16.dp))

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 13.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    strinputTextField()
                }

                AnimatedVisibility(visible = isVisibleClearButton) {
                    with(PasswordClearButtonContent(setPassword)) { Content() }
                }

                // The button reads the shared state and writes the new visibility back through the
                // callback. That value feeds isVisibleWithTransformation on the next
                // recomposition.
                StickitTextVisibilityButton(isPasswordVisibility) {
                    isPasswordVisibility.value = it
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Any status other than empty or confirmed is reported with the wrong-length message,
        // whatever the specific error is.
        when(passwordError.value) {
            EStatusPassword.NEW_PASSWORD_EMPTY -> {
                StickitText(
                    title = R.string.register_page_password_format_message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp),
                    fontColor = STICKIT_GRAY50,
                    style = ETypographyStickit.newStyle(12.sp,20.sp, FontWeight(500), TextAlign.Start)
                )
            }
            EStatusPassword.NEW_PASSWORD_CONFIRMED -> {
                CheckMessage(
                    modifier = Modifier.fillMaxWidth(),
                    message = stringResource(R.string.register_page_password_confirmed)
                )
            }
            else -> {
                ErrorMessage(
                    modifier = Modifier.fillMaxWidth(),
                    errorText = stringResource(R.string.register_page_password_wrong_length_message)
                )
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Separate visibility flag for the recheck field, also starting hidden.
        val isPasswordCheckVisibility = remember { mutableStateOf(false) }

        StickitAccountTextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(passwordCheckRequester),
            value = passwordRecheck.value,
            setValue = setPasswordCheck,
            hint = R.string.hint_input_password_recheck,
            isVisibleWithTransformation = isPasswordCheckVisibility.value,
            errorColor = when(passwordRecheckError.value) {
                // Same colour pattern as the password field: empty is neutral, confirmed uses the
                // theme colour, and anything else is an error.
                EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_EMPTY -> null
                EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_CONFIRMED -> colorManager.color0
                else -> STICKIT_ERROR_ERROR
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                    clearFocus()

                    if(isRegisterEnabled.value) {
                        // The keyboard is hidden and focus cleared before this check, so the IME
                        // closes even when registration is refused. The request is made only under
                        // the same condition that enables the button.
                        requestRegister()
                    }
                }
            )
        ) { strinputTextField, isVisibleClearButton ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(16.dp))

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 13.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    strinputTextField()
                }

                AnimatedVisibility(visible = isVisibleClearButton) {
                    with(PasswordCheckClearButtonContent(setPasswordCheck)) { Content() }
                }

                StickitTextVisibilityButton(isPasswordCheckVisibility) {
                    isPasswordCheckVisibility.value = it
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Empty shows gray help text and confirmed shows a check message; every other recheck
        // status shares the recheck-wrong error text.
        when(passwordRecheckError.value) {
            EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_EMPTY -> {
                StickitText(
                    title = R.string.register_page_password_repeat_format_message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp),
                    fontColor = STICKIT_GRAY50,
                    style = ETypographyStickit.newStyle(12.sp,20.sp, FontWeight(500), TextAlign.Start)
                )
            }
            EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_CONFIRMED -> {
                CheckMessage(
                    modifier = Modifier.fillMaxWidth(),
                    message = stringResource(R.string.register_page_password_recheck_confirmed)
                )
            }
            else -> {
                ErrorMessage(
                    modifier = Modifier.fillMaxWidth(),
                    errorText = stringResource(R.string.register_page_password_recheck_wrong)
                )
            }
        }

        Spacer(modifier = Modifier.height(46.dp))

        // The terms links sit between the last status message and the button, and both navigations
        // are delegated to the caller.
        StickitTermsText(
            navigateToServiceTerms = navigateToServiceTerms,
            navigateToPrivacyTerms = navigateToPrivacyTerms
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The click callback receives a Boolean, and registration is requested only when it is
        // true. isEnabled reads the same derived flag as the Done action, so the two submission
        // paths stay consistent.
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            onClickAction = { isClicked ->
                if (isClicked) {
                    requestRegister()
                }
            },
            isEnabled = isRegisterEnabled.value,
            style = stickitPrimaryStyleButton(),
            tag = "registerNewAccount"
        ) {
            StickitText(title = R.string.register_page_register_button)
        }

        Spacer(modifier = Modifier.height(26.dp))
    }
}
