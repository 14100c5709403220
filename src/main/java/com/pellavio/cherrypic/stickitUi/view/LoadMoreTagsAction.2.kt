package com.pellavio.cherrypic.stickitUi.view

import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the caller's coroutine scope unchanged to the wrapped load-more function.
 */
class LoadMoreTagsAction(
        private val loadMoreTags: (coroutineScope: CoroutineScope) -> Unit
) : (CoroutineScope) -> Unit {
    override fun invoke(coroutineScope: CoroutineScope) {
        loadMoreTags(coroutineScope)
    }
}
