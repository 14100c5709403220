/*
 * Shows the edit-profile submit label for the tablet layout as centred, bold text in a colour
 * given by the caller.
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
 * Colour is the only input; the string resource, sizes and padding are fixed here and are repeated
 * in the mobile and tablet-landscape variants.
 */
@Composable
fun BoxScope.EditProfileTabletSubmitButton(color: Color) {
    // newStyle is called again on every recomposition, and the label comes from the resource id
    // rather than from a literal string.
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
