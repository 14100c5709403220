/*
 * Returns the party's original text whatever the current page is, or null when the party detail
 * value or its partyOriginal is null.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel

/**
 * [partyDetailValue] 의 partyOriginal 을 가져오기 위한 메서드
 */
internal class PartyDetailOriginalText(
    private val viewModel: PartyContentViewModel,
) : () -> String? {
    override fun invoke(): String? {
        return viewModel.partyDetailValue.value?.partyOriginal
    }
}
