/*
 * Shows a 40 dp close-icon button, tagged textClearButton, that forwards presses to the caller's
 * callback.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.components.textField

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle

/**
 * onClickRemove defaults to onClick, so passing either one sets the action; if both are passed,
 * onClick is never called.
 */
@Composable
fun StickitAccountTextClearButton(
    onClick: () -> Unit = {},
    onClickRemove: () -> Unit = onClick,
) {
    // StickitButtonNoStyle hands its click lambda a Boolean; only a true value runs the callback.
    StickitButtonNoStyle(
        modifier = Modifier.size(40.dp),
        onClick = {
            if (it) onClickRemove()
        },
        buttonTag = "textClearButton"
    ) { CherrypicNewIcon(iconRes = R.drawable.new_ic_common_close_gray, iconSize = 16.dp, size = 40.dp) }
}
