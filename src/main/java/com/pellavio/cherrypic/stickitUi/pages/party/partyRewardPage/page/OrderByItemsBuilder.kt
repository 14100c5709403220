/*
 * Adds one clickable text row per PartyContentOrderBy value to a lazy list, in the enum's
 * declaration order. Clicking a row hands that value to viewModel.setOrderBy, and the row equal to
 * viewModel.orderBy is drawn in STICKIT_GRAY0 while the others use STICKIT_GRAY60.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyContentOrderBy
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.textRes
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// 파일 파트 함수: 정렬 항목 빌더
private class OrderByItemsBuilder(
    private val viewModel: PartyRewardViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(items: LazyListScope) {
        // values() returns a new array on each invoke, so the list gets one item per enum
        // constant; the index argument is ignored.
        items.itemsIndexed(
            PartyContentOrderBy.values()
        ) { _, orderBy ->
            StickitText(
                text = orderBy.textRes(),
                modifier = Modifier.stickitClickable(tag = "orderByParty") {
                    // Every row uses the same click tag "orderByParty", so the tag alone does not
                    // tell rows apart.
                    viewModel.setOrderBy(orderBy)
                },
                color = if (viewModel.orderBy.value == orderBy) {
                    STICKIT_GRAY0
                } else {
                    STICKIT_GRAY60
                },
                style = ETypographyStickit.newStyle(
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Start,
                )
            )
        }
    }
}
