/*
 * Binds the post-grid initializer to one fixed coroutine scope as a no-argument action, and the
 * returned Job is dropped.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class InitPostGridAction(
    private val initPostGrid: (CoroutineScope) -> Job,
    private val localScope: CoroutineScope,
): () -> Unit{
    override operator fun invoke(){
        // The Job is not kept, so callers cannot cancel or await this initialization through this
        // action.
        initPostGrid(localScope)
    }
}
