/*
 * Supplies a shared content that renders the label for the OPEN_TO_ALL participation type in the
 * caller's color. The label is right-aligned at weight 500 and padded 30dp horizontally and 12dp
 * vertically.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.type.ETypePartyParticipation
import com.pellavio.cherrypic.data.enumData.type.uploadTextRes
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

internal object ComposableSingletonsPartyUploadInformationViewKt4 {
    /**
     * The text resource is looked up through uploadTextRes instead of a fixed R.string id, so the
     * label follows whatever that mapping returns for OPEN_TO_ALL. The fractional values 16.14.sp
     * and 24.21.sp are passed to newStyle as written.
     */
    @JvmField
    val lambda_2: @Composable BoxScope.(Color) -> Unit = { color: Color ->
            StickitText(text = uploadTextRes(ETypePartyParticipation.OPEN_TO_ALL)
                , modifier = Modifier.padding(horizontal = 30.dp, vertical = 12.dp),
                textStyle = ETypographyStickit.newStyle(16.14.sp, 24.21.sp, FontWeight(500), TextAlign.Right),
                textColor = color)
    }
}
