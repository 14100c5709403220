package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

private class BackgroundItemContentType(
    private val items: List<*>
) : Function1<Int, Any?> {
    /**
     * Returning null gives every row the same null content type.
     */
    override fun invoke(index: Int): Any? {
        // The item is read for its index check only; rows share no content type.
        items.get(index)
        return null
    }
}
