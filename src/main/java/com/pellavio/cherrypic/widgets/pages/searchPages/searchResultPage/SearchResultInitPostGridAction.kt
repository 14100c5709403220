/*
 * Wraps the post grid loader as a no-argument callback that starts it in the stored scope and
 * discards the returned Job.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

data class SearchResultInitPostGridAction(
    private val initPostGrid: (scope: CoroutineScope) -> Job,
    private val localScope: CoroutineScope,
) : () -> Unit {
    override fun invoke(): Unit =
        run { initPostGrid(localScope) }
}
