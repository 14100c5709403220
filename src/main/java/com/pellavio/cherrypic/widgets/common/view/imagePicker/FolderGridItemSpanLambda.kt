/*
 * Adapts a span function that takes an index and an item to the Function2 shape a lazy grid calls.
 * It looks up items[index] and forwards the scope, index and item.
 */
package com.pellavio.cherrypic.widgets.common.view.imagePicker

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class FolderGridItemSpanLambda<T>(
    private val span: (LazyGridItemSpanScope.(index: Int, item: T) -> GridItemSpan),
    private val items: List<T>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * The scope becomes the span function's receiver, so that function can read the grid's line
     * span. An index outside items throws before span runs.
     */
    override fun invoke(
        scope: LazyGridItemSpanScope,
        it: Int,
    ): GridItemSpan = span.invoke(scope, it, items[it])
}
