/*
 * Wraps the suspending page scroll as a plain (Int) -> Unit callback by launching it in the
 * supplied scope.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 페이지 스크롤을 위한 콜백 함수
 */
internal class ScrollToPageAction(
    private val scope: CoroutineScope,
    private val viewModel: PartyContentViewModel,
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        // Returns immediately; cancelling the scope cancels a pending scroll.
        scope.launch {
            scrollToPageSuspend(viewModel, page)
        }
    }
}
