/*
 * Supplies one shared BoxScope content that shows the party upload description hint. It uses the
 * same style and STICKIT_GRAY50 color as the content upload hint and differs only in its string
 * resource.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

internal object ComposableSingletonsPartyUploadInformationViewKt3 {
    /**
     * This lambda takes no Color parameter, unlike the button and icon contents, so its text color
     * is always STICKIT_GRAY50.
     */
    @JvmField
    val lambda_11: @Composable BoxScope.() -> Unit = {
            StickitText(text = R.string.party_upload_description_hint
        , textStyle = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start),
            textColor = STICKIT_GRAY50)
        }
}
