/*
 * Passes each caller-supplied coroutine scope unchanged to the wrapped user-grid scroll handler,
 * adding no logic of its own.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import kotlinx.coroutines.CoroutineScope

internal class UserGridScrolledListener(
    private val onUserGridScrolled: (CoroutineScope) -> Unit
): (CoroutineScope) -> Unit{
    override operator fun invoke(it: CoroutineScope){
        onUserGridScrolled(it)
    }
}
