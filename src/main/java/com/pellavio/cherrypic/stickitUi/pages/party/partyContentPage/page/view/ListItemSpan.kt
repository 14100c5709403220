/*
 * Adapts a grid span function that also needs the item into the two-argument form a lazy grid span
 * takes. The scope and index pass through unchanged, and the item is fetched as items[index].
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.view

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ListItemSpan(private val span: (LazyGridItemSpanScope, Int, item: Any?) -> GridItemSpan, private val items: List<Any?>) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, index, items[index])
    }
}
