package com.pellavio.cherrypic.stickitUi.pages.party.myParty.page.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.models.vo.party.MyPartyContentValue
import com.pellavio.cherrypic.repositories.repo.EStatusParty
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
fun MyParticipatedContentItem(
    partyValue: MyPartyContentValue,
    onClick:()-> Unit,
) = BoxWithConstraints(
    modifier = Modifier
        .fillMaxWidth()
        .stickitClickable("party_item_${partyValue.contentId}", onClick = onClick)
) {
    CherrypicNewSurface(
        modifier = Modifier.fillMaxSize(),
        shape = RoundedCornerShape(8.dp),
        color = STICKIT_GRAY100,
        shadowElevation = 2.dp,
    ) {
        MyParticipatedContentItemContent(partyValue)
    }
}

@Preview
@Composable
private fun MyPartyContentListPreview(){
    // One sample per state: no party, then ON_GOING, WAIT_REWARD and FINISHED, so the item can be
    // checked for each status side by side.
    val dummyList = listOf(
        MyPartyContentValue.example.copy(partyValue = null),
        MyPartyContentValue.example.copy(
            partyValue = MyPartyContentValue.example.partyValue?.copy(
                partyStatus = EStatusParty.ON_GOING,
                description = "아직 진행중인 파티"
            )
        ),
        MyPartyContentValue.example.copy(
            partyValue = MyPartyContentValue.example.partyValue?.copy(
                partyStatus = EStatusParty.WAIT_REWARD,
                description = "수상 기간인 파티"
            )
        ),
        MyPartyContentValue.example.copy(
            partyValue = MyPartyContentValue.example.partyValue?.copy(
                partyStatus = EStatusParty.FINISHED,
                description = "기간 종료된 파티"
            )
        ),
    )

    LazyColumn(
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Indexed items keep the click handler empty, since previews take no input.
        items(dummyList.size) { index ->
            MyParticipatedContentItem(dummyList[index], {})
        }
    }
}
