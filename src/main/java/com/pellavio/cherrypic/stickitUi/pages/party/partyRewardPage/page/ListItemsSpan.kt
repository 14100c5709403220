/*
 * Adapts a span lambda with a receiver into a plain function of scope and index, looking up the
 * candidate item by index.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardCandidateContentValue

// 파일 파트 함수: 콘텐츠 아이템 스팬
private class ListItemsSpan(
    private val span: LazyGridItemSpanScope.(index: Int, items: PartyRewardCandidateContentValue) -> GridItemSpan,
    private val items: List<PartyRewardCandidateContentValue>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The scope becomes the receiver of span; an index outside items throws before span runs.
        return span(scope, index, items[index])
    }
}
