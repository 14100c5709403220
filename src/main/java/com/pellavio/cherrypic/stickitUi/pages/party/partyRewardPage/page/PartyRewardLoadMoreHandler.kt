/*
 * Load-more callback that ignores the given coroutine scope and calls loadMoreContentList
 * directly.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import kotlinx.coroutines.CoroutineScope

internal class PartyRewardLoadMoreHandler(
    private val loadMoreContentList: () -> Unit,
) : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
        loadMoreContentList()
    }
}
