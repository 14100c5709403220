/*
 * Draws a text input with a placeholder hint by wrapping LegacyCherrypicEditText and handing it a
 * Material TextFieldDecorationBox that lays out the inner field, an optional trailing icon and the
 * hint text. The caller owns the text: it flows in through value and edits go back out through
 * onValueChange. The composable keeps only a remembered interaction source. The file-level opt-in
 * covers the experimental Material decoration box.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.pellavio.cherrypic.widgets.common.component.text.textField

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.components.components.textField.LegacyCherrypicEditText

/**
 * The default hintStyle copies textStyle but sets its colour to the ambient text colour at half
 * alpha, so opaque black becomes 50% black. Only the hint's colour, font size and line height
 * reach the hint text, as plain float values. singleLine drives maxLines for both the field and
 * the hint: 1 when true, otherwise Int.MAX_VALUE.
 */
@Composable
fun CherrypicNewTextFieldWithHint(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    hint: String,
    singleLine: Boolean,
    isPassword: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    hintStyle: TextStyle = textStyle.copy(
        color = LocalTextStyle.current.color.copy(alpha = 0.5f)
    ),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        imeAction = ImeAction.None
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    tag: String,
    hintTag: String,
    trailingIcon: (@Composable () -> Unit)? = null,
    hintAlign:TextAlign = TextAlign.Start,
    enabled: Boolean = true,
) {
    // Remembered so the decoration box receives the same interaction source on every
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val visualTransformation =
        if (isPassword) VisualTransformation.None else PasswordVisualTransformation()

    // value goes to both the edit text and the decoration box, which shows the placeholder only
    // while value is empty. Zero contentPadding keeps the box from adding space around the inner
    // field.
    LegacyCherrypicEditText(
        modifier = modifier.cherrypicTag(tag),
        state = value,
        onValueChange = onValueChange,
        isPassword = isPassword,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else Int.MAX_VALUE
    ) { innerTextField ->
        TextFieldDefaults.TextFieldDecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            contentPadding = PaddingValues(0.dp),
            trailingIcon = trailingIcon,
            placeholder = {
                CherrypicNewText(
                    text = hint,
                    modifier = Modifier.cherrypicTag(hintTag),
                    fontColor = hintStyle.color,
                    fontSize = hintStyle.fontSize.value,
                    lineHeight = hintStyle.lineHeight.value,
                    textAlign = hintAlign,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (singleLine) 1 else Int.MAX_VALUE
                )
            }
        )
    }
}
