/*
 * Provides a dialog close control. A transparent StickitButton draws the Material Close icon in
 * the content colour, which defaults to GRAY0. A click reaches the callback only when
 * StickitButton reports true. A separate icon slot offers the close drawable from the UI
 * resources, sized 16×40 dp, for callers that build their own button.
 */
package com.pellavio.cherrypic.stickitUi.component.button

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton

/**
 * Unlike the dialog icons in the sibling file, this slot adds no alignment or padding, so the
 * caller's Box decides its placement.
 */
val stickitDialogCloseButtonIcon: @Composable BoxScope.(Color) -> Unit = { tint ->
    CherrypicNewIcon(
        res = R.drawable.ic_fg_close_dialog,
        width = 16.dp,
        height = 40.dp,
        tint = tint,
    )
}

/**
 * onClick defaults to onDismissRequest, so passing only the dismiss callback is enough to close
 * the dialog on click.
 */
@Composable
fun StickitDialogCloseButton(
    modifier: Modifier = Modifier,
    color: Color = STICKIT_GRAY0,
    onDismissRequest: () -> Unit = {},
    onClick: () -> Unit = onDismissRequest,
) {
    StickitButton(
        modifier = modifier,
        baseStyle = EStyleButtonBase.newStyle(
            contentColor = color,
            buttonColor = Color.Transparent
        ),
        tag = "dialog_close_button",
        onClick = { if (it) onClick() }
    ) {
        // The icon is 20 dp and tinted with the button's content colour. Its null
        // contentDescription marks it as decorative for accessibility services.
        Icon(
            modifier = Modifier
                .size(20.dp),
            imageVector = Icons.Default.Close,
            contentDescription = null,
            tint = it
        )
    }
}
