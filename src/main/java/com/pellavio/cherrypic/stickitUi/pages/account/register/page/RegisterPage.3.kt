package com.pellavio.cherrypic.stickitUi.pages.account.register.page

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.status.EStatusEmail
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.CheckMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.statusMessage.ErrorMessage
import com.pellavio.cherrypic.stickitUi.pages.account.components.textField.StickitAccountTextField
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Email entry step of registration. The caller owns email and emailError; this composable only
 * reads them and reports edits through setEmail and requests through requestEmailToCheckEmail.
 */
@Composable
private fun EmailInputContent(
    modifier: Modifier = Modifier,
    setEmail: (String) -> Unit,
    requestEmailToCheckEmail: () -> Unit,
    emailError: State<EStatusEmail>,
    email: State<String>
) {
    // May be null when no software keyboard controller is available, so it is used with a safe
    // call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The caller's modifier is applied first and the 26dp horizontal padding is added after it.
    Column(
        modifier = modifier then Modifier.padding(horizontal = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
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
                    if (!emailError.value.isError()) {
                        // The keyboard is hidden on Done either way, but the check request is sent
                        // only while the status is not an error, matching the button's enable
                        // rule.
                        requestEmailToCheckEmail()
                    }
                }
            )
        ) { innerTextField, isFocused ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(16.dp))
                // The weight lets the input take all width left over after the fixed spacers and
                // the clear control.
                Box(modifier = Modifier.weight(1f).padding(vertical = 13.dp)) {
                    innerTextField()
                }
                // Clear control, shown only while the field has focus
                AnimatedVisibility(visible = isFocused) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 12.dp, vertical = 12.dp)
                            .size(16.dp)
                            .clickable { setEmail("") }
                    )
                }
                // When unfocused the clear control is gone, so this spacer keeps the text inset
                // from the right edge at 16dp, mirroring the left spacer.
                if (!isFocused) {
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Only EMAIL_OK_SUBMIT shows the check message; every other status goes to ErrorMessage,
        // which gets text only for WRONG_EMAIL_TYPED and null otherwise.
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
        // Fixed gap that sets where the request button sits below the message.
        Spacer(modifier = Modifier.height(211.dp))
        StickitButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                if (it) {
                    // The click callback passes a flag, and the request is sent only when it is
                    // true; a false click does nothing.
                    requestEmailToCheckEmail()
                }
            },
            enable = !emailError.value.isError(),
            style = stickitPrimaryStyleButton(),
            "requestEmailCodeButton",
            content = {
                StickitText(text = R.string.all_request)
            }
        )
        Spacer(modifier = Modifier.height(26.dp))
    }
}
