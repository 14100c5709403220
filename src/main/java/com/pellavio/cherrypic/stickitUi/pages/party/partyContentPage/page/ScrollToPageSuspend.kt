/*
 * Moves the view model's pager straight to the given page with no animation, suspending until
 * done, so it must run in a coroutine.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.foundation.ExperimentalFoundationApi
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel

/**
 * 페이지 스크롤을 위한 suspend 함수
 */
@OptIn(ExperimentalFoundationApi::class)
internal suspend fun scrollToPageSuspend(viewModel: PartyContentViewModel, page: Int) {
    viewModel.pagerState.scrollToPage(page)
}
