/*
 * A LazyListScope block that adds no items to the list when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar

import androidx.compose.foundation.lazy.LazyListScope

private object NoOpLazyListScopeBlock : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) = Unit
}
