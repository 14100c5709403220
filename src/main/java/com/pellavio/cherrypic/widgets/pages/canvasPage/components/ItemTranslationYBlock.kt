/*
 * Supplies a graphics-layer block that moves one list row vertically by the drag displacement
 * while that row is the one being dragged.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.ui.graphics.GraphicsLayerScope

import com.pellavio.cherrypic.widgets.common.component.reorderable.DragDropState

internal class ItemTranslationYBlock(
    private val dragDropState: DragDropState,
    private val index: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Only the item currently being dragged is displaced
        val offsetOrNull = dragDropState.elementDisplacement
            .takeIf { index == dragDropState.currentIndexOfDraggedItem }
        // Falls back to 0 when this row is not the dragged one, which clears any offset left from
        // an earlier drag.
        graphicsLayer.translationY = offsetOrNull ?: 0f
    }
}
