/*
 * Draws a single-line account input box whose border colour and trailing icon come from a status
 * value, with optional content to its right and below it.
 * CherrypicNewAccountTextFieldWithErrorMessage wraps CherrypicNewAccountTextField and fills the
 * slot below the box with the status's message text. The caller owns both the text and the status
 * state, and the box only reports edits through onValueChange, including an empty string when its
 * clear icon is tapped. Focus is the only state kept inside, and it decides which trailing icon is
 * shown.
 */
package com.pellavio.cherrypic.widgets.common.component.text.textField

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldErrorStatus
import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldStatus
import com.pellavio.cherrypic.data.theme.newUI.CHANGE_PASSWORD_TEXT_FIELD_SURFACE_BG_COLOR
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * 설정 내 계정 관단 세팅 관련 textField
 */
@Composable
fun CherrypicNewAccountTextField(
    value: State<String>,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    hintRes: Int,
    textVisible: State<Boolean> = mutableStateOf(true),
    tag: String,
    errorMessage: State<AccountTextFieldStatus>,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.None),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    fieldRightContent: @Composable () -> Unit = {},
    fieldBottomContent: @Composable ColumnScope.() -> Unit  = {}
    ) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The tag goes on the whole row, so it covers the bordered box and fieldRightContent
        // together.
        Row(
            modifier = Modifier
                .cherrypicTag(tag),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the box the width left over once fieldRightContent has been
            // measured, so the right content keeps its natural size. The border colour is read
            // from the status on each recomposition, so the outline changes colour whenever the
            // caller updates that state.
            CherrypicNewSurface(
                modifier = Modifier
                    .height(40.dp)
                    .weight(1f),
                border = BorderStroke(
                    1.dp, errorMessage.value.borderColor
                ),
                shape = RoundedCornerShape(4.dp),
                color = CHANGE_PASSWORD_TEXT_FIELD_SURFACE_BG_COLOR,
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Tracks whether the inner text field has focus. rememberSaveable keeps the
                    // flag across configuration changes, and the flag picks between the clear icon
                    // and the status icon below.
                    val focused = rememberSaveable {
                        mutableStateOf(false)
                    }
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // isPassword is the inverse of textVisible, so textVisible true, which is
                        // the default, shows plain text and false masks it. The padded field takes
                        // all the row width left beside the trailing icon.
                        CherrypicNewTextFieldWithHint(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 16.dp)
                                .onFocusChanged {
                                    focused.value = it.isFocused
                                },
                            value = value.value ?: "",
                            onValueChange = onValueChange,
                            hint = stringResource(hintRes),
                            singleLine = true,
                            isPassword = !textVisible.value,
                            keyboardOptions = keyboardOptions,
                            keyboardActions = keyboardActions,
                            tag = "",
                            hintTag = ""
                        )
                        // While focused, a close icon replaces any status icon. Tapping it only
                        // sends an empty string to onValueChange, and the shown text clears only
                        // once the caller updates value.
                        if (focused.value) {
                            CherrypicNewIcon(
                                iconResId = R.drawable.new_ic_common_close_gray,
                                modifier = Modifier.cherrypicClickable(
                                    onClick = {
                                        onValueChange("")
                                    }
                                ),
                                size = 18.dp,
                                padding = 30.dp
                            )
                        }else{
                            // When the field is unfocused, an icon appears only if the status
                            // supplies a drawable. A null fieldIconRes leaves the trailing area
                            // empty.
                            errorMessage.value.fieldIconRes?.let { resId ->
                                CherrypicNewIcon(
                                    resId,
                                    size = 18.dp,
                                    padding = 30.dp,
                                )
                            }
                        }
                    }
                }
            }

            // fieldRightContent sits outside the bordered surface, beside it in the same row.
            fieldRightContent()
        }
        // The bottom slot runs in ColumnScope below the row, so its content can use column
        // modifiers such as align.
        fieldBottomContent()
    }
}

/**
 * Fills the bottom slot of the same field with the status's text resource and colour. Compose
 * declares State as covariant, so this State<AccountTextFieldErrorStatus> is accepted where
 * State<AccountTextFieldStatus> is expected. The same status object therefore drives the border,
 * the icon and the message.
 */
@Composable
fun CherrypicNewAccountTextFieldWithErrorMessage(
    value: State<String>,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    hintRes: Int,
    textVisible: State<Boolean> = mutableStateOf(true),
    tag: String,
    errorMessage: State<AccountTextFieldErrorStatus>,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.None),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    fieldRightContent: @Composable () -> Unit = {},
) {
    // errorMessage.value is read inside the bottom lambda, so a status change recomposes the
    // message text and its colour along with the border.
    CherrypicNewAccountTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        hintRes = hintRes,
        textVisible = textVisible,
        tag = tag,
        errorMessage = errorMessage,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        fieldRightContent = fieldRightContent,
        fieldBottomContent = {
            CherrypicNewText(
                textRes = errorMessage.value.textRes,
                textSize = 13f,
                lineHeight = 20f,
                modifier = Modifier
                    .padding(start = 20.dp, top = 5.dp)
                    .align(Alignment.Start),
                color = errorMessage.value.color
            )
        }
    )
}
