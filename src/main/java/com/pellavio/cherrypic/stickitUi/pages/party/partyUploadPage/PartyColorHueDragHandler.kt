/*
 * Drag callback for the hue bar. It ignores the drag offset and passes the pointer change,
 * together with the pointer input area's size, to onDragColorHue.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

internal class PartyColorHueDragHandler(
	private val onDragColorHue: (PointerInputChange, IntSize) -> Unit,
	private val scope: PointerInputScope,
) : (PointerInputChange, Offset) -> Unit {
	override fun invoke(change: PointerInputChange, offset: Offset) {
		// scope.size is read again on every drag event, so the callback always gets the area's
		// current size.
		onDragColorHue(change, scope.size)
	}
}
