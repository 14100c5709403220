/*
 * Holds two shared composable contents for an upload information layout, each created once as a
 * field of a singleton object. The first is a start-aligned hint text in STICKIT_GRAY50. The
 * second is a centred upload button label whose color is passed in by the caller.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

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
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

internal object ComposableSingletonsContentUploadInformationView {
    @JvmField
    val lambda_1: @Composable BoxScope.() -> Unit = {
            StickitText(text = R.string.content_upload_information_description_hint
        , textStyle = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start),
            textColor = STICKIT_GRAY50)
        }

    /**
     * Modifier.align can be called here only because the receiver is BoxScope. The padding comes
     * after the alignment and adds 20dp left and right and 10dp above and below the label.
     */
    @JvmField
    val lambda_2: @Composable BoxScope.(Color) -> Unit = { color: Color ->
                StickitText(text = R.string.canvas_page_upload_button
                    , modifier = Modifier.align(Alignment.Center).padding(
                        horizontal = 20.dp, vertical = 10.dp,
                    ), textStyle = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Center),
                    textColor = color)
        }
}
