/*
 * Draws the edit-profile submit label as bold text centred inside an enclosing Box, in a colour
 * chosen by the caller.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The BoxScope receiver means this can only be called from a Box content lambda, which is what
 * makes Modifier.align available below.
 */
@Composable
fun BoxScope.EditProfileMobileSubmitButton(color: Color) {
    // Weight 700 is the bold weight, and the 26sp line height over 16sp text makes the line box
    // taller than the glyphs, on top of the 6dp vertical padding.
    StickitText(
        resId = R.string.user_page_profile_edit_submit_button,
        modifier = Modifier
            .align(Alignment.Center)
            .padding(horizontal = 20.dp, vertical = 6.dp),
        color = color,
        style = ETypographyStickit.newStyle(
            fontSize = 16.sp,
            lineHeight = 26.sp,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Start,
        ),
    )
}
