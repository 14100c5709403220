package com.pellavio.cherrypic.widgets.pages.userPages.userPage.pages

// Default content type for list items: none.
private object NoItemContentType: (Any?) -> Nothing? {

    /**
     * Returning null for every item gives all items one shared content type.
     */
    override operator fun invoke(item: Any?): Nothing? = null
}
