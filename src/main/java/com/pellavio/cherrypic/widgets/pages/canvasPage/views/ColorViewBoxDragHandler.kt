/*
 * Adapts a drag callback that takes a pointer change and an offset into one that takes the change
 * and the pointer area's size, dropping the drag offset.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

private class ColorViewBoxDragHandler(
    private val onDragColorBox: (PointerInputChange, IntSize) -> Unit,
    private val pointerInputScope: PointerInputScope,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        // The size is read from the input scope on each call, so the callback gets the area's size
        // at that moment.
        onDragColorBox(change, pointerInputScope.size)
    }
}
