/*
 * Adapts an item-based span function to the index-based form a lazy grid expects by fetching the
 * item at the given index first, so every index must fall within items.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class PreviewItemSpanMapper(
    private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<Any>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(itemSpanScope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span.invoke(itemSpanScope, items[index])
    }
}
