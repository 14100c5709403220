/*
 * Draws a gray StickitButton that toggles a text visibility flag the caller owns, reading the
 * State and writing only through setTextVisible.
 */
package com.pellavio.cherrypic.stickitUi.component.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * Each click passes the negated current value, so true becomes false and false becomes true.
 */
@Composable
fun StickitTextVisibilityButton(
    textVisible : State<Boolean>,
    setTextVisible : (Boolean)->Unit
)= StickitButton(
    onClick={setTextVisible(!textVisible.value)},
    buttonTag = "textVisibilityButton",
    eStyleButtonBase = EStyleButtonBase.newStyle(backgroundColor= STICKIT_GRAY70)
){
    // Shows all_hide_icon while text is visible, otherwise all_see_icon, tinted with the color
    // StickitButton passes in.
    CherrypicNewIcon(
        id= if(textVisible.value) R.drawable.all_hide_icon else R.drawable.all_see_icon,
        width = 24.dp,
        height = 40.dp,
        tint = it
    )
}
