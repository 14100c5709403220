/*
 * Renders one card in the list of parties the user took part in. The card is a full-width
 * clickable box holding a rounded, shadowed surface, which holds a column with a square thumbnail,
 * a one-line party name and a status line. `partyValue.partyValue` may be null, and both texts
 * then fall back to empty strings. A preview lays out four sample cards: one with no party data,
 * and one for each of three statuses.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.myParty.page.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.repositories.repo.getParticipationStatusString
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.skydoves.landscapist.glide.GlideImage
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.models.vo.party.MyPartyContentValue
import com.pellavio.cherrypic.repositories.repo.EStatusParty
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * The click tag is built from the content id, so contentId 42 gives "party_item_42".
 */
@Composable
fun MyParticipatedContentItem(
    partyValue: MyPartyContentValue,
    onClick:()-> Unit,
) = BoxWithConstraints(
    modifier = Modifier
        .fillMaxWidth()
        .stickitClickable("party_item_${partyValue.contentId}", onClick = onClick)
) {
    // `fillMaxSize` makes the surface take the box's size, so the card spans the full width set on
    // the outer box.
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
    // The first entry has no party data, to show the empty-text fallbacks. The others copy the
    // example's party data through `?.`, so they would also be null if the example had none.
    val dummyList = listOf(
        MyPartyContentValue.example.copy(partyValue = null),
        MyPartyContentValue.example.copy(
            partyValue = MyPartyContentValue.example.partyValue?.copy(
                status = EStatusParty.ON_GOING,
                partyName = "아직 진행중인 파티"
            )
        ),
        MyPartyContentValue.example.copy(
            partyValue = MyPartyContentValue.example.partyValue?.copy(
                status = EStatusParty.WAIT_REWARD,
                partyName = "수상 기간인 파티"
            )
        ),
        MyPartyContentValue.example.copy(
            partyValue = MyPartyContentValue.example.partyValue?.copy(
                status = EStatusParty.FINISHED,
                partyName = "기간 종료된 파티"
            )
        ),
    )

    LazyColumn(
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(dummyList.size) { index ->
            MyParticipatedContentItem(dummyList[index], {})
        }
    }
}

/** An entry of mine: its picture, the party's title and how the party stands. */
@Composable
private fun MyParticipatedContentItemContent(partyValue: MyPartyContentValue) = Column {
    // The thumbnail is passed as a function object rather than a string. `aspectRatio(1f)` makes
    // the image as tall as it is wide.
    GlideImage(imageModel = ParticipatedContentThumbnail(partyValue), modifier = Modifier.fillMaxWidth().aspectRatio(1f))
    // Long names are cut to one line ending in an ellipsis.
    StickitText(
        text = partyValue.partyValue?.partyName ?: "",
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = STICKIT_GRAY0,
        style = ETypographyStickit.newStyle(13.sp, 17.sp, FontWeight(700), TextAlign.Start),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
    // The status text comes from the status together with the party's content count and the
    // current context. It is empty when there is no party data.
    StickitText(
        text = partyValue.partyValue?.let { it.status.getParticipationStatusString(LocalContext.current, it.partyContentCount) } ?: "",
        modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
        color = STICKIT_GRAY30,
        style = ETypographyStickit.newStyle(12.sp, 16.sp, FontWeight(500), TextAlign.Start),
    )
}
