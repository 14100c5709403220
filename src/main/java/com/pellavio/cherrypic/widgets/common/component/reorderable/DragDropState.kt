package com.pellavio.cherrypic.widgets.common.component.reorderable

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Axis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The state of a lazy list whose items are reordered by dragging along its [axis]: the item under
 * the finger follows it ([elementDisplacement]), and each time it passes a neighbour the two swap
 * places ([onSwap] with their indices).
 */
class DragDropState(
    val state: LazyListState,
    private val axis: Axis,
    private val scope: CoroutineScope,
    private val onSwap: (Int, Int) -> Unit,
) {
    private var draggedDistance by mutableFloatStateOf(0f)
    private var initiallyDraggedElement by mutableStateOf<LazyListItemInfo?>(null)

    /** The index the dragged item has now; null when nothing is dragged. */
    var currentIndexOfDraggedItem by mutableStateOf<Int?>(null)
        private set

    private fun along(offset: Offset) = if (axis == Axis.HORIZONTAL) offset.x else offset.y

    private val currentElement: LazyListItemInfo?
        get() = currentIndexOfDraggedItem?.let { index -> state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } }

    /** How far the dragged item stands from its place in the list. */
    val elementDisplacement: Float?
        get() = currentElement?.let { item -> (initiallyDraggedElement?.offset ?: 0) + draggedDistance - item.offset }

    /** Takes up the item at [offset] (in the list's coordinates). */
    fun onDragStart(offset: Offset) {
        state.layoutInfo.visibleItemsInfo
            .firstOrNull { item -> along(offset).toInt() in item.offset..item.offsetEnd }
            ?.also {
                currentIndexOfDraggedItem = it.index
                initiallyDraggedElement = it
            }
    }

    /** Puts the item down where it is. */
    fun onDragInterrupted() {
        draggedDistance = 0f
        currentIndexOfDraggedItem = null
        initiallyDraggedElement = null
    }

    /** Moves the item by [offset]; it swaps with the neighbour it has passed. */
    fun onDrag(offset: Offset) {
        draggedDistance += along(offset)
        val hovered = initiallyDraggedElement ?: return
        val current = currentElement ?: return
        val startOffset = hovered.offset + draggedDistance
        val endOffset = hovered.offsetEnd + draggedDistance
        state.layoutInfo.visibleItemsInfo
            .filterNot { it.offsetEnd < startOffset || it.offset > endOffset || it.index == current.index }
            .firstOrNull { item -> if (startOffset - current.offset > 0) endOffset > item.offsetEnd else startOffset < item.offset }
            ?.also { item ->
                val from = current.index
                // keeps the list where it is when the first visible item takes part in the swap
                if (from == state.firstVisibleItemIndex || item.index == state.firstVisibleItemIndex) {
                    val first = state.firstVisibleItemIndex
                    val firstOffset = state.firstVisibleItemScrollOffset
                    scope.launch { state.scrollToItem(first, firstOffset) }
                }
                onSwap(from, item.index)
                currentIndexOfDraggedItem = item.index
            }
    }

    /** How far the list should scroll because the item is dragged past its edge (0 when not). */
    fun checkForOverScroll(): Float {
        val item = initiallyDraggedElement ?: return 0f
        val startOffset = item.offset + draggedDistance
        val endOffset = item.offsetEnd + draggedDistance
        return when {
            draggedDistance > 0 -> (endOffset - state.layoutInfo.viewportEndOffset).takeIf { it > 0 }
            draggedDistance < 0 -> (startOffset - state.layoutInfo.viewportStartOffset).takeIf { it < 0 }
            else -> null
        } ?: 0f
    }
}
