/*
 * Renders a two-step screen for resetting a forgotten password: first an email entry step, then a
 * step for the emailed code and a new password. ForgotPasswordPage picks the layout from
 * screenType and the step from mode. It hands each section the ForgotPasswordViewModelBase, whose
 * email, code, password and error states set field stroke colours, status messages and button
 * activation. In the shown code, the page only reads the view model. User input and actions leave
 * through the setter and action lambdas. Moving mode from the email step to the password step is
 * up to whoever owns mode.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.page

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.status.EStatusEmail
import com.pellavio.cherrypic.data.enumData.status.EStatusPassword
import com.pellavio.cherrypic.data.enumData.status.EStatusPasswordRepeat
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterEmailCode
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.button.StickitTextVisibilityButton
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.component.icon.StickitAlertIcon
import com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode.StickitCannotGetEmailButton
import com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode.StickitEmailCodeInputField
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.CheckMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.ErrorMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextField
import com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.ForgotPasswordViewModelBase
import com.pellavio.cherrypic.utils.compose.SpacerWeightFrom
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicClearFocus

/**
 * Step values that ForgotPasswordPage compares against mode.value. Both when blocks on mode have
 * no else branch, so any other value leaves the content column empty and shows only the back
 * button.
 */
const val FIND_PASSWORD_INPUT_EMAIL = 0
const val FIND_PASSWORD_INPUT_PASSWORD = 1

/**
 * Builds the page shell: a back button on top, then a content column that fills the remaining
 * height. Inside it, the width class and the step choose what is drawn. On MOBILE, each step is a
 * full-width scrolling surface, and the password step stacks the code section above the password
 * section. On any other width class, each step is a centred bordered card. In the password step
 * the code and password cards sit side by side. The page passes its lambdas straight through to
 * the sections.
 */
@Composable
fun ForgotPasswordPage(
    screenType: State<ETypeScreenByWidth>,
    popBack: () -> Unit,
    setEmail: (String) -> Unit,
    setPassword: (String) -> Unit,
    setPasswordCheck: (String) -> Unit,
    setEmailCode: (String) -> Unit,
    save: () -> Unit,
    requestEmail: () -> Unit,
    mode: State<Int>,
    viewModel: ForgotPasswordViewModelBase,
    submitMail: () -> Unit,
) {

    // Obtained once here so the content column's click handler can drop focus from any text field
    // when the user taps an empty area.
    val clearFocus = cherrypicClearFocus()

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        StickitBackButton(
            Modifier
                .padding(start = 20.dp, top = 20.dp)
                .align(Alignment.Start),
            onBack = popBack
        )
        // weight(1f) makes this column take whatever height the back button leaves. Tapping
        // anywhere in it that is not consumed by a child clears focus, which also ends editing in
        // the fields below.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .cherrypicClickable {
                    clearFocus()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            // MOBILE gets edge-to-edge surfaces. Every other ETypeScreenByWidth value falls into
            // the else branch and gets fixed-width cards, so a new width class is laid out like a
            // wide screen unless it is added here.
            when (screenType.value) {
                ETypeScreenByWidth.MOBILE -> {
                    when (mode.value) {

                        FIND_PASSWORD_INPUT_EMAIL -> {
                            // weight(1f) lets the surface take the rest of the column height, and
                            // the scroll modifier lets tall content, such as the fixed spacers in
                            // EmailContent, scroll on short screens.
                            CherrypicNewSurface(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                color = STICKIT_GRAY100,
                            ) {
                                EmailContent(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    setEmail = setEmail,
                                    toNext = submitMail,
                                    viewModel = viewModel,
                                )
                            }
                        }

                        FIND_PASSWORD_INPUT_PASSWORD -> {
                            CherrypicNewSurface(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                color = STICKIT_GRAY100,
                            ) {
                                // On mobile both sections share one scrolling surface, so the user
                                // scrolls past the code step to reach the password fields.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    CodeInputContent(
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        viewModel = viewModel,
                                        setEmailCode = setEmailCode,
                                        requestEmailToCheckEmail = requestEmail,
                                    )
                                    PasswordInputContent(
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        viewModel = viewModel,
                                        setPassword = setPassword,
                                        setPasswordCheck = setPasswordCheck,
                                        save = save,
                                    )
                                }
                            }
                        }
                    }
                }

                else -> {
                    when (mode.value) {
                        FIND_PASSWORD_INPUT_EMAIL -> {
                            // Each wide-screen step gets its own scroll state from
                            // rememberScrollState. Because the branches differ, the scroll
                            // position is not carried from the email step to the password step.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                SpacerWeightFrom(40.dp)
                                CherrypicNewSurface(
                                    shape = RoundedCornerShape(8.dp),
                                    color = STICKIT_GRAY100,
                                    border = BorderStroke(
                                        width = 1.dp,
                                        color = STICKIT_GRAY90
                                    )
                                ) {
                                    // The email card is fixed at 370dp wide rather than filling
                                    // the screen. The horizontal padding of 26dp inside
                                    // EmailContent leaves 318dp for the field and button.
                                    EmailContent(
                                        modifier = Modifier.width(370.dp),
                                        setEmail = setEmail,
                                        toNext = submitMail,
                                        viewModel = viewModel,
                                    )
                                }
                                SpacerWeightFrom(40.dp)
                            }
                        }

                        FIND_PASSWORD_INPUT_PASSWORD -> {
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                                    .verticalScrollWithScrollbar(rememberScrollState()),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                SpacerWeightFrom(40.dp)
                                // IntrinsicSize.Max sizes the row to its tallest child. Together
                                // with fillMaxHeight on both cards, this gives the two cards the
                                // same height. The row is about 752dp wide in total: two cards of
                                // 366dp plus the 20dp gap.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(IntrinsicSize.Max),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    CherrypicNewSurface(
                                        modifier = Modifier
                                            .width(366.dp)
                                            .fillMaxHeight(),
                                        shape = RoundedCornerShape(8.dp),
                                        color = STICKIT_GRAY100,
                                        border = BorderStroke(
                                            width = 1.dp,
                                            color = STICKIT_GRAY90
                                        )
                                    ) {
                                        CodeInputContent(
                                            modifier = Modifier
                                                .fillMaxWidth(),
                                            viewModel = viewModel,
                                            setEmailCode = setEmailCode,
                                            requestEmailToCheckEmail = requestEmail,
                                        )
                                    }
                                    // Gap between the code card and the password card. The total
                                    // width of 752dp assumes the screen is wide enough, since the
                                    // row fills the width but its children have fixed widths.
                                    Spacer(modifier = Modifier.width(20.dp))
                                    CherrypicNewSurface(
                                        modifier = Modifier
                                            .width(366.dp)
                                            .fillMaxHeight(),
                                        shape = RoundedCornerShape(8.dp),
                                        color = STICKIT_GRAY100,
                                        border = BorderStroke(
                                            width = 1.dp,
                                            color = STICKIT_GRAY90
                                        )
                                    ) {
                                        PasswordInputContent(
                                            modifier = Modifier
                                                .fillMaxWidth(),
                                            viewModel = viewModel,
                                            setPassword = setPassword,
                                            setPasswordCheck = setPasswordCheck,
                                            save = save,
                                        )
                                    }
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
 * Email step: a title, an email field, an inline error message and a send button. Both the
 * keyboard Done action and the button go through the same gate, which blocks submission while
 * emailError reports an error. The error message only covers the WRONG_EMAIL_TYPED status.
 */
@Composable
private fun EmailContent(
    modifier: Modifier = Modifier,
    setEmail: (String) -> Unit,
    toNext: () -> Unit,
    viewModel: ForgotPasswordViewModelBase,
) {

    val keyboardController = LocalSoftwareKeyboardController.current

    // Shared by the IME Done action and the send button. The keyboard is hidden first on every
    // call, even when the email is in error and toNext is not called. So pressing Done with a bad
    // address closes the keyboard but does not advance.
    val toNextWithKeyboardHide = {
        keyboardController?.hide()
        if (!viewModel.emailError.value.isError) {
            toNext()
        }
    }

    Column(
        modifier = modifier
            .padding(horizontal = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(40.dp))
        PasswordTitleIcon()

        Spacer(Modifier.height(20.dp))

        StickitText(
            resId = R.string.find_password_page_email_input_title,
            textStyle = ETypographyStickit.newStyle(20.sp, 20.sp, FontWeight.W700, TextAlign.Center),
            textColor = STICKIT_GRAY0
        )

        Spacer(Modifier.height(122.dp))



        // Red stroke only when an email value exists and its status is an error. For example,
        // before anything is typed the email is null, so the field keeps the default stroke even
        // if emailError already reports an error. null here means the field's default colour.
        val emailInputColor = if (viewModel.email.value != null && viewModel.emailError.value.isError) {
            STICKIT_ERROR_ERROR
        } else {
            null
        }

        // The trailing lambda lays out the field content. It receives innerTextField to draw the
        // editable text and showClearButton to reveal the clear control.
        StickitAccountTextField(
            modifier = Modifier.fillMaxWidth(),
            value = viewModel.email.value,
            textHintResId = R.string.hint_input_email_stickit,
            strokeColor = emailInputColor,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = { toNextWithKeyboardHide() }
            ),

            onValueChange = setEmail,
        ) { innerTextField, showClearButton ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left inset of 16dp. The matching right inset is either the clear button or the
                // spacer added further down when that button is hidden.
                Spacer(Modifier.width(16.dp))

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 13.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    innerTextField()
                }

                // The clear button fades in and out with showClearButton. EmailClearButtonContent
                // receives setEmail so it can reset the value through the same path as typing.
                AnimatedVisibility(showClearButton) {
                    EmailClearButtonContent(setEmail = setEmail)
                }

                // Keeps the right inset at 16dp when the clear button is absent. The spacer is
                // added at once, while the button animates out, so the text area can shift
                // slightly during the exit animation.
                if (showClearButton.not()) {
                    Spacer(Modifier.width(16.dp))
                }
            }
        }

        Spacer(Modifier.height(8.dp))

        val context = LocalContext.current
        // remember has no keys, so the derived state is built once and keeps reading the viewModel
        // and context captured at first composition. derivedStateOf recomputes only when
        // emailError changes. Only WRONG_EMAIL_TYPED yields text; every other status, error or
        // not, yields null for ErrorMessage.
        val emailErrorMessage = remember {
            derivedStateOf {
                if (viewModel.emailError.value == EStatusEmail.WRONG_EMAIL_TYPED) {
                    context.getString(R.string.find_password_page_wrong_email_message)
                } else null
            }
        }

        ErrorMessage(
            modifier = Modifier.align(Alignment.Start),
            textMessage = emailErrorMessage.value,
        )

        Spacer(Modifier.height(142.dp))

        // Same test as the gate in toNextWithKeyboardHide, so the button's active look matches
        // whether pressing it will actually advance.
        val isSendEmailButtonActivated = !viewModel.emailError.value.isError

        // onClick receives a Boolean and only proceeds when it is true. The gate inside
        // toNextWithKeyboardHide checks the email error again before calling toNext.
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { if (it) toNextWithKeyboardHide() },
            testTag = "sendEmailButton",
            style = stickitPrimaryStyleButton(),
            isActivated = isSendEmailButtonActivated,
            buttonContent = forgotPasswordSendEmailText,
        )

        Spacer(Modifier.height(26.dp))
    }
}


/**
 * Code step: a title, a hint, a code input field and a status row, then buttons to request the
 * code again and to report a missing email. The field's stroke colour and the error row both
 * depend only on the sixth entry of emailCodeError, and this section never blocks submission
 * itself. The save button in PasswordInputContent reads the same entry.
 */
@Composable
private fun CodeInputContent(
    modifier: Modifier = Modifier,
    viewModel: ForgotPasswordViewModelBase,
    setEmailCode: (String) -> Unit,
    requestEmailToCheckEmail: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(40.dp))
        PasswordTitleIcon()

        Spacer(Modifier.height(20.dp))

        StickitText(
            resId = R.string.find_password_page_code_input_title,
            textStyle = ETypographyStickit.newStyle(20.sp, 20.sp, FontWeight.W700, TextAlign.Center),
            textColor = STICKIT_GRAY0
        )

        Spacer(Modifier.height(8.dp))

        StickitText(
            resId = R.string.find_password_page_code_input_message,
            textStyle = ETypographyStickit.newStyle(14.sp, 19.sp, FontWeight.W500, TextAlign.Center),
            textColor = STICKIT_GRAY60
        )

        Spacer(Modifier.height(96.dp))

        // getOrNull(5) takes the sixth entry of emailCodeError and yields null when the list has
        // fewer than six entries. For example, with four statuses recorded the value is null, so
        // the stroke stays default and no error row is shown.
        val last6CodeStatus = viewModel.emailCodeError.value.getOrNull(5)
        // The field gets the viewModel.emailCode state itself rather than its value, so the input
        // field reads the current code on its own. Edits are sent back only through setCodeText.
        StickitEmailCodeInputField(
            modifier = Modifier.fillMaxWidth(),
            codeText = viewModel.emailCode,
            setCodeText = setEmailCode,
            strokeColor = when (last6CodeStatus) { //여기선 에러가 바로 안뜨게, CODE_CONFIRMED나 wrong만 있는상태
                EStatusRegisterEmailCode.CODE_CONFIRMED -> EStickitColorTheme.blue.color0
                EStatusRegisterEmailCode.CODE_WRONG -> STICKIT_ERROR_ERROR
                else -> null
            }
        )

        // if email code errored
        last6CodeStatus?.run {
            // Inside run, textRes and color resolve on the status value itself, so the message
            // text and its colour come from the enum entry. Only CODE_WRONG draws a row.
            // CODE_CONFIRMED changes just the stroke colour, and the other statuses show nothing.
            when (this) {
                EStatusRegisterEmailCode.CODE_WRONG -> {
                    Row(
                        // wrong code text row
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        StickitAlertIcon(iconSize = 9.dp, size = 14.dp)
                        Spacer(modifier = Modifier.width(4.dp))
                        StickitText(
                            resId = textRes,
                            textColor = color,
                            textStyle = ETypographyStickit.newStyle(12.sp, 20.sp, FontWeight.W500, TextAlign.Start),
                        )
                    }
                }

                else -> {}
            }
        }

        // The request-again button calls requestEmailToCheckEmail with no check, so it can be
        // pressed in any code status.
        Spacer(Modifier.height(3.dp))

        // requesting email code again button
        StickitRequestMailAgainButton(requestEmailToCheckEmail)

        // button to show 'cannot get email'
        StickitCannotGetEmailButton()

        Spacer(Modifier.height(141.dp))
    }
}

/**
 * Password step: two password fields, each with a clear button and a show/hide toggle, each
 * followed by a status line, then a save button. The save button needs valid states in both fields
 * plus a non-error code status, so it also depends on the code section drawn beside or above it.
 * Each visibility flag is remembered locally and is lost when this section leaves composition.
 */
@Composable
private fun PasswordInputContent(
    modifier: Modifier,
    viewModel: ForgotPasswordViewModelBase,
    setPassword: (String) -> Unit,
    setPasswordCheck: (String) -> Unit,
    save: () -> Unit,
) {

    // Supplies color0, the stroke colour for a field whose status is not an error.
    val theme = getColorManager()
    Column(
        modifier = modifier
            .padding(horizontal = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(40.dp))
        PasswordTitleIcon()

        Spacer(Modifier.height(20.dp))

        StickitText(
            resId = R.string.find_password_page_password_title,
            textStyle = ETypographyStickit.newStyle(20.sp, 20.sp, FontWeight.W700, TextAlign.Center),
            textColor = STICKIT_GRAY0
        )

        Spacer(Modifier.height(80.dp))

        // first password input field
        val isPasswordVisible = remember { mutableStateOf(false) }
        // Read once for the status line below. The stroke colour reads viewModel.passwordError
        // again directly, so both use the same snapshot value within one composition.
        val first6PasswordStatus = viewModel.passwordError.value
        // Stroke colour has three cases. With a value and an error status, it is the error colour.
        // With a non-error status, it is theme.color0 whether or not a value exists. Only a null
        // value with an error status gives null, the default stroke.
        StickitAccountTextField(
            modifier = Modifier.fillMaxWidth(),
            value = viewModel.password.value,

            textHintResId = R.string.hint_input_password,
            strokeColor = if (viewModel.password.value != null && viewModel.passwordError.value.isError) {
                STICKIT_ERROR_ERROR
            } else if (viewModel.passwordError.value.isError.not()) {
                theme.color0
            } else {
                null
            },              //여기서 null은 기본값을 의미합니다.
            enableTextVisibility = isPasswordVisible.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            onValueChange = setPassword,
        ) { innerTextField, showClearButton ->
            Row(
                Modifier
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
                    contentAlignment = Alignment.TopStart
                ) {
                    innerTextField()
                }

                AnimatedVisibility(showClearButton) {
                    PasswordClearButtonContent(setPassword = setPassword)
                }

                // The toggle receives the MutableState to show the current visibility. Its
                // callback is remembered with the state object as key, so the same callback
                // instance is kept across recompositions while isPasswordVisible stays the same
                // object.
                StickitTextVisibilityButton(
                    textVisible = isPasswordVisible,
                    setTextVisible = remember(isPasswordVisible) { PasswordVisibilityChange(isPasswordVisible) }
                )
            }
        }
        Spacer(Modifier.height(8.dp))

        // NEW_PASSWORD_EMPTY shows the neutral tip and NEW_PASSWORD_CONFIRMED shows the check
        // message. Any other EStatusPassword value falls to the else branch and shows the length
        // error text, even a status that is not marked as an error.
        when (first6PasswordStatus) {
            EStatusPassword.NEW_PASSWORD_EMPTY -> { // password introduction message
                StickitText(
                    modifier = Modifier
                        .padding(start = 18.dp)
                        .align(Alignment.Start),
                    resId = R.string.find_password_page_password_tip_message,
                    textColor = STICKIT_GRAY50,
                    textStyle = ETypographyStickit.newStyle(12.sp, 20.sp, FontWeight.W500, TextAlign.Start),
                )
            }

            EStatusPassword.NEW_PASSWORD_CONFIRMED -> { // valid password
                CheckMessage(
                    modifier = Modifier.fillMaxWidth(),
                    textMessage = stringResource(R.string.change_password_page_password_field_able), //할수있어요 메시지
                )
            }

            else -> { // password error message
                ErrorMessage(
                    modifier = Modifier.fillMaxWidth(),
                    textMessage = stringResource(R.string.change_password_page_password_field_error_message_length_stickit),
                )
            }
        }

        // Spacing between the first field's status line and the recheck field.
        Spacer(Modifier.height(10.dp))

        // second password input field
        val isPasswordRecheckVisible = remember { mutableStateOf(false) }
        val second6PasswordStatus = viewModel.passwordRecheckError.value
        // The recheck field repeats the first field's stroke rules using passwordRecheck and
        // passwordRecheckError. A null value with an error status keeps the default stroke.
        StickitAccountTextField(
            modifier = Modifier.fillMaxWidth(),
            value = viewModel.passwordRecheck.value,
            textHintResId = R.string.hint_input_password_recheck,
            strokeColor = if (viewModel.passwordRecheck.value != null && viewModel.passwordRecheckError.value.isError) {
                STICKIT_ERROR_ERROR
            } else if (viewModel.passwordRecheckError.value.isError.not()) {
                theme.color0
            } else {
                null
            },             //여기서 null은 기본값을 의미합니다.
            enableTextVisibility = isPasswordRecheckVisible.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            onValueChange = setPasswordCheck,
        ) { innerTextField, showClearButton ->
            Row(
                Modifier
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
                    contentAlignment = Alignment.TopStart
                ) {
                    innerTextField()
                }

                AnimatedVisibility(showClearButton) {
                    PasswordCheckClearButtonContent(setPasswordCheck = setPasswordCheck)
                }

                // The recheck field has its own remembered visibility flag, so showing one
                // password does not reveal the other.
                StickitTextVisibilityButton(
                    textVisible = isPasswordRecheckVisible,
                    setTextVisible = remember(isPasswordRecheckVisible) { PasswordCheckVisibilityChange(isPasswordRecheckVisible) }
                )
            }
        }
        Spacer(Modifier.height(8.dp))

        // Same three-way choice as the first field. Every status other than the empty and
        // confirmed ones shows the mismatch message.
        when (second6PasswordStatus) {
            EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_EMPTY -> {
                StickitText(
                    modifier = Modifier
                        .padding(start = 18.dp)
                        .align(Alignment.Start),
                    resId = R.string.find_password_page_password_recheck_tip_message,
                    textColor = STICKIT_GRAY50,
                    textStyle = ETypographyStickit.newStyle(12.sp, 20.sp, FontWeight.W500, TextAlign.Start),
                )
            }

            EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_CONFIRMED -> { // passwords match
                CheckMessage(
                    modifier = Modifier.fillMaxWidth(),
                    textMessage = stringResource(R.string.change_password_page_password_recheck_field_able), //다시 입력 완료
                )
            }

            else -> { // password recheck error message
                ErrorMessage(
                    modifier = Modifier.fillMaxWidth(),
                    textMessage = stringResource(R.string.find_password_page_password_recheck_incorrect),
                )
            }
        }

        SpacerWeightFrom(108.dp)

        val buttonStyle = stickitPrimaryStyleButton()

        // Reads the same sixth emailCodeError entry as CodeInputContent. A list shorter than six
        // gives null and keeps the save button inactive.
        val last6CodeStatus = viewModel.emailCodeError.value.getOrNull(5)
        // All four conditions must hold. For example, with a valid password, a matching recheck
        // and emailCodeError holding only five entries, last6CodeStatus is null and the button
        // stays inactive. With six entries and a non-error sixth one, it becomes active.
        val isPasswordButtonActivated =
            viewModel.passwordError.value.isError.not() //이부분에 패스워드가 에러가 아닐경우 True.
                    && last6CodeStatus != null //코드가 null 이 아니고
                    && last6CodeStatus.isError.not() //코드가 에러가 아닌 경우
                    && viewModel.passwordRecheckError.value.isError.not() //비번 재입력이 에러가 아닐 경우

        // onClick passes a Boolean, and save is called only when it is true. The activation
        // conditions are not re-checked inside this handler.
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { if (it) save() },
            testTag = "saveButton",
            style = buttonStyle,
            isActivated = isPasswordButtonActivated,
            buttonContent = forgotPasswordSaveButtonText,
        )
        Spacer(Modifier.height(26.dp))
    }
}

/**
 * Circular badge drawn at the top of all three sections. The surface uses the theme's button
 * colour and the icon is tinted with the matching foreground colour. The icon is given a size of
 * 50dp and padding of 30dp.
 */
@Composable
private fun PasswordTitleIcon() {
    val theme = getColorManager()
    CherrypicNewSurface(
        shape = CircleShape,
        color = theme.buttonColor,
    ) {
        CherrypicNewIcon(
            imageResId = anse.yeeun.stickit.ui.R.drawable.password_page_title_icon,
            size = 50.dp,
            padding = 30.dp,
            tint = theme.buttonFGColor,
        )
    }
}
