package com.pellavio.cherrypic.stickitUi.pages.account.components.textField

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Single-line account input. A null value shows as empty. A null borderColor falls back to
 * STICKIT_GRAY90. The default IME action is None, so the keyboard offers no action unless the
 * caller passes keyboardOptions.
 */
@Composable
fun StickitAccountTextField(
    modifier: Modifier,
    value: String?,
    onValueChange: (String) -> Unit,
    hintRes: Int,
    enabled: Boolean = true,
    textVisible: Boolean = true,
    borderColor: Color? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.None),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit, focused: Boolean) -> Unit,
) {
    // Focus is kept in saveable state so it survives recreation. decorationBox reads it to restyle
    // on focus.
    var focused by rememberSaveable { mutableStateOf(false) }
    // The caller's modifier is applied first, and the focus listener is chained after it.
    // textVisible is passed as StickitTextField's enabled, while enabled is passed as editable, so
    // the two flags map crosswise to the parameter names.
    StickitTextField(
        modifier = Modifier
            .then(modifier)
            .onFocusChanged { focused = it.isFocused },
        value = value.orEmpty(),
        onValueChange = onValueChange,
        enabled = textVisible,
        editable = enabled,
        textStyle = StickitTextFieldStyle.newStyle(
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Start,
            color = STICKIT_GRAY0,
        ),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = 1,
        innerDecorationBox = { innerTextField ->
            CherrypicNewSurface(
                border = BorderStroke(1.dp, color = borderColor ?: STICKIT_GRAY90),
                shape = RoundedCornerShape(3.dp),
                backgroundColor = STICKIT_GRAY95,
            ) {
                // The surface always draws the border and background. The caller's decorationBox
                // lays out the inner field inside it and receives the current focus flag.
                decorationBox.invoke(innerTextField, focused)
            }
        },
        placeholder = {
            StickitText(
                textRes = hintRes,
                textColor = STICKIT_GRAY70,
                style = ETypographyStickit.newStyle(
                    16.sp,
                    20.sp,
                    FontWeight.W500,
                    TextAlign.Start
                )
            )
        }
    )
}
