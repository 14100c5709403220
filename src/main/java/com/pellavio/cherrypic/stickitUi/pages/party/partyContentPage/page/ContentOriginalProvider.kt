/*
 * Reads contentOriginal from the current first party content on each call, giving null whenever
 * that state holds no content.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.runtime.State
import com.pellavio.cherrypic.models.vo.party.PartyContentValue

internal class ContentOriginalProvider(
    private val firstContent: State<PartyContentValue?>
) : () -> String? {
    override fun invoke(): String? = firstContent.value?.contentOriginal
}
