/*
 * Renders one editable reward row of a lazy list. It reads the item at the given index from items
 * and shows a rank title, a reward icon, a numeric text field holding the amount and a coin icon,
 * then a full-width divider. Edits in the field go to a RewardAmountChanged handler, which is
 * given the shared rewardList, the row's saved amount text and the item. The row itself does not
 * modify rewardList directly.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYD9
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardItemModel
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * items supplies the row data by index, while rewardList is never read here and is only passed on
 * to the change handler.
 */
class RewardItemContent(
    private val items: List<PartyRewardItemModel>,
    private val rewardList: SnapshotStateList<PartyRewardItemModel>,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or this lookup throws IndexOutOfBoundsException.
        val reward = items[index]
        // Seeded once per composition slot and kept across configuration changes. A null amount
        // gives an empty string, and an amount of 500 gives "500". With no keys, it is not
        // re-seeded if the item at this index later changes.
        val rewardAmount = rememberSaveable { mutableStateOf(reward.amount?.toString() ?: "") }
        Column(
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            // The template is filled with the item's rank through String.format.
            StickitText(
                stringResource(R.string.template_party_upload_reward_item_title).format(reward.rank),
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Center)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                CherrypicNewIcon(
                    drawableId = R.drawable.party_reward_icon,
                    width = 20.dp,
                    height = 20.dp,
                )
                Spacer(modifier = Modifier.width(20.dp))
                CherrypicNewSurface(
                    color = STICKIT_GRAY80,
                    shape = RoundedCornerShape(4.dp)
                ) {
                    // Keyed on the list, the item and the state holder, so the same handler
                    // instance is reused across recompositions. It is rebuilt only when one of
                    // these keys changes by equality.
                    val onAmountChanged = remember(rewardList, reward, rewardAmount) {
                        RewardAmountChanged(
                            rewardList = rewardList,
                            amount = rewardAmount,
                            item = reward,
                        )
                    }
                    // The shown text comes from reward.amount on every recomposition, not from
                    // rewardAmount, so it changes only when the item at this index carries a new
                    // amount.
                    StickitTextField(
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                        value = reward.amount?.toString() ?: "",
                        onValueChange = onAmountChanged,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                        ),
                        textStyle = StickitTextFieldStyle.newStyle(
                            14.98.sp,
                            22.47.sp,
                            FontWeight(400),
                            TextAlign.Center,
                            Color(0xFF999999),
                        ),
                        contentPreview = {},
                    )
                }
                // Placed after the surface in the same Row, so it sits to the right of the amount
                // field.
                CherrypicNewIcon(
                    drawableId = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                    width = 22.dp,
                    height = 37.dp,
                )
            }
            Spacer(modifier = Modifier.height(13.dp))
        }
        // Drawn outside the padded Column, so it spans the full width beneath the row.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = JUST_GRAYD9
        )
    }
}
