/*
 * Supplies a shared content that draws the minus reward icon at a fixed size of 20dp wide by 30dp
 * high.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

internal object ComposableSingletonsPartyUploadInformationViewKt10 {
    /**
     * The Color argument is discarded with an underscore, so the caller's color has no effect on
     * this icon.
     */
    @JvmField
    val lambda_8: @Composable BoxScope.(Color) -> Unit = { _: Color ->
            CherrypicNewIcon(drawableResource = R.drawable.ic_party_upload_minus_reward, width
            = 20.dp, height = 30.dp)
    }
}
