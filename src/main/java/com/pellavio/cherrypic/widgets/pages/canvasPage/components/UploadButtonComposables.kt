/*
 * Draws the upload button label as centered StickitText taken from canvas_page_upload_button, in
 * the caller's text color, bold at 16 sp on 20 sp lines.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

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

@Composable
internal fun BoxScope.`ComposableSingletons$UploadButtonKt$lambda-1$1`(
    textColor: Color,
) {
    // Center alignment relies on the BoxScope receiver; because padding follows align, the insets
    // enlarge the label's own size, e.g. one 20 sp line at default font scale plus 9 dp above and
    // below comes to about 38 dp tall.
    StickitText(
        R.string.canvas_page_upload_button,
        color = textColor,
        style = ETypographyStickit.newStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight(700), textAlign = TextAlign.Center),
        modifier = Modifier
            .align(Alignment.Center)
            .padding(
                horizontal = 20.dp,
                vertical = 9.dp
            )
    )
}
