/*
 * Wraps BasicTextField as a controlled String field: it shows whatever text the caller passes and
 * only reports edits, so the caller must store each new value and pass it back.
 */
package com.pellavio.cherrypic.widgets.components.components.textField

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The plain text field of the older pages: the text ([state], or [text]) and its changes
 * ([onValueChange], or [onTextChange]); a password is shown masked. The decoration box draws
 * around the field.
 */
@Composable
fun LegacyCherrypicEditText(
    modifier: Modifier = Modifier,
    state: String = "",
    onValueChange: (String) -> Unit = {},
    isPassword: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    text: String = state,
    onTextChange: (String) -> Unit = onValueChange,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() },
) {
    // Because text defaults to state and onTextChange defaults to onValueChange, either pair of
    // names works, and the second name wins when both are given. maxLines follows singleLine
    // unless it is passed. Password masking changes only what is drawn, so onTextChange still gets
    // the plain text.
    BasicTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        decorationBox = decorationBox,
    )
}
