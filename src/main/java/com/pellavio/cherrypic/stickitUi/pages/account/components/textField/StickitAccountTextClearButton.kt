package com.pellavio.cherrypic.stickitUi.pages.account.components.textField

import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle

@Composable
fun StickitAccountTextClearButton(
    onClick: () -> Unit = {},
    onClickRemove: () -> Unit = onClick,
) {
    // The click is forwarded only when the button reports true; a false callback is dropped.
    StickitButtonNoStyle(
        painterRes = null,
        onClick = {
            if (it) onClickRemove()
        },
        buttonTag = "textClearButton"
    ){}
}
