/*
 * Binds one page index, so each call selects that page through setCurrentPage.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

class PageSelectAction(private val setCurrentPage: (Int) -> Unit, private val index: Int): () -> Unit {
    override fun invoke() {
        setCurrentPage(index)
    }
}
