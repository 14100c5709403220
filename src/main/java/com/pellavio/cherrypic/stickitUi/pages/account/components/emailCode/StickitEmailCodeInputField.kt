/*
 * Renders a six-cell verification code input: a BasicTextField whose own text is replaced by a row
 * of six square boxes, each showing one character of the current code. The field is controlled, so
 * what appears always comes from codeText, and an edit only reaches the screen if the caller's
 * setCodeText updates that same state. Several parameters are alias chains whose defaults fall
 * back to one another, so a caller may pass whichever name it uses.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.components.emailCode

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Defaults resolve left to right: codeText falls back to codeState, then emailCode; setCodeText to
 * setEmailCode, onValueChange, then onTextChanged; strokeColor to ohterColor, containerColor, then
 * borderColor. A later name overrides the earlier ones, so passing setCodeText means onTextChanged
 * is never called.
 */
@Composable
fun StickitEmailCodeInputField(
    modifier: Modifier = Modifier,
    emailCode: State<String?>? = null,
    onTextChanged: (String) -> Unit = {},
    focusRequester: FocusRequester? = null,
    borderColor: Color? = null,
    codeState: State<String?>? = emailCode, codeText: State<String?>? = codeState,
    onValueChange: (String) -> Unit = onTextChanged, setEmailCode: (String) -> Unit = onValueChange,
    setCodeText: (String) -> Unit = setEmailCode,
    containerColor: Color? = borderColor, ohterColor: Color? = containerColor, strokeColor: Color? = ohterColor,
) {
    Column(modifier = Modifier.then(modifier), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // A null codeText or null value shows as an empty string, and every edit is handed
        // unchanged to setCodeText; nothing here trims it to six characters or filters out
        // non-digits despite the numeric keyboard.
        BasicTextField(
            modifier = (focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier),
            value = codeText?.value ?: "",
            onValueChange = {
                setCodeText(it)
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            decorationBox = {
                Row(modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Exactly six cells are drawn whatever the code length; getOrNull leaves cells
                    // past the end empty, so for "483" cells 0 to 2 show 4, 8 and 3 while cells 3
                    // to 5 stay blank, and any character beyond the sixth is not displayed.
                    repeat(6) { index ->
                        val char = codeText?.value?.getOrNull(index)
                        // Equal weights split the row width left after the 14.dp gaps, and
                        // aspectRatio(1f) makes each cell as tall as it is wide; IntrinsicSize.Max
                        // lets the row's height follow these cells.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Drawn before the text so it sits underneath; the border uses
                            // strokeColor, or STICKIT_GRAY90 when every color alias is null.
                            CherrypicNewSurface(
                                modifier = Modifier.matchParentSize(),
                                borderStroke = BorderStroke(
                                    1.dp,
                                    strokeColor ?: STICKIT_GRAY90,
                                ),
                                shape = RoundedCornerShape(3.dp),
                                backgroundColor = STICKIT_GRAY95,

                                )
                            StickitText(
                                modifier = Modifier.align(Alignment.Center),
                                text = char?.toString() ?: "",
                                style = ETypographyStickit.newStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.W500, textAlign = TextAlign.Center),
                                color = STICKIT_GRAY0,
                                maxLines = 1,
                            )

                        }
                    }
                }
            },)
    }
}
