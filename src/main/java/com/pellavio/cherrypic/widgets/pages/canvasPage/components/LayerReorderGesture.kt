/*
 * Turns a long press followed by a drag into layer reordering. The long press must land on the
 * selected layer; that result is stored in canReorder, which every later callback checks, so any
 * other gesture only has its drag events consumed. Each drag moves the item through dragDropState
 * and may start an edge scroll. When the drag ends, the layer index recorded at drag start is
 * reported.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

import com.pellavio.cherrypic.widgets.common.component.reorderable.DragDropState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private class LayerReorderGesture(
    private val canReorder: MutableState<Boolean>,
    private val dragDropState: DragDropState,
    private val selectedLayerIndex: State<Int>,
    private val draggedLayerIndex: MutableIntState,
    private val onEndReorderLayer: (Int) -> Unit,
    private val overscrollJobState: MutableState<Job?>,
    private val coroutineScope: CoroutineScope
) {
    suspend fun invoke(scope: PointerInputScope) {
        // Hit test example: a press at y=130 over a visible item with offset 100 and size 50 falls
        // within 100..150, so that item's index is compared with the selected index.
        scope.detectDragGesturesAfterLongPress(
            onDragStart = { offset ->
                // Reordering is only allowed when the long press lands on the selected layer
                val item = dragDropState.state.layoutInfo.visibleItemsInfo
                    .firstOrNull { offset.y.toInt() in it.offset..(it.offset + it.size) }
                canReorder.value = item?.index == selectedLayerIndex.value
                if (!canReorder.value) return@detectDragGesturesAfterLongPress
                dragDropState.onDragStart(offset)
                draggedLayerIndex.intValue = selectedLayerIndex.value
            },
            onDragEnd = {
                if (!canReorder.value) return@detectDragGesturesAfterLongPress
                dragDropState.onDragInterrupted()
                overscrollJobState.value?.cancel()
                onEndReorderLayer(draggedLayerIndex.intValue)
            },
            onDrag = { change, dragAmount ->
                change.consume()
                if (!canReorder.value) return@detectDragGesturesAfterLongPress
                dragDropState.onDrag(dragAmount)
                if (overscrollJobState.value?.isActive == true) {
                    // While an earlier scroll job is still active, the overscroll check is skipped
                    // so that scroll animations never stack.
                    return@detectDragGesturesAfterLongPress
                }
                dragDropState.checkForOverScroll()
                    .takeIf { it != 0f }
                    ?.let {
                        // A nonzero overscroll amount scrolls the list by that amount at a linear
                        // pace; a zero amount cancels the stored job.
                        overscrollJobState.value = coroutineScope.launch {
                            dragDropState.state.animateScrollBy(it, tween(easing = LinearEasing))
                        }
                    }
                    ?: run { overscrollJobState.value?.cancel() }
            }
        )
    }
}
