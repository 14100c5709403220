/*
 * Returns null as the content type for every item, so all rows report the same null type.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView

internal object NullContentTypeFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null;
    }
}
