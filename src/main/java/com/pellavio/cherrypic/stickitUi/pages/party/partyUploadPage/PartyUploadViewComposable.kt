/*
 * Embeds PartyUploadView in Compose. The factory builds the view once, and update attaches the
 * current view model on each recomposition.
 */
@file:JvmName("PartyUploadViewKt")

package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun PartyUploadViewComposable(
    modifier: Modifier,
    viewModel: PartyUploadViewModel
) {
    AndroidView(factory = { PartyUploadView(it) }, modifier = modifier, update = {
        it.viewModel = viewModel
    })
}
