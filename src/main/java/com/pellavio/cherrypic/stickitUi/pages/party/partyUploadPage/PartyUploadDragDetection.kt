/*
 * Runs a drag-gesture loop for moving a sticker. On drag start the touch point, in pixels of this
 * pointer-input area, is written into xState and yState. Each drag step goes to a
 * MoveStickerHandler built from the view model, the box scope and those same states. End and
 * cancel each go to a separate object built from the view model.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectPartyUploadDrag(
    xState: MutableFloatState,
    yState: MutableFloatState,
    viewModel: PartyUploadViewModel,
    boxScope: BoxWithConstraintsScope,
) {
    detectDragGestures(
        onDragStart = { start -> xState.floatValue = start.x; yState.floatValue = start.y },
        onDragEnd = EndTransformStickerAction(viewModel),
        onDragCancel = EndTransformStickerCallback(viewModel),
        onDrag = MoveStickerHandler(viewModel, boxScope, xState, yState),
    )
}
