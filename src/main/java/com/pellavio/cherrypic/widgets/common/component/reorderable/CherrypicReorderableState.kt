/*
 * Remembers a DragDropState for a lazy list and adds a helper giving each item's end position.
 */
package com.pellavio.cherrypic.widgets.common.component.reorderable

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Axis

@Composable
fun rememberDragDropState(
    state: LazyListState = rememberLazyListState(),
    axis: Axis,
    onSwap: (Int, Int) -> Unit = { _, _ -> },
    onMove: (Int, Int) -> Unit = onSwap,
): DragDropState {
    val scope = rememberCoroutineScope()
    // A new DragDropState is built only when state changes, and its onSwap is given onMove, which
    // defaults to onSwap.
    return remember(state) {
        DragDropState(
            state = state,
            axis = axis,
            scope = scope,
            onSwap = onMove
        )
    }
}

/**
 * Offset plus size, e.g. offset 120 and size 40 give 160.
 */
internal val LazyListItemInfo.offsetEnd: Int
    get() = offset + size
