/*
 * Turns the view model's search word setter into a String callback that passes along fixed
 * disconnect and error handlers.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

internal class SetUserSearchWord(
    private val viewModel: DirectMessageViewModel,
    private val onDisconnected: () -> Unit,
    private val onError: (String) -> Unit,
): (String)->Unit {
    override fun invoke(it: String) {
        viewModel.setUserSearchWord(
            searchWord = it,
            onDisconnected = onDisconnected,
            onError = onError
        )
    }
}
