/*
 * Hands the used-sticker list from a response to onSuccess whatever the response state; null data
 * becomes an empty list, so the callback runs on every call.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PartyUsedStickerSourceValue

fun deliverUsedStickers(
    response: ApiState<List<PartyUsedStickerSourceValue>?>,
    onSuccess: (List<PartyUsedStickerSourceValue>) -> Unit,
) {
    val removedValueList = response.data ?: listOf()
    onSuccess(removedValueList)
}
