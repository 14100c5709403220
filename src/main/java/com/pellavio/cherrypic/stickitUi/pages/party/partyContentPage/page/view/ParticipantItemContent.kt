package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.models.vo.party.PartyContentValue
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item.PartySimpleItem
import com.pellavio.cherrypic.utils.compose.stickitClickable

/**
 * Renders one participant cell that opens position 1 when tapped, whatever its place in the grid.
 */
internal class ParticipantItemContent(
    private val partyContentValue: PartyContentValue,
    private val onClick: (Int) -> Unit,
    private val dirty: Int,
) : @Composable LazyGridItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        PartySimpleItem(
            modifier = Modifier
                .fillMaxWidth()
                .stickitClickable(
                    key = "partyContent${partyContentValue.partyId}",
                    onClick = remember(onClick) { { onClick(1) } },
                ),
            false,
            url = partyContentValue.contentOriginal,
            user = partyContentValue.user
        )
    }
}
