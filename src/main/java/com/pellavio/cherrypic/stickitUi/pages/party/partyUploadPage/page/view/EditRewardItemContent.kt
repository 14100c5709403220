/*
 * Renders the reward-count editor for the party upload page. It shows a centered title, then a
 * bordered row with minus and plus buttons around the current count, then a full-width divider.
 * The count shown is simply rewardList.size. The caller's SnapshotStateList is therefore the only
 * state the row reads and the only state passed to both button handlers. Because the size is read
 * during composition, any change made to that list recomposes the number.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYD9
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardItemModel
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
internal fun EditRewardItemContent(rewardList: SnapshotStateList<PartyRewardItemModel>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        StickitText(
            R.string.party_upload_reward_count_title,
            color = STICKIT_GRAY0,
            style = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(600), TextAlign.Center)
        )
        Spacer(modifier = Modifier.height(20.dp))
        CherrypicNewSurface(shape = RoundedCornerShape(5.dp), border = BorderStroke(1.dp, STICKIT_GRAY0)) {
            Row(
                modifier = Modifier.padding(vertical = 10.dp)
            ) {
                // The context is read here, inside composition, because the plus handler is built
                // with it and CompositionLocals can only be read from a composable scope.
                val context = LocalContext.current
                /** 시상 개수 */
                Spacer(modifier = Modifier.width(20.dp))
                // The minus handler is remembered with rewardList as its key, so the same instance
                // is reused across recompositions until a different list object is passed in.
                StickitButton(
                    onClick = remember(rewardList) { RemoveLastRewardAction(rewardList) },
                    style = EStyleButtonBase.newStyle(STICKIT_GRAY0),
                    id = "minusReward",
                    content = { StickitText("-") }
                )
                // Reading size here subscribes this text to the list, so going from 3 to 4 items
                // redraws it as "4".
                StickitText(
                    rewardList.size.toString(),
                    color = STICKIT_GRAY30,
                    style = ETypographyStickit.newStyle(19.08.sp, 28.62.sp, FontWeight(500), TextAlign.Center)
                )
                // Unlike the minus handler, this one is not remembered, so a new instance is built
                // on every recomposition of the row.
                StickitButton(
                    onClick = AddRewardItemAction(rewardList, context),
                    style = EStyleButtonBase.newStyle(STICKIT_GRAY0),
                    id = "plusReward",
                    content = { StickitText("+") }
                )
                Spacer(modifier = Modifier.width(20.dp))
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = JUST_GRAYD9)
    }
}
