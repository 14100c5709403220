/*
 * Drag callback for the color box. It ignores the drag offset and passes the pointer change,
 * together with the pointer input area's size, to onDragColorBox.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

internal class PartyColorBoxDragHandler(
	private val onDragColorBox: (PointerInputChange, IntSize) -> Unit,
	private val scope: PointerInputScope,
) : (PointerInputChange, Offset) -> Unit {
	override fun invoke(change: PointerInputChange, offset: Offset) {
		// scope.size is read again on every drag event, so the callback always gets the area's
		// current size.
		onDragColorBox(change, scope.size)
	}
}
