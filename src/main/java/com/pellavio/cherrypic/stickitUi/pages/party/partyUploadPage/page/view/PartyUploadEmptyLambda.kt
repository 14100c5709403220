/*
 * Supplies a shared BoxScope content that emits nothing. It can be passed where a slot lambda is
 * required but nothing should be drawn.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPartyUploadInformationViewKt2 {
    @JvmField
    val lambda_10: @Composable BoxScope.() -> Unit = {
        }
}
