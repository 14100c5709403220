/*
 * Reads partyOriginal from the view model's current party detail on each call, giving null while
 * no party detail is present.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel

// 파일 파트 함수: viewModel.partyOriginal
private class PartyOriginalProvider(
    private val viewModel: PartyRewardViewModel,
) : () -> Any? {
    override fun invoke(): Any? {
        return viewModel.partyDetailValue.value?.partyOriginal
    }
}
