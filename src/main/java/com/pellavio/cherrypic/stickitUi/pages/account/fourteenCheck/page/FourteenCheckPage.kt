/*
 * Lays out the age check in three steps, chosen by two visibility flags that the caller owns: the
 * age choice, the guardian's name and e-mail form, and the e-mail code with the guardian's
 * agreements. The page only reads the view model's state and forwards taps to the caller's
 * callbacks; the caller flips the flags that move between steps. Each later step has two layouts,
 * picked by whether the screen is classed as mobile. The agreement ticks are held in the page's
 * own saveable state, and the next button enables only with a verified code and all three
 * agreements.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.domain.CHERRYPIC_PERSONAL_INFO_TERMS
import com.pellavio.cherrypic.data.domain.CHERRYPIC_UNDER_14_AGE_USAGE_TERMS
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.status.EStatusEmail
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterUsername
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.component.icon.check.StickitCheckIcon2
import com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode.StickitEmailCodeInputField
import com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode.StickitEmailCodeTimeLeftView
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.CheckMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.ErrorMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextField
import com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.page.StickitRequestMailAgainButton
import com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.FourteenCheckViewModel
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Source of the fixed content lambdas passed below to the buttons and to the agree-all row.
 */
private val singletons get() = `ComposableSingletons$FourteenCheckPageKt`

/**
 * The age check: the choice of age, then, for users under 14, the legal guardian's name and
 * e-mail, then the code sent to that e-mail with the guardian's agreements. Phones fill the width,
 * wider screens get a 336dp column.
 */
@Composable
fun FourteenCheckPage(
    screenType: State<ETypeScreenByWidth>,
    viewModel: FourteenCheckViewModel,
    popBack: () -> Unit,
    legalGuardianViewVisible: State<Boolean>,
    showLegalGuardianView: (Boolean) -> Unit,
    mailConfirmViewVisible: State<Boolean>,
    showMailConfirmView: (Boolean) -> Unit,
    setAgeOverFourteen: () -> Unit,
    setEmailCode: (String) -> Unit,
    timeLeft: MutableState<Int?>,
    onComplete: () -> Unit,
) {
    // Only the MOBILE width class uses the full-width variants; every other screen type gets the
    // fixed-width ones.
    val fill = screenType.value == ETypeScreenByWidth.MOBILE
    // The column scrolls vertically, so a step taller than a short screen can still be reached in
    // full.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Back leaves the step shown, the first step leaves the page.
        StickitBackButton(
            modifier = Modifier.padding(start = 20.dp, top = 20.dp).align(Alignment.Start),
            onClick = when {
                // mailConfirmViewVisible is tested before legalGuardianViewVisible, so when both
                // are true, back acts on the code step and not on the guardian form.
                mailConfirmViewVisible.value -> HideMailConfirmViewAction(showMailConfirmView)
                legalGuardianViewVisible.value -> HideLegalGuardianViewAction(showLegalGuardianView)
                else -> popBack
            },
        )
        // This uses the same flag order as the back button, so the step that is shown is always
        // the step that back acts on.
        when {
            // Each branch builds a step object with the same arguments and invokes it at once;
            // fill only decides which of the two objects is built.
            mailConfirmViewVisible.value ->
                if (fill) ConfirmEmailFillComposable(viewModel, setEmailCode, timeLeft, onComplete)()
                else ConfirmEmailFixedComposable(viewModel, setEmailCode, timeLeft, onComplete)()
            // The form gets showMailConfirmView so that confirming can open the code step, and
            // timeLeft so that it can see the countdown.
            legalGuardianViewVisible.value ->
                if (fill) FourteenCheckInputForm(viewModel, timeLeft, showMailConfirmView)()
                else InputInformationComposable(viewModel, timeLeft, showMailConfirmView)()
            else -> SelectUserAgeContent(setAgeOverFourteen, ShowLegalGuardianViewAction(showLegalGuardianView), popBack)
        }
    }
}

/**
 * Shared header for every step: a 40dp gap, a bold 20sp title, an 8dp gap, a gray 14sp message and
 * a 26dp gap before the content. Both arguments are string resource ids.
 */
@Composable
private fun FourteenCheckTitle(title: Int, message: Int) {
    Spacer(Modifier.height(40.dp))
    StickitText(title, color = STICKIT_GRAY0, style = ETypographyStickit.newStyle(20.sp, 20.sp, FontWeight(700), TextAlign.Center))
    Spacer(Modifier.height(8.dp))
    StickitText(message, color = STICKIT_GRAY60, style = ETypographyStickit.newStyle(14.sp, 19.sp, FontWeight(500), TextAlign.Center))
    Spacer(Modifier.height(26.dp))
}

/** The choice of age: 14 or older goes on, under 14 asks for the legal guardian. */
@Composable
fun SelectUserAgeContent(
    setAgeOverFourteen: () -> Unit,
    changeToSignLegalGuardian: () -> Unit,
    popBack: () -> Unit,
) {
    // The 26dp side padding matches the other step contents, so the steps line up when the page
    // switches between them.
    Column(Modifier.padding(horizontal = 26.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        FourteenCheckTitle(R.string.common_select_user_age_title, R.string.common_select_user_age_message)
        // The 14-or-older path runs setAgeOverFourteen through its callback wrapper and never
        // opens the guardian steps.
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = SelectUserAgeCompleteCallback(setAgeOverFourteen),
            style = stickitPrimaryStyleButton(),
            tag = "ageOverFourteenButton",
            content = singletons.lambda_4,
        )
        Spacer(Modifier.height(10.dp))
        // The under-14 path gets changeToSignLegalGuardian, which the page builds from
        // showLegalGuardianView.
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = SelectUserAgeChangeToSignCallback(changeToSignLegalGuardian),
            style = stickitPrimaryStyleButton(),
            tag = "ageBelowFourteenButton",
            content = singletons.lambda_5,
        )
        Spacer(Modifier.height(26.dp))
    }
}

/** The legal guardian's name and e-mail; confirming sends the code to that e-mail. */
@Composable
fun InputInformationContent(
    modifier: Modifier,
    setEmail: (String) -> Unit,
    setName: (String) -> Unit,
    confirmEmail: () -> Unit,
    emailError: State<EStatusEmail>,
    nameError: State<EStatusRegisterUsername>,
    email: State<String?>,
    name: State<String?>,
) {
    Column(modifier.padding(horizontal = 26.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        FourteenCheckTitle(R.string.sign_legal_guardian_view_title, R.string.sign_legal_guardian_view_message)
        // The value comes from name.value and each edit goes straight to setName, so the field
        // shows whatever the view model holds.
        StickitAccountTextField(
            modifier = Modifier.fillMaxWidth(),
            value = name.value,
            onValueChange = setName,
            hintRes = R.string.hint_input_legal_guardian_name,
        ) { innerTextField, focused ->
            AccountFieldRow(innerTextField) {
                // The clear control is shown only while the field has focus. It is built from
                // setName, so it edits the same state as typing does.
                AnimatedVisibility(focused) { with(InputInformationLegalGuardianNameClearContent(setName)) { Content() } }
            }
        }
        Spacer(Modifier.height(8.dp))
        // The format message appears only for an error status other than NAME_NOT_YET_INPUT, so an
        // untouched name shows no text. The submit button below still follows isError alone.
        ErrorMessage(
            modifier = Modifier.fillMaxWidth(),
            errorMessage = if (nameError.value.isError && nameError.value != EStatusRegisterUsername.NAME_NOT_YET_INPUT)
                stringResource(R.string.register_page_name_format_message) else null,
        )
        Spacer(Modifier.height(10.dp))
        StickitAccountTextField(
            modifier = Modifier.fillMaxWidth(),
            value = email.value,
            onValueChange = setEmail,
            hintRes = R.string.hint_input_legal_guardian_email,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        ) { innerTextField, focused ->
            AccountFieldRow(innerTextField) {
                // The e-mail clear control works the same way as the name one, but through
                // setEmail.
                AnimatedVisibility(focused) { with(InputInformationLegalGuardianEmailClearContent(setEmail)) { Content() } }
            }
        }
        Spacer(Modifier.height(8.dp))
        // Of the e-mail statuses, only WRONG_EMAIL_TYPED gets a message here; any other status
        // leaves the line blank.
        ErrorMessage(
            modifier = Modifier.fillMaxWidth(),
            errorMessage = if (emailError.value == EStatusEmail.WRONG_EMAIL_TYPED)
                stringResource(R.string.find_password_page_wrong_email_message) else null,
        )
        Spacer(Modifier.height(40.dp))
        // The click lambda receives a Boolean, and confirmEmail runs only when it is true. The
        // button enables only when neither the name status nor the e-mail status is an error.
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { if (it) confirmEmail() },
            isEnabled = !nameError.value.isError && !emailError.value.isError,
            style = stickitPrimaryStyleButton(),
            tag = "legalGuardianSubmitButton",
            content = singletons.lambda_6,
        )
        Spacer(Modifier.height(26.dp))
    }
}

@Composable
private fun AccountFieldRow(innerTextField: @Composable () -> Unit, trailing: @Composable () -> Unit) {
    // Shared row inside the account text fields: the typed text on the left and the trailing
    // control on the right.
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the text every width left after the two 16dp insets and the trailing
        // control, so the control stays at the end.
        Box(Modifier.weight(1f).padding(vertical = 13.dp)) { innerTextField() }
        trailing()
        Spacer(Modifier.width(16.dp))
    }
}

/**
 * The code sent to the legal guardian and the guardian's three agreements; the next button needs
 * a verified code and every agreement.
 */
@Composable
fun ConfirmEmailContent(
    modifier: Modifier,
    setEmailCode: (String) -> Unit,
    refreshCode: () -> Unit,
    timeLeft: State<Int?>,
    onComplete: () -> Unit,
    emailCode: State<String>,
    emailValid: State<Boolean?>,
) {
    // The context is handed to the three agreement click handlers so they can open the terms
    // links.
    val context = LocalContext.current
    // Each agreement tick is saveable, so the ticks survive recreation of the page, separately
    // from the view model's state.
    val agreement1 = rememberSaveable(init = ConfirmEmailAgreement1Initializer)
    val agreement2 = rememberSaveable(init = ConfirmEmailAgreement2Initializer)
    val agreement3 = rememberSaveable(init = ConfirmEmailAgreement3Initializer)
    // agreementAll is a flag of its own, not derived from the three. Ticking all three one by one
    // leaves it false. Unticking one after using the all row leaves it true, so the next tap on
    // the all row clears all three.
    val agreementAll = rememberSaveable(init = ConfirmEmailAgreementAllInitializer)
    Column(modifier.padding(horizontal = 26.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        FourteenCheckTitle(R.string.sign_legal_guardian_view_title, R.string.register_page_title_input_mail_code)
        // The code field's border shows the verify result: blue once verified, the error color
        // after a failed check, and null while the code is unchecked.
        StickitEmailCodeInputField(
            modifier = Modifier.fillMaxWidth(),
            emailCode = emailCode,
            onTextChanged = setEmailCode,
            borderColor = when (emailValid.value) {
                // true means the code was verified.
                true -> EStickitColorTheme.blue.color0
                false -> STICKIT_ERROR_ERROR
                null -> null
            },
        )
        Spacer(Modifier.height(8.dp))
        // The status message takes the remaining width, and the time-left view sits at the end of
        // the same row.
        Row(Modifier.fillMaxWidth()) {
            Box(Modifier.weight(1f)) {
                when (emailValid.value) {
                    true -> CheckMessage(Modifier.fillMaxWidth(), stringResource(R.string.register_page_email_code_ok))
                    false -> ErrorMessage(Modifier.fillMaxWidth(), stringResource(R.string.leagl_guardian_wrong_email_code))
                    // While the code is unchecked, ErrorMessage is called with null instead of
                    // message text.
                    null -> ErrorMessage(Modifier.fillMaxWidth(), null)
                }
            }
            // The time-left view reads the shared timeLeft state.
            StickitEmailCodeTimeLeftView(timeLeft)
        }
        // noTime is true when timeLeft is null or at most 10: for example, 8 gives true and 30
        // gives false.
        StickitRequestMailAgainButton(onClick = refreshCode, noTime = (timeLeft.value ?: 0) <= 10)
        Spacer(Modifier.height(20.dp))
        // Each link is paired by position with agreement1, agreement2 and agreement3, so index 0
        // to 2 picks both the label and the address.
        val links = listOf(
            R.string.sign_legal_guardian_view_agreement_1_link to CHERRYPIC_UNDER_14_AGE_USAGE_TERMS,
            R.string.sign_legal_guardian_view_agreement_2_link to CHERRYPIC_PERSONAL_INFO_TERMS,
            R.string.sign_legal_guardian_view_agreement_3_link to CHERRYPIC_UNDER_14_AGE_USAGE_TERMS,
        )
        listOf(agreement1, agreement2, agreement3).forEachIndexed { index, agreement ->
            val (link, url) = links[index]
            // Each line reads as prefix, underlined link text, then suffix. Only the second line
            // appends an extra message after a space.
            val text = buildAnnotatedString {
                append(stringResource(R.string.sign_legal_guardian_view_agreement_prefix))
                // The "URL" annotation covers only the link text, up to pop(). A tap on the prefix
                // or the suffix finds no annotation, so the handler toggles the agreement instead
                // of opening the link.
                pushStringAnnotation("URL", url)
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(stringResource(link)) }
                pop()
                append(stringResource(R.string.sign_legal_guardian_view_agreement_suffix))
                if (index == 1) append(" " + stringResource(R.string.sign_legal_guardian_view_agreement_2_message))
            }
            // Each index gets its own handler class. All three classes open the tapped link or
            // flip their own agreement in the same way.
            val onClick = when (index) {
                0 -> ServiceTermsAgreementClick(text, context, agreement)
                1 -> PrivacyPolicyAgreementClick(text, context, agreement)
                else -> GuardianConsentAgreementClick(text, context, agreement)
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The check icon only mirrors agreement.value; the ticks change through the text's
                // click handler.
                StickitCheckIcon2(isCheck = agreement.value)
                Spacer(Modifier.width(6.dp))
                ClickableText(
                    text = text,
                    style = ETypographyStickit.newStyle(12.sp, 18.sp, FontWeight.Medium, TextAlign.Start).copy(color = STICKIT_GRAY30),
                    onClick = onClick,
                )
            }
        }
        // A tap on this row first flips agreementAll, then copies the new value into all three
        // agreements, so the all row ticks or clears them together.
        Row(
            Modifier.fillMaxWidth().cherrypicClickable {
                agreementAll.value = !agreementAll.value
                listOf(agreement1, agreement2, agreement3).forEach { it.value = agreementAll.value }
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // This icon shows the all row's own flag, which is not a summary of the three
            // agreements.
            StickitCheckIcon2(isCheck = agreementAll.value)
            Spacer(Modifier.width(6.dp))
            singletons.lambda_7()
        }
        Spacer(Modifier.height(40.dp))
        // The next button runs onComplete only when its click argument is true. It enables only
        // when the code is verified and each of the three agreements is ticked; agreementAll is
        // not consulted.
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { if (it) onComplete() },
            isEnabled = emailValid.value == true && agreement1.value && agreement2.value && agreement3.value,
            style = stickitPrimaryStyleButton(),
            tag = "legalGuardianNextButton",
            content = singletons.lambda_8,
        )
        Spacer(Modifier.height(26.dp))
    }
}
