/*
 * Replaces the ranking list with a response's data, with null data treated as empty; returns
 * addAll's result, so an empty response gives false.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.party.PartyRewardValue

fun PartyContentViewModel.applyRanking(response: ApiState<List<PartyRewardValue>?>): Boolean {
    _partyRankingList.clear()
    val removedValueList = response.data ?: listOf()
    return _partyRankingList.addAll(removedValueList)
}
