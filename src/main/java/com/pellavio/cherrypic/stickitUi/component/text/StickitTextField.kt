/*
 * A Compose text field built on BasicTextField that shows a hint while empty, can mask its text as
 * a password, and can place an icon after the input. StickitTextField takes several alias
 * parameters whose defaults chain to earlier ones, then passes the resolved values by position to
 * the private StickitTextFieldBox. StickitTextFieldBox builds the BasicTextField and lays out the
 * hint, input and icon inside the caller's decoration box. TextFieldPreview shows a typical use:
 * state from rememberTextFieldInput, error colours taken from the text length, and a length
 * counter beside the field.
 */
package com.pellavio.cherrypic.stickitUi.component.text

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.stickitUi.view.product.folder.FOLDER_NAME_LENGTH_MAX
import com.pellavio.cherrypic.utils.compose.state.rememberTextFieldInput
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
private fun TextFieldPreview() {
    // The result is split into a holder read through .value and a setter that is passed straight
    // through as onValueChange.
    val (text, setText) = rememberTextFieldInput(
        defaultValue = stringResource(id = R.string.my_page_new_folder_name),
        lengthLimit = FOLDER_NAME_LENGTH_MAX
    )
    // The range is written as a literal rather than taken from FOLDER_NAME_LENGTH_MAX; for example
    // an empty name gives length 0, outside 1..50, so it is an error, while a 30-character name is
    // not.
    val isError = text.value.length !in (1 .. 50)
    CherrypicNewSurface(
        modifier = Modifier.width(200.dp),
        shape = RoundedCornerShape(2.dp),
        containerColor = STICKIT_GRAY95,
        border = BorderStroke(
            1.dp,
            STICKIT_GRAY90
        )
    )  {
        Row(
            modifier = Modifier.padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1f lets the field take whatever row width remains after the spacer and
            // the counter, and both the typed text and the hint turn to the error colour together.
            StickitTextField(
                modifier = Modifier.weight(1f),
                value = text.value,
                onValueChange = setText,
                textStyle = StickitTextFieldStyle.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Start,
                    color = if(isError) STICKIT_ERROR_ERROR else STICKIT_GRAY0
                ),
                hintView = {
                    StickitText(
                        text = stringResource(id = R.string.my_page_new_folder_name),
                        defaultTextColor = if(isError) STICKIT_ERROR_ERROR else STICKIT_GRAY90,
                        modifier = Modifier.align(Alignment.CenterStart)
                    )
                }
            )

            Spacer(modifier = Modifier.width(12.dp))

            // The counter shows the current length over the maximum, for example "12/" followed by
            // FOLDER_NAME_LENGTH_MAX, and it shares the same error colouring.
            StickitText(
                text = "${text.value.length}/${FOLDER_NAME_LENGTH_MAX}",
                defaultTextColor = if(isError) STICKIT_ERROR_ERROR else STICKIT_GRAY70,
                textStyle = ETypographyStickit.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.End
                )
            )
        }
    }
}

/**
 * Kotlin evaluates default values from left to right, so each alias falls back to the one before
 * it, and any alias the caller passes explicitly wins over the ones before it. For example,
 * passing onValueChange = g and onChange = f makes setValue f, so g is never called. The
 * placeholder, hint and contentPreview chain ends in hintView, and a null there becomes an empty
 * lambda.
 */
@Composable
fun StickitTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    onValueChange: (String) -> Unit = {},
    textVisibility: Boolean = true,
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.None),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
        innerTextField()
    },
    trailingIcon: (@Composable () -> Unit)? = null,
    // other names the callers give: each stands for the one before it
    textFieldValue: String = value,
    onChange: (String) -> Unit = onValueChange, setValue: (String) -> Unit = onChange,
    editable: Boolean = enabled,
    style: TextStyle = textStyle, textFieldStyle: TextStyle = style,
    maxLine: Int = maxLines,
    innerDecorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = decorationBox,
    containerSurface: @Composable (innerTextField: @Composable () -> Unit) -> Unit = innerDecorationBox,
    placeholder: (@Composable BoxScope.() -> Unit)? = null,
    hint: (@Composable BoxScope.() -> Unit)? = placeholder,
    contentPreview: (@Composable BoxScope.() -> Unit)? = hint,
    hintView: @Composable BoxScope.() -> Unit = contentPreview ?: {},
) {
    // Arguments are passed by position, so their order must match the parameter list of
    // StickitTextFieldBox exactly; only the last alias in each chain is forwarded.
    StickitTextFieldBox(
        modifier, textFieldValue, setValue, textVisibility, editable, textFieldStyle, keyboardOptions,
        keyboardActions, maxLine, interactionSource, containerSurface, trailingIcon, hintView,
    )
}

@Composable
private fun StickitTextFieldBox(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    textVisibility: Boolean,
    enabled: Boolean,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    maxLines: Int,
    interactionSource: MutableInteractionSource,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit,
    trailingIcon: (@Composable () -> Unit)?,
    hintView: @Composable BoxScope.() -> Unit,
) {
    // Masking only changes what is drawn, so onValueChange still receives the unmasked text.
    val visualTransformation = if (textVisibility) {
        VisualTransformation.None
    } else {
        PasswordVisualTransformation()
    }
    // singleLine is derived from maxLines, so only a maxLines of exactly 1 stops the field from
    // wrapping.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.then(modifier),
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            decorationBox {
                // The hint is shown beneath the input while nothing has been typed; a trailing
                // icon stands after both
                if (trailingIcon != null) Row(verticalAlignment = Alignment.CenterVertically) {
                    // The weight makes the hint and input share the width left over after the
                    // trailing icon is measured.
                    Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                        // The hint is drawn before innerTextField so the cursor and typed text sit
                        // on top of it. The check uses the raw value rather than the masked
                        // display, so the hint disappears as soon as the first character is
                        // entered.
                        if (value.isEmpty()) hintView()
                        innerTextField()
                    }
                    trailingIcon()
                } else Box(contentAlignment = Alignment.CenterStart) {
                    // Without an icon, the Box only wraps its content, and the hint and input
                    // overlap at the start edge.
                    if (value.isEmpty()) {
                        hintView()
                    }
                    innerTextField()
                }
            }
        }
    )
}
