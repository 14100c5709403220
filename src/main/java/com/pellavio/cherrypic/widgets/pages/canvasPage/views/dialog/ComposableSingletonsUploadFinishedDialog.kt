/*
 * Keeps four composable lambdas created once when the object loads. One draws UploadFinishedDialog
 * with empty callbacks. The other three draw one label each inside a BoxScope, in the color the
 * caller passes. All three labels use the same centered 16sp text with 20sp line height and weight
 * 700, plus 20dp by 9dp padding, and differ only in their string resource.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog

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

internal object `ComposableSingletons$UploadFinishedDialogKt` {
    // Single shared instances of the composable lambdas.
    val `lambda-1`: @Composable () -> Unit = { ->
        UploadFinishedDialog(onDismiss = { ->
        }, onYesButtonClick = { ->
        }, onNoButtonClick = { ->
        }, stickitTitle = "")
    }
    /**
     * Draws the navigate-to-post label; the padding makes the text's box 40dp wider (20 + 20) and
     * 18dp taller (9 + 9) than the text itself.
     */
    val `lambda-2`: @Composable BoxScope.(Color) -> Unit = { color ->
        StickitText(R.string.canvas_page_upload_finished_dialog_navigate_to_post, modifier =
            Modifier.align(alignment = Alignment.Center).padding(horizontal = 20.dp, vertical = 9.dp),
            color = color, style = ETypographyStickit.newStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight(700), textAlign = TextAlign.Center))
    }
    /**
     * Draws the no_stickit string with the same centering, padding and style as lambda-2.
     */
    val `lambda-3`: @Composable BoxScope.(Color) -> Unit = { color ->
        StickitText(R.string.canvas_page_upload_finished_dialog_no_stickit, modifier =
            Modifier.align(alignment = Alignment.Center).padding(horizontal = 20.dp, vertical = 9.dp),
            color = color, style = ETypographyStickit.newStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight(700), textAlign = TextAlign.Center))
    }
    /**
     * Here padding comes before align; align only hands alignment data to the parent Box, so the
     * label sits in the same place as in lambda-2.
     */
    val `lambda-4`: @Composable BoxScope.(Color) -> Unit = { color ->
        StickitText(R.string.canvas_page_upload_finished_dialog_set_alarm_button_stickit, modifier = Modifier.padding(horizontal = 20.dp, vertical = 9.dp).align(
                alignment = Alignment.Center),
            color = color, style = ETypographyStickit.newStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight(700), textAlign = TextAlign.Center))
    }
}
