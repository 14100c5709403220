/*
 * Shows the total of all reward amounts as a single right-aligned, padded text, in a colour chosen
 * by the caller. The total is recomputed from the list given at construction each time invoke
 * composes.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardItemModel
import com.pellavio.cherrypic.utils.number.intToCommaString
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

class RewardAmountContent(
    private val rewardList: List<PartyRewardItemModel>
) {
    @Composable
    operator fun invoke(boxScope: BoxScope, color: Color) {
        StickitText(
            text = rewardList.sumOf { it.amount ?: 0 }.intToCommaString(),
            modifier = Modifier.padding(
                vertical = 12.dp,
                horizontal = 30.dp
            ),
            typography = ETypographyStickit.newStyle(
                size = 16.14.sp,
                lineHeight = 24.21.sp,
                weight = FontWeight.Medium,
                align = TextAlign.Right
            ),
            color = color
        )
    }
}
