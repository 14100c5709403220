package com.pellavio.cherrypic.stickitUi.pages.account.register.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldErrorStatus
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterEmailCode
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode.StickitCannotGetEmailButton
import com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode.StickitEmailCodeInputField
import com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode.StickitEmailCodeTimeLeftView
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.CheckMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.ErrorMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextField
import com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.page.StickitRequestMailAgainButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Shows the email-code input screen of the register page. It lays out the
// title, the code field with its status message, the time left and the resend and
// cannot-get-mail buttons.
@Composable
fun RegisterPageInputCodeUI(
    modifier: Modifier = Modifier,
    setEmailCode : (String) -> Unit,
    requestEmailToCheckEmail : () -> Unit,
    timeLeft : State<Int?>,
    email : State<String>,
    emailCodeError : State<List<AccountTextFieldErrorStatus>>,
    emailCode: State<String>,
) {
    val colors = getColorManager()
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
        // The email is shown read-only with an empty change handler; it only echoes the address
        // the code was sent to.
        StickitAccountTextField(
            modifier = Modifier.fillMaxWidth(),
            value = email.value,
            textColor = colors.color0,
            onValueChange = {},
            hint = R.string.hint_input_email_stickit,
            isWriteable = false,
        ) {
        }
        Spacer(modifier = Modifier.height(8.dp))
        // This check message is always shown, with no condition, because this screen only appears
        // after the email step.
        CheckMessage(
            message = stringResource(id = R.string.register_page_email_field_able),
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(5.dp))
        StickitEmailCodeInputField(
            modifier = Modifier.fillMaxWidth(),
            codeState = emailCode,
            onValueChange = setEmailCode,
            containerColor = when {
                // Checks run top to bottom, so a confirmed code keeps its color even when ten or
                // fewer seconds are left, and a wrong code shows the error color before the
                // timeout test is reached. getOrNull(5) gives null when the list has six entries
                // or fewer, so neither code check matches and the color falls back to the timeout
                // test.
                emailCodeError.value.getOrNull(5) == EStatusRegisterEmailCode.CODE_CONFIRMED ->
                    EStickitColorTheme.blue.color0
                emailCodeError.value.getOrNull(5) == EStatusRegisterEmailCode.CODE_WRONG ->
                    STICKIT_ERROR_ERROR
                // The threshold of 10 is shared with the message row and the resend button; change
                // all three together or the field color, message and button will disagree. A null
                // time left never counts as a timeout.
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
            // Weight 1 lets the message take the width left over after the spacer and the
            // time-left view, so a long message wraps instead of pushing the timer off screen.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The order here differs from the field color: the timeout message wins over the
                // confirmed message, so at 10 seconds or less a confirmed code still shows the
                // timeout error text.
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
                        // With no wrong-code status, a null message is passed, so this branch also
                        // covers the idle state before any code is checked.
                        ErrorMessage(
                            message = if (emailCodeError.value.getOrNull(5) == EStatusRegisterEmailCode.CODE_WRONG)
                                stringResource(id = EStatusRegisterEmailCode.CODE_WRONG.textRes)
                            else null,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            StickitEmailCodeTimeLeftView(timeLeft)
        }
        Spacer(modifier = Modifier.height(3.dp))
        // A null time left maps to false, so the button is not treated as timed out before a
        // countdown exists. For example, 10 gives true and 11 gives false.
        StickitRequestMailAgainButton(
            onClick = requestEmailToCheckEmail,
            isTimeout = timeLeft.value?.let { it <= 10 } ?: false
        )
        Spacer(modifier = Modifier.height(1.dp))
        StickitCannotGetEmailButton()
        Spacer(modifier = Modifier.height(118.dp))
    }

}

/**
 * Draws the title user icon at 80 dp and then the mail icon at 34 dp, tinted with the theme color.
 * The two images are emitted one after the other into the caller's Column, so they stack
 * vertically there.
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
    // Only this image is tinted; the user icon keeps the colors of its own drawable.
    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.mail_vector),
        contentDescription = "",
        colorFilter =  ColorFilter.tint(colors.color0),
        contentScale = ContentScale.FillBounds,
        modifier = Modifier.size(34.dp)
    )
}
