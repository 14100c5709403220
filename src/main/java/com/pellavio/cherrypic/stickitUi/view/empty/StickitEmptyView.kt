/*
 * Draws an empty-state placeholder: a fixed-size image above a gray, centered message, stacked at
 * the top of a column. Callers can pass a modifier for the whole group and a string resource for
 * the message.
 */
package com.pellavio.cherrypic.stickitUi.view.empty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.stickitUi.component.image.StickitImage
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The textRes value is a string resource id passed straight to StickitText; it defaults to the
 * common empty-view message.
 */
@Composable
fun StickitEmptyView(
    modifier: Modifier = Modifier,
    textRes: Int = R.string.common_empty_view_message_stickit
) {
    // The caller's modifier sizes and places the whole column, and Arrangement.Top keeps the image
    // and text at its top rather than centered vertically.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Always 132x60dp, whatever the message length.
        StickitImage(
            res = anse.yeeun.stickit.ui.R.drawable.all_stickit_empty,
            modifier = Modifier
                .size(width = 132.dp, height = 60.dp),
            contentDescription = "stickitEmpty",
        )
        Spacer(modifier = Modifier.height(10.dp))
        // TextAlign.Center centers each wrapped line, while the column's CenterHorizontally
        // centers the text block itself.
        StickitText(
            textRes = textRes,
            color = STICKIT_GRAY60,
            style = ETypographyStickit.newStyle(
                fontSize = 14.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center
            ),
        )
    }
}
