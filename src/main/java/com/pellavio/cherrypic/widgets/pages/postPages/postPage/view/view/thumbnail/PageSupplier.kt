package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

// Supplies the image model for the current page index.
internal class PageSupplier(
    private val pages: List<Any>,
    private val page: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // Throws IndexOutOfBoundsException when page is outside pages; no fallback model.
        return pages[page]
    }
}
