/*
 * Renders the edit-profile submit label for the tablet-landscape layout, centred in its parent Box
 * with a caller-chosen colour; its text, padding and style match the mobile and tablet variants
 * exactly.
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
 * This must be invoked inside a Box, because align comes from the BoxScope receiver.
 */
@Composable
fun BoxScope.EditProfileTabletLandscapeSubmitButton(color: Color) {
    // TextAlign.Start only positions text within the text's own bounds; centring in the Box comes
    // from align, and the 20dp and 6dp padding add to the size that gets centred.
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
