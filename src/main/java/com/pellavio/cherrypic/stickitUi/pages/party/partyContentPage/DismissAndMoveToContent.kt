/*
 * Collapses the detail view, then scrolls the pager to the given page index inside a coroutine
 * launched on the supplied scope.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DismissAndMoveToContent(
    val expandDetail: (Boolean) -> Unit,
    val scope: CoroutineScope,
    val viewModel: PartyContentViewModel,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        expandDetail(false)
        // The scroll is launched rather than awaited, so invoke returns before the pager finishes
        // moving.
        scope.launch {
            viewModel.pagerState.scrollToPage(index)
        }
    }
}
