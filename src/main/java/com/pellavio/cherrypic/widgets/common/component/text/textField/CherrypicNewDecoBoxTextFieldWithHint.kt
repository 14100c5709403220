/*
 * Builds a hinted text field: the caller's modifier, text, keyboard settings and tag go to
 * LegacyCherrypicEditText, whose decoration lambda passes the inner field through the caller's
 * decorationBox into Material's TextFieldDecorationBox. That box places the inner field and shows
 * the hint as a placeholder, styled from hintStyle, while the value is empty. The remembered
 * interaction source and the visual transformation are passed only to this decoration box.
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.components.components.textField.LegacyCherrypicEditText

/**
 * hintStyle defaults to textStyle recoloured with the ambient text colour at half alpha, so an
 * opaque black ambient colour gives a hint in black at 0.5 alpha; singleLine also limits both the
 * field and the hint to one line.
 */
@Composable
fun CherrypicNewDecoBoxTextFieldWithHint(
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
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.None),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    tag: String,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit,
) {
    // Remembered so the same instance outlives recomposition; here it is handed only to the
    // decoration box.
    val interactionSource = remember { MutableInteractionSource() }
    // Only used by the decoration box to decide whether the hint is shown
    val visualTransformation =
        if (isPassword) VisualTransformation.None else PasswordVisualTransformation()

    // The tag modifier is applied after the caller's modifier; multi-line fields get Int.MAX_VALUE
    // lines, so there is no practical line cap.
    LegacyCherrypicEditText(
        modifier = Modifier.then(modifier).cherrypicTag(tag),
        text = value,
        onTextChange = onValueChange,
        isPassword = isPassword,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = if (singleLine) 1 else Int.MAX_VALUE
    ) { innerTextField ->
        decorationBox {
            // The fixed enabled state and zero content padding leave the outer spacing and frame
            // to the caller's decorationBox, which receives this whole box as its inner content.
            TextFieldDefaults.TextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                placeholder = {
                    // 힌트 텍스트 표시
                    CherrypicNewText(
                        text = hint,
                        color = hintStyle.color,
                        fontSize = hintStyle.fontSize.value,
                        lineHeight = hintStyle.lineHeight.value,
                        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                contentPadding = PaddingValues(0.dp)
            )
        }
    }
}
