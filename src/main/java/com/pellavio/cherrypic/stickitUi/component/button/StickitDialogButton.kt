/*
 * Supplies the building blocks for dialog buttons: two centred icon slots and a pair of
 * pill-shaped buttons for the positive and negative answers. Both buttons delegate drawing and
 * press handling to StickitButton and receive the content colour back through the slot parameter,
 * which tints their label. The positive button takes its colours from a theme that defaults to the
 * colour manager's current stickit theme. The negative button uses fixed grays. Each button
 * forwards a click only when StickitButton passes true to its callback.
 */
package com.pellavio.cherrypic.stickitUi.component.button

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R as AppR
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.getButtonColor
import com.pellavio.cherrypic.data.enumData.color.getButtonTextColor
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.typography.STICKIT_ENG_TITLE_SEMI_BOLD_SM
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton

/**
 * Icon slot for a confirm action, centred in the enclosing Box and drawn 16×24 dp inside 20 dp
 * horizontal and 8 dp vertical padding. The tint comes from the caller, such as a button's content
 * colour.
 */
val stickitDialogConfirmIcon: @Composable BoxScope.(Color) -> Unit = { tint ->
    CherrypicNewIcon(
        res = R.drawable.ic_fg_confirm,
        modifier = Modifier
            .align(Alignment.Center)
            .padding(
                horizontal = 20.dp,
                vertical = 8.dp,
            ),
        width = 16.dp,
        height = 24.dp,
        tint = tint,
    )
}

/**
 * Same layout and padding as the confirm icon. Only the drawable differs, so both icons take up
 * the same space in a dialog.
 */
val stickitDialogCloseIcon: @Composable BoxScope.(Color) -> Unit = { tint ->
    CherrypicNewIcon(
        res = R.drawable.ic_fg_close,
        modifier = Modifier
            .align(Alignment.Center)
            .padding(
                horizontal = 20.dp,
                vertical = 8.dp,
            ),
        width = 16.dp,
        height = 24.dp,
        tint = tint,
    )
}

/**
 * Each pair of aliases resolves to the later parameter: onClicked defaults to onClick, theme to
 * colorTheme, and contentDescription to tag. A caller that passes only onClick = x therefore gets
 * onClicked = x, and if both are given, onClicked wins. The colorTheme default is read from the
 * colour manager's stickitTheme state while composing.
 */
@Composable
fun StickitPositiveButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    tag: String = "",
    colorTheme: EStickitColorTheme = getColorManager().stickitTheme.value,
    enabled: Boolean = true,
    theme: EStickitColorTheme = colorTheme,
    contentDescription: String = tag,
    onClicked: () -> Unit = onClick,
) {
    // When enabled is false, the label turns GRAY60 on a GRAY90 fill. These are the same colours
    // the negative button always uses.
    StickitButton(
        modifier = Modifier.then(modifier),
        enabled = enabled,
        baseStyle = EStyleButtonBase.newStyle(
            contentColor = theme.getButtonTextColor(),
            disabledContentColor = STICKIT_GRAY60,
            buttonColor = theme.getButtonColor(),
            disabledButtonColor = STICKIT_GRAY90,
            shape = CircleShape,
        ),
        tag = contentDescription,
        onClick = { isPressed ->
            if (isPressed)
                onClicked()
        }
    ) {
        // `it` is the content colour that StickitButton picks for the current enabled state, so
        // the label follows the enabled and disabled colours.
        Text(
            text = stringResource(AppR.string.Pos),
            style = STICKIT_ENG_TITLE_SEMI_BOLD_SM.copy(color = it),
        )
    }
}

/**
 * The button has no enabled flag and no theme input, so it always draws a GRAY60 label on a GRAY90
 * circle-shaped fill whatever the active colour theme is.
 */
@Composable
fun StickitNegativeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    tag: String = "",
    onClicked: () -> Unit = onClick,
) {
    StickitButton(
        modifier = Modifier.then(modifier),
        baseStyle = EStyleButtonBase.newStyle(
            contentColor = STICKIT_GRAY60,
            buttonColor = STICKIT_GRAY90,
            shape = CircleShape,
        ),
        tag = tag,
        onClick = { isPressed ->
            if (isPressed)
                onClicked()
        }
    ) {
        Text(
            text = stringResource(AppR.string.Neg),
            style = STICKIT_ENG_TITLE_SEMI_BOLD_SM.copy(color = it),
        )
    }
}
