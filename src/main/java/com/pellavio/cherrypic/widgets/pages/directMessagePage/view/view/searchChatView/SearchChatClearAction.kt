/*
 * Callable that clears the search word by passing an empty string.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.searchChatView

internal class SearchChatClearAction(
    private val setSearchWord: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = setSearchWord("")
}
