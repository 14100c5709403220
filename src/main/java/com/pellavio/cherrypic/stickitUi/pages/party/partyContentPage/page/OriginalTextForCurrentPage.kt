/*
 * Returns the original text for the pager's current page: page 0 shows the party, an optional
 * first content comes next, then contentList in order.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel
import kotlin.collections.getOrNull

/**
 * 현재 페이지의 텍스트를 조회하는 메서드
 */
internal class OriginalTextForCurrentPage(
    private val viewModel: PartyContentViewModel,
) : () -> String? {
    override fun invoke(): String? {
    // Index math for later pages, e.g. page 2: contentList[0] if firstContent exists, else
    // contentList[1]; an out-of-range index yields null.
    return when (viewModel.pagerState.currentPage) {
        0 -> viewModel.partyDetailValue.value?.partyOriginal
        1 -> {
            if (viewModel.firstContent.value != null) {
                viewModel.firstContent.value?.contentOriginal
            } else {
                // firstContent is null here, so page 1 reads contentList[0].
                viewModel.contentList.getOrNull(
                    viewModel.pagerState.currentPage - 1 - if (viewModel.firstContent.value == null) 0 else 1
                )?.contentOriginal
            }
        }
        else -> viewModel.contentList.getOrNull(
            viewModel.pagerState.currentPage - 1 - if (viewModel.firstContent.value == null) 0 else 1
        )?.contentOriginal
    }
    }
}
