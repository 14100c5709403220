/*
 * Renders a three-step account registration screen: an email step, an emailed-code step and an
 * account-info step. RegisterPage chooses the layout from screenType: the MOBILE value gets
 * full-width surfaces and every other value gets a centered card 370dp wide. It then picks the
 * step's content from registerStep. All displayed values and statuses are read from the view
 * model's State fields, and every edit or request leaves through the callbacks passed in. The
 * composables themselves keep no state beyond scroll positions and the keyboard controller, so
 * recomposition driven by those State values is what moves the screen between steps and statuses.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldErrorStatus
import com.pellavio.cherrypic.data.enumData.status.EStatusEmail
import com.pellavio.cherrypic.data.enumData.status.EStatusPassword
import com.pellavio.cherrypic.data.enumData.status.EStatusPasswordRepeat
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterEmailCode
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterUsername
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode.StickitCannotGetEmailButton
import com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode.StickitEmailCodeInputField
import com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode.StickitEmailCodeTimeLeftView
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.CheckMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.ErrorMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextField
import com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.page.StickitRequestMailAgainButton
import com.pellavio.cherrypic.stickitUi.pages.account.register.RegisterViewModelBase
import com.pellavio.cherrypic.utils.compose.CherrypicPreview
import com.pellavio.cherrypic.utils.compose.SpacerWeightFrom
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicClearFocus

// Register screen: switches between the mobile and wide layouts and shows the email,
// code or info input step depending on the register step.
@Composable
fun RegisterPage(
    screenType: State<ETypeScreenByWidth>,
    viewModel: RegisterViewModelBase,
    navigateToServiceTerms: () -> Unit,
    navigateToPrivacyTerms: () -> Unit,
    popBack: () -> Unit,
    setEmail: (String) -> Unit,
    setName: (String) -> Unit,
    setPassword: (String) -> Unit,
    setPasswordRecheck: (String) -> Unit,
    submitEmailAndRequest: () -> Unit,
    requestEmailAgain: () -> Unit,
    requestRegister: () -> Unit,
    timeLeft: State<Int?>,
    registerStep: State<Int>,
    setEmailCode: (String) -> Unit,
) {
    // The handler returned by cherrypicClearFocus is attached to the content column below, so a
    // tap on empty space in the content area runs it.
    val clickNoRippleOnFocus = cherrypicClearFocus()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The back button sits outside the weighted, scrollable column, so it stays pinned above
        // the step content and never scrolls away. Its Start alignment overrides the parent's
        // CenterHorizontally.
        StickitBackButton(
            modifier = Modifier.padding(top = 20.dp, start = 20.dp).align(Alignment.Start),
            onClickBack = popBack
        )

        // weight(1f) gives this column all the height left after the back button. Each step's
        // weighted surface or column then fills that space in turn.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().cherrypicClickable(
                onClick = clickNoRippleOnFocus
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only MOBILE takes the first branch. Any other screen type, whatever its name, falls
            // into the else branch with the fixed-width bordered card.
            when (screenType.value) {
                ETypeScreenByWidth.MOBILE -> {
                    // Reading registerStep.value here makes a step change recompose and swap the
                    // content. A step other than 0, 1 or 2 matches no branch, and the area below
                    // the back button stays empty.
                    when (registerStep.value) {
                        0 -> {
                            // Each branch calls rememberScrollState inside itself. Leaving the
                            // branch on a step change drops that remembered state, so every step
                            // opens scrolled to the top.
                            CherrypicNewSurface(
                                modifier = Modifier.fillMaxWidth()
                                    .weight(1f)
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                color = STICKIT_GRAY100
                            ) {
                                // Pressing Done or the request button in the email step calls
                                // submitEmailAndRequest.
                                EmailInputContent(
                                    modifier = Modifier.fillMaxWidth(),
                                    setEmail = setEmail,
                                    requestEmailToCheckEmail = submitEmailAndRequest,
                                    emailError = viewModel.emailError,
                                    email = viewModel.email
                                )
                            }
                        }

                        1 -> {
                            CherrypicNewSurface(
                                modifier = Modifier.fillMaxWidth()
                                    .weight(1f)
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                color = STICKIT_GRAY100
                            ) {
                                // In the code step the resend action is wired to
                                // requestEmailAgain, not to submitEmailAndRequest. The email
                                // read-only field and the code share the view model's state with
                                // the email step.
                                RegisterPageInputCodeUI(
                                    Modifier.fillMaxWidth(),
                                    setEmailCode = setEmailCode,
                                    requestEmailToCheckEmail = requestEmailAgain,
                                    timeLeft = timeLeft,
                                    email = viewModel.email,
                                    emailCodeError = viewModel.emailCodeError,
                                    emailCode = viewModel.emailCode
                                )
                            }
                        }

                        2 -> {
                            CherrypicNewSurface(
                                modifier = Modifier.fillMaxWidth()
                                    .weight(1f)
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                color = STICKIT_GRAY100
                            ) {
                                // The info step gets three value/status State pairs from the view
                                // model: username, password and password recheck. It also gets the
                                // setters, the register request and the two terms navigations.
                                RegisterPageInputInfoUI(
                                    Modifier.fillMaxWidth(),
                                    setName = setName,
                                    setPassword = setPassword,
                                    setPasswordCheck = setPasswordRecheck,
                                    requestRegister = requestRegister,
                                    navigateToServiceTerms = navigateToServiceTerms,
                                    navigateToPrivacyTerms = navigateToPrivacyTerms,
                                    username = viewModel.username,
                                    usernameError = viewModel.usernameError,
                                    password = viewModel.password,
                                    passwordError = viewModel.passwordError,
                                    passwordRecheck = viewModel.passwordRecheck,
                                    passwordRecheckError = viewModel.passwordRecheckError
                                )
                            }
                        }
                    }
                }

                else -> {
                    // The wide layout repeats the same three steps as the mobile one. Only the
                    // wrapper changes: a weighted scrolling column holding a rounded, bordered
                    // card.
                    when (registerStep.value) {
                        0 -> {
                            Column(
                                modifier = Modifier.weight(1f)
                                    .fillMaxWidth()
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // This spacer pairs with the matching SpacerWeightFrom(40.dp)
                                // after the card, so the card sits between two identical spacers.
                                SpacerWeightFrom(40.dp)
                                CherrypicNewSurface(
                                    shape = RoundedCornerShape(8.dp),
                                    color = STICKIT_GRAY100,
                                    border = BorderStroke(1.dp, STICKIT_GRAY90)
                                ) {
                                    // A fixed 370dp width replaces the mobile fillMaxWidth, so on
                                    // wide screens the card stays narrow whatever the window
                                    // width.
                                    EmailInputContent(
                                        modifier = Modifier.width(370.dp),
                                        setEmail = setEmail,
                                        requestEmailToCheckEmail = submitEmailAndRequest,
                                        emailError = viewModel.emailError,
                                        email = viewModel.email
                                    )
                                }
                                // This spacer closes the pair started above the card. Removing one
                                // of the two shifts the card off its symmetric position.
                                SpacerWeightFrom(40.dp)
                            }
                        }

                        // The code step uses the same card wrapper as step 0, with its own scroll
                        // state.
                        1 -> {
                            Column(
                                modifier = Modifier.weight(1f)
                                    .fillMaxWidth()
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                SpacerWeightFrom(40.dp)
                                CherrypicNewSurface(
                                    shape = RoundedCornerShape(8.dp),
                                    color = STICKIT_GRAY100,
                                    border = BorderStroke(1.dp, STICKIT_GRAY90)
                                ) {
                                    // The code step's inputs are the same as in the mobile branch.
                                    // Only the 370dp width differs.
                                    RegisterPageInputCodeUI(
                                        Modifier.width(370.dp),
                                        setEmailCode = setEmailCode,
                                        requestEmailToCheckEmail = requestEmailAgain,
                                        timeLeft = timeLeft,
                                        email = viewModel.email,
                                        emailCodeError = viewModel.emailCodeError,
                                        emailCode = viewModel.emailCode
                                    )
                                }
                                SpacerWeightFrom(40.dp)
                            }
                        }

                        2 -> {
                            // The info step gets the same card wrapper, so all three wide-layout
                            // steps share one width and border.
                            Column(
                                modifier = Modifier.weight(1f)
                                    .fillMaxWidth()
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                SpacerWeightFrom(40.dp)
                                CherrypicNewSurface(
                                    shape = RoundedCornerShape(8.dp),
                                    color = STICKIT_GRAY100,
                                    border = BorderStroke(1.dp, STICKIT_GRAY90)
                                ) {
                                    // The arguments match the mobile info step one for one, apart
                                    // from the fixed width.
                                    RegisterPageInputInfoUI(
                                        Modifier.width(370.dp),
                                        setName = setName,
                                        setPassword = setPassword,
                                        setPasswordCheck = setPasswordRecheck,
                                        requestRegister = requestRegister,
                                        navigateToServiceTerms = navigateToServiceTerms,
                                        navigateToPrivacyTerms = navigateToPrivacyTerms,
                                        username = viewModel.username,
                                        usernameError = viewModel.usernameError,
                                        password = viewModel.password,
                                        passwordError = viewModel.passwordError,
                                        passwordRecheck = viewModel.passwordRecheck,
                                        passwordRecheckError = viewModel.passwordRecheckError
                                    )
                                }
                                SpacerWeightFrom(40.dp)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Email step content: title, email field with a clear control, a status message and the request
 * button. Both the keyboard Done action and the button submit only while emailError.value.isError
 * is false. This keeps the two submission paths behind the same gate.
 */
@Composable
internal fun EmailInputContent(
    modifier: Modifier = Modifier,
    setEmail: (String) -> Unit,
    requestEmailToCheckEmail: () -> Unit,
    emailError: State<EStatusEmail>,
    email: State<String?>
) {
    // The controller can be null when no software keyboard is available, hence the safe call in
    // onDone.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The caller's modifier is applied first and the 26dp horizontal padding inside it. With the
    // 370dp card this leaves 370 - 2 × 26 = 318dp for the field and button.
    Column(
        modifier = modifier then Modifier.padding(horizontal = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacer heights fix the vertical rhythm of the step: 40dp top, 20dp under the icon,
        // 8dp between the two texts and 26dp before the field.
        Spacer(modifier = Modifier.height(40.dp))
        RegisterTitleIcon()
        Spacer(modifier = Modifier.height(20.dp))
        StickitText(
            text = R.string.register_page_title,
            textColor = STICKIT_GRAY0,
            textStyle = ETypographyStickit.newStyle(20.sp, 20.sp, FontWeight(700), TextAlign.Center)
        )
        Spacer(modifier = Modifier.height(8.dp))
        StickitText(
            text = R.string.register_page_input_email_view_message,
            textColor = STICKIT_GRAY60,
            textStyle = ETypographyStickit.newStyle(14.sp, 19.sp, FontWeight(500), TextAlign.Center)
        )
        Spacer(modifier = Modifier.height(26.dp))
        // email.value may be null. The field receives it as is, and every edit is forwarded
        // straight to setEmail instead of being held locally.
        StickitAccountTextField(
            modifier = Modifier.fillMaxWidth(),
            text = email.value,
            onTextChanged = setEmail,
            placeholder = R.string.hint_input_email_stickit,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                    if (!emailError.value.isError) {
                        // The keyboard is hidden first, and the request goes out only for a
                        // non-error status. Pressing Done with an invalid address just closes the
                        // keyboard.
                        requestEmailToCheckEmail()
                    }
                }
            )
        ) { innerTextField, isFocused ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A fixed 16dp leading gap. The trailing side gets either the clear control or a
                // matching 16dp spacer.
                Spacer(modifier = Modifier.width(16.dp))
                Box(modifier = Modifier.weight(1f).padding(vertical = 13.dp)) {
                    innerTextField()
                }
                // Clear control, shown only while the field has focus
                AnimatedVisibility(visible = isFocused) {
                    // The clear control clears the field through setEmail(""), so the view model,
                    // not this composable, decides the status that follows. Its 12dp padding
                    // around a 16dp box makes a 40dp touch area.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 12.dp, vertical = 12.dp)
                            .size(16.dp)
                            .clickable { setEmail("") }
                    )
                }
                // When the field loses focus the clear control animates out. This 16dp spacer
                // keeps a right margin equal to the left one.
                if (!isFocused) {
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Only EMAIL_OK_SUBMIT shows the check message. WRONG_EMAIL_TYPED shows the wrong-email
        // text, a string shared with the find-password page. Every other status passes null to
        // ErrorMessage.
        when (emailError.value) {
            EStatusEmail.EMAIL_OK_SUBMIT ->
                CheckMessage(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.register_page_email_ok)
                )

            else ->
                ErrorMessage(
                    modifier = Modifier.fillMaxWidth(),
                    text = if (emailError.value == EStatusEmail.WRONG_EMAIL_TYPED) stringResource(
                        id = R.string.find_password_page_wrong_email_message
                    ) else null
                )
        }
        // A fixed 211dp gap separates the message from the button. It adds to the scroll height on
        // short screens rather than shrinking.
        Spacer(modifier = Modifier.height(211.dp))
        // The click callback receives a Boolean, and the request is sent only when it is true.
        // enable uses the same isError check as onDone.
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                if (it) {
                    requestEmailToCheckEmail()
                }
            },
            enable = !emailError.value.isError,
            style = stickitPrimaryStyleButton(),
            tag = "requestEmailCodeButton",
            content = {
                StickitText(text = R.string.all_request)
            }
        )
        // A 26dp bottom margin keeps the button off the card or surface edge.
        Spacer(modifier = Modifier.height(26.dp))
    }
}

// Shows the email-code input screen of the register page. It lays out the
// title, the code field with its status message, the time left and the resend and
// cannot-get-mail buttons.
@Composable
fun RegisterPageInputCodeUI(
    modifier: Modifier = Modifier,
    setEmailCode : (String) -> Unit,
    requestEmailToCheckEmail : () -> Unit,
    timeLeft : State<Int?>,
    email : State<String?>,
    emailCodeError : State<List<AccountTextFieldErrorStatus>>,
    emailCode: State<String?>,
) {
    // color0 from the color manager is used for the read-only email text here.
    val colors = getColorManager()
    Column(
        modifier = modifier
            .padding(horizontal = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header repeats the email step's layout: the same spacers, icon and title style. Only
        // the subtitle string differs.
        Spacer(modifier = Modifier.height(40.dp))
        RegisterTitleIcon()
        Spacer(modifier = Modifier.height(20.dp))
        StickitText(
            textRes =  R.string.register_page_title,
            color = STICKIT_GRAY0,
            style = ETypographyStickit.newStyle(
                20.sp, 20.sp, FontWeight(700), TextAlign.Center
            ),
        )
        Spacer(modifier = Modifier.height(8.dp))
        StickitText(
            textRes = R.string.register_page_title_input_mail_code,
            color = STICKIT_GRAY60,
            style = ETypographyStickit.newStyle(
                14.sp, 19.sp, FontWeight(500), TextAlign.Center
            ),
        )
        Spacer(modifier = Modifier.height(26.dp))
        // This field only displays the address from step 0. isWriteable is false and onValueChange
        // does nothing, so it cannot alter the email.
        StickitAccountTextField(
            modifier = Modifier.fillMaxWidth(),
            value = email.value,
            textColor = colors.color0,
            onValueChange = {},
            hint = R.string.hint_input_email_stickit,
            isWriteable = false,
        ) { innerTextField, _ ->
            Box(Modifier.padding(horizontal = 16.dp, vertical = 15.dp)) { innerTextField() }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The "email field able" check message is always shown under the read-only address and
        // depends on no status.
        CheckMessage(
            message = stringResource(id = R.string.register_page_email_field_able),
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The code field reads emailCode and reports every edit to setEmailCode. The status comes
        // from the entry at index 5 of emailCodeError. getOrNull returns null for a list shorter
        // than six, so an empty list falls through to the time check.
        StickitEmailCodeInputField(
            modifier = Modifier.fillMaxWidth(),
            codeState = emailCode,
            onValueChange = setEmailCode,
            containerColor = when {
                // The branches are checked in order. CODE_CONFIRMED gives blue even with 5 seconds
                // left. Otherwise CODE_WRONG gives the error color.
                emailCodeError.value.getOrNull(5) == EStatusRegisterEmailCode.CODE_CONFIRMED ->
                    EStickitColorTheme.blue.color0
                emailCodeError.value.getOrNull(5) == EStatusRegisterEmailCode.CODE_WRONG ->
                    STICKIT_ERROR_ERROR
                // Without a code status, 10 seconds or less turns the field to the error color.
                // With 600 or null left, the color is null.
                timeLeft.value != null && timeLeft.value!! <= 10 ->  STICKIT_ERROR_ERROR
                else -> null

            }
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Here the time check comes before the confirmed check, unlike the container
                // color. With 5 seconds left and a confirmed code, the field is blue but the
                // timeout message is shown.
                when {
                    timeLeft.value != null && timeLeft.value!! <= 10 ->  {
                        ErrorMessage(
                            message = stringResource(id = R.string.common_email_code_timeout_message),
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    emailCodeError.value.getOrNull(5) == EStatusRegisterEmailCode.CODE_CONFIRMED -> {
                        CheckMessage(
                            message = stringResource(id = R.string.register_page_email_code_ok),
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    else -> {
                        // ErrorMessage receives the wrong-code text only for CODE_WRONG. Otherwise
                        // it gets null, the same way the email step handles statuses without text.
                        ErrorMessage(
                            message = if (emailCodeError.value.getOrNull(5) == EStatusRegisterEmailCode.CODE_WRONG)
                                stringResource(id = EStatusRegisterEmailCode.CODE_WRONG.textRes)
                            else null,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
            // The inner row's weight(1f) leaves the timer its natural width. This 16dp gap keeps a
            // long message from touching it.
            Spacer(modifier = Modifier.width(16.dp))
            // The timer gets the State object rather than its value, so it reads the remaining
            // time itself.
            StickitEmailCodeTimeLeftView(timeLeft)
        }
        Spacer(modifier = Modifier.height(3.dp))
        // isTimeout applies the same 10-second limit, with null treated as false. For example:
        // null gives false, 11 gives false and 10 gives true. The button calls
        // requestEmailToCheckEmail, which RegisterPage binds to requestEmailAgain.
        StickitRequestMailAgainButton(
            onClick = requestEmailToCheckEmail,
            isTimeout = timeLeft.value?.let { it <= 10 } ?: false
        )
        Spacer(modifier = Modifier.height(1.dp))
        // The cannot-get-email button takes no arguments here, so its action is decided inside
        // that component.
        StickitCannotGetEmailButton()
        // A fixed 118dp bottom gap follows the buttons.
        Spacer(modifier = Modifier.height(118.dp))
    }

}

/**
 * Emits two images with no wrapping layout, so they are placed by the caller's Column: the 80dp
 * user vector above the 34dp mail vector. Only the mail vector is tinted, with the color manager's
 * color0.
 */
@Composable
fun RegisterTitleIcon() {
    val colors = getColorManager()
    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.title_user_vector),
        contentDescription = "",
        contentScale = ContentScale.FillBounds,
        modifier = Modifier.size(80.dp)
    )
    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.mail_vector),
        contentDescription = "",
        colorFilter =  ColorFilter.tint(colors.color0),
        contentScale = ContentScale.FillBounds,
        modifier = Modifier.size(34.dp)
    )
}

/**
 * The e-mail step with a fixed, valid status.
 */
@CherrypicPreview
@Composable
private fun InputEmailContentPreview() {
    // With EMAIL_OK_SUBMIT the preview shows the check message and an enabled button, even though
    // the email is empty.
    CherrypicTheme {
        EmailInputContent(
            setEmail = {}, requestEmailToCheckEmail = {},
            emailError = rememberUpdatedState(EStatusEmail.EMAIL_OK_SUBMIT), email = rememberUpdatedState("")
        )
    }
}

/**
 * Preview only: the values are fixed sample data.
 */
@CherrypicPreview
@Composable
private fun RegisterPageInputInfoUIPreview() {
    // The sample statuses set a confirmed name against a too-short password and an empty recheck.
    // One preview thus shows both the success and the error styling of the info step.
    CherrypicTheme {
        RegisterPageInputInfoUI(
            username = rememberUpdatedState("121212"),
            usernameError = rememberUpdatedState(EStatusRegisterUsername.NAME_CONFIRMED),
            password = rememberUpdatedState("121"),
            passwordError = rememberUpdatedState(EStatusPassword.NEW_PASSWORD_WRONG_LENGTH),
            passwordRecheck = rememberUpdatedState(""),
            passwordRecheckError = rememberUpdatedState(EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_EMPTY),
            setName = {}, setPassword = {}, setPasswordCheck = {},
            navigateToServiceTerms = {}, navigateToPrivacyTerms = {},
            requestRegister = {})
    }
}

/**
 * Only three digits are typed, so the preview shows a partly filled code.
 */
@CherrypicPreview
@Composable
private fun RegisterPageInputCodeUIPreview() {
    // With 600 seconds left and an empty status list, getOrNull(5) is null and the time is above
    // 10. The code field gets a null container color, ErrorMessage gets null, and the resend
    // button is not in timeout.
    CherrypicTheme {
        RegisterPageInputCodeUI(
            email = rememberUpdatedState("111"),
            emailCode = rememberUpdatedState("111"),
            emailCodeError = rememberUpdatedState(emptyList()),
            timeLeft = rememberUpdatedState(600),
            setEmailCode = {},

            requestEmailToCheckEmail = {})
    }
}
