package com.pellavio.cherrypic.stickitUi.component.button

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pellavio.cherrypic.R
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
 * The default theme is read from the color manager when the caller passes none, so the button
 * follows the current stickit theme; disabled states always use fixed grays.
 */
@Composable
fun StickitPositiveButton(
    modifier: Modifier,
    onClick: () -> Unit,
    tag: String,
    colorTheme: EStickitColorTheme = getColorManager().stickitTheme.value,
    enabled: Boolean = true
) {
    // onClick fires only when StickitButton reports true, so a false callback never reaches the
    // caller.
    StickitButton(
        modifier = Modifier.then(modifier),
        enabled = enabled,
        baseStyle = EStyleButtonBase.newStyle(
            contentColor = colorTheme.getButtonTextColor(),
            disabledContentColor = STICKIT_GRAY60,
            buttonColor = colorTheme.getButtonColor(),
            disabledButtonColor = STICKIT_GRAY90,
            shape = CircleShape,
        ),
        tag = tag,
        onClick = { isPressed ->
            if (isPressed)
                onClick()
        }
    ) {
        // The content lambda receives the current content color, enabled or disabled, and the text
        // style is recolored with it.
        Text(
            text = stringResource(R.string.Pos),
            style = STICKIT_ENG_TITLE_SEMI_BOLD_SM.copy(color = it),
        )
    }
}

/**
 * Unlike the positive button, this one ignores the theme and has no enabled flag, so it is always
 * gray and always clickable.
 */
@Composable
fun StickitNegativeButton(
    modifier: Modifier,
    onClick: () -> Unit,
    tag: String,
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
                onClick()
        }
    ) {
        Text(
            text = stringResource(R.string.Neg),
            style = STICKIT_ENG_TITLE_SEMI_BOLD_SM.copy(color = it),
        )
    }
}
