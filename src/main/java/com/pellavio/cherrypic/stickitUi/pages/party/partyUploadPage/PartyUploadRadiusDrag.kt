/*
 * Drag handler that turns vertical pointer movement into a change of the view model's radius, kept
 * between 0.01 and 1.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.core.math.MathUtils

class PartyUploadRadiusDrag(
    private val viewModel: PartyUploadViewModel,
    private val density: Float,
) : (PointerInputChange, Offset) -> Unit {
    /**
     * With density 2 and dr.y of -300 px the radius grows by 300 / 2 / 150 = 1, so it clamps to
     * 1.0.
     */
    override fun invoke(change: PointerInputChange, dr: Offset) {
        // Consuming the change keeps other pointer handlers from also reacting to this movement.
        change.consume()
        // Dragging upwards grows the radius, independent of screen density
        viewModel.radius.value = MathUtils.clamp(
            viewModel.radius.value - dr.y / density / 150.0f,
            0.01f,
            1.0f
        )
    }
}
