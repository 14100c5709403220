/*
 * Supplies a shared content that shows the party upload title hint. The text is centred, at weight
 * 700, in STICKIT_GRAY70.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

internal object ComposableSingletonsPartyUploadInformationViewKt1 {
    /**
     * This lambda takes no Color parameter, so the color is always STICKIT_GRAY70. It passes 20.sp
     * then 18.sp to newStyle, where the description hints pass 14.sp then 20.sp.
     */
    @JvmField
    val lambda_1: @Composable BoxScope.() -> Unit = {
            StickitText(text = R.string.party_upload_title_hint
        , textStyle = ETypographyStickit.newStyle(20.sp, 18.sp, FontWeight(700), TextAlign.Center),
            textColor = STICKIT_GRAY70)
        }
}
