/*
 * Holds two reusable composable lambdas for the check-in introduce dialog. One renders the dialog
 * with a no-op dismiss callback, and the other draws the check-in button's label. Because both are
 * object fields, every use shares one lambda instance.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Shared composable lambdas for the check-in introduce dialog: its preview and the check-in button label.
object ComposableSingletons_CheckInIntroduceDialogKt {

    /**
     * Renders the dialog with an empty dismiss handler, so dismissing it does nothing, which suits
     * preview or sample use.
     */
    internal val lambda_1: @Composable () -> Unit = {
        CheckInIntroduceDialog(onDismissRequest = {})
    }

    /**
     * Full-width, bold, centered label at 11.2sp over a 14sp line height, padded 6dp above and
     * below only, drawn in STICKIT_GRAY100 with the check-in button string.
     */
    internal val lambda_2: @Composable () -> Unit = {
        StickitText(
            text = R.string.check_in_event_page_check_in_button,
            style = ETypographyStickit.Companion.newStyle(
                fontSize = 11.2.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.Companion.Bold,
                textAlign = TextAlign.Companion.Center
            ),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 6.dp),
            color = STICKIT_GRAY100
        )
    }
}
