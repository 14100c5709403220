/*
 * Supplies a shared content that draws the plus reward icon at 24dp by 30dp. It is 4dp wider than
 * the minus icon and the same height.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

internal object ComposableSingletonsPartyUploadInformationViewKt11 {
    /**
     * Like the minus icon content, this lambda ignores its Color argument.
     */
    @JvmField
    val lambda_9: @Composable BoxScope.(Color) -> Unit = { _: Color ->
            CherrypicNewIcon(drawableResource = R.drawable.ic_party_upload_plus_reward, width
            = 24.dp, height = 30.dp)
    }
}
