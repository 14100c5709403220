/*
 * Adapts a grid span function that works on items into the index-based form, passing the span
 * scope through unchanged and reading items[index].
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class PartyUploadDrawMenuSpan(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan?> {
    /**
     * The return type is non-null, which narrows the nullable GridItemSpan of the interface; an
     * index outside items throws.
     */
    override fun invoke(
        lazyGridItemSpanScope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan = span(lazyGridItemSpanScope, items[index])
}
