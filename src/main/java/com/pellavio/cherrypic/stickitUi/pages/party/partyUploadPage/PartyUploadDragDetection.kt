package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Routes one drag gesture to the party upload handlers, which share xState and yState with the
 * view model and box size.
 */
suspend fun PointerInputScope.detectPartyUploadDrag(
    xState: MutableFloatState,
    yState: MutableFloatState,
    viewModel: PartyUploadViewModel,
    boxScope: BoxWithConstraintsScope,
) {
    detectDragGestures(
        onDragStart = PartyUploadDragStart(xState, yState),
        onDragEnd = PartyUploadDragEnd(viewModel),
        onDragCancel = PartyUploadDragCancel(viewModel),
        onDrag = PartyUploadDragUpdate(viewModel, boxScope, xState, yState),
    )
}
