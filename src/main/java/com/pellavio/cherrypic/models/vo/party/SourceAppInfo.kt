package com.pellavio.cherrypic.models.vo.party

import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.dialog.partySourceBottomSheet.PartyUsedStickerSourceValue

/**
 * A sticker source shown in the party source sheet: the value the sheet lists.
 */
typealias SourceAppInfo = PartyUsedStickerSourceValue
