/*
 * Draws one grid cell showing a party content's thumbnail and user. The cell is full width and
 * clickable, with a tag built from its party id.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.models.vo.party.PartyContentValue
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item.PartySimpleItem
import com.pellavio.cherrypic.utils.compose.stickitClickable

@Composable
internal fun LazyGridItemScope.ParticipantItemContent(
    partyContentValue: PartyContentValue,
    onClick: (Int) -> Unit,
    dirty: Int,
) {
    run {
        // The click always passes 1 to onClick. Because remember is keyed on onClick, the same
        // wrapper lambda is reused across recompositions until onClick changes.
        PartySimpleItem(
            modifier = Modifier
                .fillMaxWidth()
                .stickitClickable(
                    tag = "partyContent${partyContentValue.partyId}",
                    onClick = remember(onClick) { { onClick(1) } },
                ),
            false,
            partyThumbnail = partyContentValue.contentOriginal,
            user = partyContentValue.user
        )
    }
}
