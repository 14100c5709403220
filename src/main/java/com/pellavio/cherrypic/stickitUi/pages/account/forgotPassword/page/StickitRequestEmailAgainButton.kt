/*
 * Draws the resend-mail button, tinted by timeout state, which runs the request callback only when
 * the button passes true.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.page

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton

@Composable
fun StickitRequestMailAgainButton(
    onClick: () -> Unit = {},
    noTime: Boolean = false,
    isTimeout: Boolean = noTime,
    requestEmailToCheckEmail: () -> Unit = onClick,
) {
    StickitButton(
        style =
        EStyleButtonBase.newStyle(if (isTimeout) STICKIT_ERROR_ERROR else STICKIT_GRAY30),
        tag = "requestMailAgainButton",
        onClick = { if (it) requestEmailToCheckEmail() },
    ) {
        Text(text = stringResource(R.string.resendMail))
    }
}
