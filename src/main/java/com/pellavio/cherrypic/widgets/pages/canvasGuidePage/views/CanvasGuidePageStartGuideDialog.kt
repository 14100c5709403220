/*
 * Shows a fixed 300 dp card with the start-of-guide message and a confirm button. The confirm
 * button only calls setStartDialogVisibilityFalse. Showing and hiding the card is left to the
 * caller, which owns that visibility state.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/** The note shown on entering the guide: tap a tool to learn it. Confirming closes it. */
@Composable
fun CanvasGuidePageStartGuideDialog(
    modifier: Modifier = Modifier,
    setStartDialogVisibilityFalse: () -> Unit,
) {
    CherrypicNewSurface(
        modifier = modifier.width(300.dp).testTag("canvas_guide_start_dialog"),
        shape = RoundedCornerShape(8.dp),
        color = STICKIT_GRAY100,
        shadowElevation = 4.dp,
        border = BorderStroke(1.dp, STICKIT_GRAY80),
    ) {
        Column(modifier = Modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The message is centred and uses the Body2 style in the lightest grey, on the card's
            // dark grey background.
            StickitText(R.string.canvas_guide_page_start_dialog_message, style = ETypographyStickit.Body2.style(TextAlign.Center), color = STICKIT_GRAY0)
            // Confirm is the card's only control, and it only reports back through the callback.
            TextButton(onClick = setStartDialogVisibilityFalse) {
                StickitText(R.string.common_button_confirm, color = STICKIT_GRAY0)
            }
        }
    }
}
