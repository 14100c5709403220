/*
 * A no-argument click action that does nothing when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

internal object SearchFieldEmptyClick : Function0<Unit> {
    override fun invoke(): Unit = Unit
}
