/*
 * Renders the participation button's text inside a BoxScope, asking the view model during
 * composition whether the party is ongoing to pick between a participate label and a not-available
 * label. The caller supplies the text color, while padding, size, weight and centering are fixed
 * here.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

class ParticipateButtonLabel(private val viewModel: PartyContentViewModel) {
    @Composable
    operator fun BoxScope.invoke(color: Color) {
        StickitText(
            text =
                if (viewModel.isPartyOnGoing()) {
                    R.string.party_content_page_participate_button
                } else {
                    R.string.party_content_page_participate_not_available_button
                },
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 9.dp),
            color = color,
            style =
                ETypographyStickit.newStyle(
                    fontSize = 14.44.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                ),
        )
    }
}
