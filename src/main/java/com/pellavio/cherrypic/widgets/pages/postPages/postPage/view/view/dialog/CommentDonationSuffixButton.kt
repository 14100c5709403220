/*
 * Defines a composable lambda with a BoxScope receiver that draws the suffix label of the comment
 * donation button, centered in the enclosing box.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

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
 * The caller passes textColor, so the label can follow the button's colors. The 20 dp horizontal
 * and 8 dp vertical padding and the bold 16 sp centered text set the label's size inside the box.
 */
internal val commentDonationSuffixButton: @Composable BoxScope.(textColor: Color) -> Unit = { textColor ->
    StickitText(
        id = R.string.post_page_set_comment_donation_button_suffix,
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 8.dp)
            .align(Alignment.Center),
        color = textColor,
        style = ETypographyStickit.newStyle(
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center
        )
    )
}
