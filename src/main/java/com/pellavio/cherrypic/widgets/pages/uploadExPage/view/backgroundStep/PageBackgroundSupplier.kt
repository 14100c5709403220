/*
 * Binds one page index, so each call fetches that page's background through
 * getPageBackgroundByIndex.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

class PageBackgroundSupplier(private val getPageBackgroundByIndex: (Int) -> Any?, private val index: Int): () -> Any? {
    override fun invoke(): Any? {
        return getPageBackgroundByIndex(index)
    }
}
