package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

// Default content type: every item has none.
object NullCommentKey: (Any?) -> Any? {
    /**
     * Returning null for every item gives all items one shared content type.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
