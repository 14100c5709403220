/*
 * Renders a one-line account input on StickitTextField. The typed text uses a 16 sp W500 style,
 * the field sits inside a bordered gray surface, and a hint view shows the hint resource in
 * STICKIT_GRAY70. A focus listener writes a saved flag, which is handed with the inner field to
 * the content lambda on each recomposition, so callers can draw focus-dependent decoration.
 * Aliased parameters resolve through their default chains, and the body reads only the last name
 * in each chain.
 */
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
 * The callers name their arguments in several ways: each further name stands for the one before it.
 */
@Composable
fun StickitAccountTextField(
    modifier: Modifier = Modifier,
    value: String? = null,
    onValueChange: (String) -> Unit = {},
    hintRes: Int? = null,
    enabled: Boolean = true,
    textVisible: Boolean = true,
    borderColor: Color? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.None),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    contentModifier: Modifier = modifier, text: String? = value, textColor: Color = STICKIT_GRAY0,
    setValue: (String) -> Unit = onValueChange, onTextChanged: (String) -> Unit = setValue,
    hint: Int? = hintRes, placeholder: Int? = hint, textHintResId: Int? = placeholder,
    isWriteable: Boolean = enabled, isVisibleWithTransformation: Boolean = textVisible,
    isVisible: Boolean = isVisibleWithTransformation, password: Boolean = isVisible, enableTextVisibility: Boolean = password,
    errorColor: Color? = borderColor, strokeColor: Color? = errorColor, successOrErrorTextColor: Color? = strokeColor,
    decorationBox: (@Composable (innerTextField: @Composable () -> Unit, focused: Boolean) -> Unit)? = null,
    content: @Composable (innerTextField: @Composable () -> Unit, focused: Boolean) -> Unit =
        decorationBox ?: { innerTextField, _ -> innerTextField() },
) {
    // Starts false and changes only through onFocusChanged, so content receives false until focus
    // is first reported. rememberSaveable keeps the last value when the composition is recreated,
    // for example after a configuration change.
    var focused by rememberSaveable { mutableStateOf(false) }
    // The caller's modifier is applied first, and the focus listener is chained after it.
    StickitTextField(
        modifier = Modifier
            .then(contentModifier)
            .onFocusChanged { focused = it.isFocused },
        value = text.orEmpty(),
        onValueChange = onTextChanged,
        textVisibility = enableTextVisibility,
        enabled = isWriteable,
        textStyle = StickitTextFieldStyle.newStyle(
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Start,
            color = textColor,
        ),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = 1,
        decorationBox = { innerTextField ->
            CherrypicNewSurface(
                border = BorderStroke(1.dp, color = successOrErrorTextColor ?: STICKIT_GRAY90),
                shape = RoundedCornerShape(3.dp),
                color = STICKIT_GRAY95,
            ) {
                // The default content draws only the inner field and ignores focused. A custom
                // decorationBox or content can place extra views around the field, and passing
                // content directly leaves decorationBox unused. Border example: borderColor = Red,
                // with errorColor, strokeColor and successOrErrorTextColor left at their defaults,
                // gives a red 1 dp border with 3 dp corners. Passing strokeColor = Blue as well
                // overrides the red. If the chain ends in null, the border is STICKIT_GRAY90.
                content.invoke(innerTextField, focused)
            }
        },
        hintView = {
            StickitText(
                textRes = textHintResId,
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
