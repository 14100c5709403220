/*
 * Draws a ticket-shaped badge: a background drawable stretched behind one line of text from a
 * string resource. Both variants share padding and font sizing; the first tints a shared
 * background with a caller-given color, the second draws a separate drawable untinted.
 */
package com.pellavio.cherrypic.widgets.common.view.icon.textIcon

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.component.text.DEFAULT_TEXT_SIZE_MULT

@Composable
fun SubscriptionTicketTextIcon(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    textColor: Color,
    color: Color,
) {
    // The Box takes its size from the padded text, because children using matchParentSize don't
    // count toward the parent's size.
    Box(modifier = modifier) {
        CherrypicNewImage(
            model = R.drawable.new_ic_common_ticket_background,
            modifier = Modifier.matchParentSize(),
            colorFilter = color,
        )

        // fontSize works out to 14 * 0.8 = 11.2 divided by DEFAULT_TEXT_SIZE_MULT; maxLines = 1
        // keeps the badge to one line of height 20.
        CherrypicNewText(
            textRes,
            modifier = Modifier.padding(
                horizontal = 11.dp,
                vertical = 8.dp
            ),
            color = textColor,
            // Font size is kept independent of the global text size multiplier
            fontSize = 1f / DEFAULT_TEXT_SIZE_MULT * 14f * 0.8f,
            lineHeight = 20f,
            maxLines = 1,
        )
    }
}

@Composable
fun SubscriptionTicketTextIconColor(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    textColor: Color,
) {
    Box(modifier = modifier) {
        // No colorFilter here, so the drawable's own colors show and only textColor comes from the
        // caller.
        CherrypicNewImage(
            model = R.drawable.new_ic_common_ticket_background_color,
            modifier = Modifier.matchParentSize(),
        )

        CherrypicNewText(
            textRes,
            modifier = Modifier.padding(
                horizontal = 11.dp,
                vertical = 8.dp
            ),
            color = textColor,
            // Font size is kept independent of the global text size multiplier
            fontSize = 1f / DEFAULT_TEXT_SIZE_MULT * 14f * 0.8f,
            lineHeight = 20f,
            maxLines = 1,
        )
    }
}
