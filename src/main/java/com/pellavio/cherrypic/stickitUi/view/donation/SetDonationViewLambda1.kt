/*
 * Holds a composable lambda with a BoxScope receiver that draws the fixed text "10" in bold gray,
 * right-aligned across the full width of the surrounding box.
 */
package com.pellavio.cherrypic.stickitUi.view.donation

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Filling the width lets TextAlign.End push the digits to the box's right edge, since a
 * wrap-content text box would hug the digits.
 */
internal val setDonationViewLambda1: @Composable BoxScope.() -> Unit = {
    StickitText(
        text = "10",
        modifier = Modifier.fillMaxWidth(),
        color = STICKIT_GRAY80,
        style = ETypographyStickit.newStyle(
            fontSize = 30.sp,
            lineHeight = 21.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End
        )
    )
}
