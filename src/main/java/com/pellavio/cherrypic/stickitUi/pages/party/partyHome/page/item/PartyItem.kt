/*
 * Draws one tile of the party list and formats a party's period. PartyItem stacks a square cover,
 * the name, a host row ending in the participation status and the period line, and the whole
 * column is one click target. The period line comes from partyTimeText, which needs a Context only
 * for the reward label.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page.item

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.models.vo.party.PartyValue
import com.pellavio.cherrypic.repositories.repo.EStatusParty
import com.pellavio.cherrypic.repositories.repo.getParticipationStatusString
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.utils.date.formatCalendarToDottedDate
import com.pellavio.cherrypic.utils.date.getKoreaCalendar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.skydoves.landscapist.glide.GlideImage
import java.util.Date

/**
 * The period of a party as its pages show it: start and end day in Korea time ("2024.05.01 ~
 * 2024.05.15"); while the host chooses the winners, the reward deadline follows. Empty while the
 * dates are not known. The epochs are in milliseconds.
 */
fun partyTimeText(context: Context, status: EStatusParty?, start: Long?, end: Long?, rewardEnd: Long?): String {
    // A missing start or end yields an empty string rather than half a range, and a rewardEnd
    // alone never produces text.
    if (start == null || end == null) return ""
    // Each epoch is wrapped in a Date, turned into a calendar by getKoreaCalendar and printed in
    // the dotted form, so all three days go through the same conversion.
    fun day(epochMillis: Long) = getKoreaCalendar(Date(epochMillis)).formatCalendarToDottedDate()
    val period = "${day(start)} ~ ${day(end)}"
    // The reward part is added only for WAIT_REWARD with a known rewardEnd; any other status, or a
    // null rewardEnd, returns the bare start-to-end period.
    return if (status == EStatusParty.WAIT_REWARD && rewardEnd != null) {
        "$period (${context.getString(R.string.party_reward_not_yet)} ~ ${day(rewardEnd)})"
    } else period
}

/** A party of the list: its cover, title, host and how many joined; a tap opens it. */
@Composable
fun PartyItem(party: PartyValue, onClick: () -> Unit) {
    val context = LocalContext.current
    // The tag carries partyId, so each tile's click target is distinct, and the clickable wraps
    // the cover and every text line.
    Column(modifier = Modifier.fillMaxWidth().stickitClickable("party_item_${party.partyId}", onClick = onClick)) {
        // Full width plus aspectRatio(1f) keeps the cover square at any column width, and the
        // surface colour shows wherever the image does not cover it.
        CherrypicNewSurface(
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            shape = RoundedCornerShape(8.dp),
            color = STICKIT_GRAY90,
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                GlideImage(imageModel = PartyThumbnailGetter(party), modifier = Modifier.fillMaxSize())
            }
        }
        // Limiting the name to one line with an ellipsis keeps a long name from pushing the rows
        // below down.
        StickitText(
            text = party.partyName,
            modifier = Modifier.padding(top = 6.dp),
            color = STICKIT_GRAY0,
            style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(700), TextAlign.Start),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // A null host gives a null profile here and an empty name below.
            PartyUserProfile(userProfile = party.partyHost?.profile, size = 18.dp)
            Spacer(modifier = Modifier.width(4.dp))
            // weight(1f) gives the name only the width left after the avatar, the gap and the
            // status, so a long name is cut off instead of the status.
            StickitText(
                text = party.partyHost?.name ?: "",
                modifier = Modifier.weight(1f),
                color = STICKIT_GRAY30,
                style = ETypographyStickit.newStyle(12.sp, 16.sp, FontWeight(500), TextAlign.Start),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // This text is unweighted, so the Row measures it at its natural width before the name
            // gets the rest.
            StickitText(
                text = party.status.getParticipationStatusString(context, party.partyContentCount),
                color = STICKIT_GRAY30,
                style = ETypographyStickit.newStyle(12.sp, 16.sp, FontWeight(500), TextAlign.End),
            )
        }
        StickitText(
            text = partyTimeText(context, party.status, party.partyStartEpoch, party.partyEndEpoch, party.partyRewardEndEpoch),
            color = STICKIT_GRAY30,
            style = ETypographyStickit.newStyle(11.sp, 15.sp, FontWeight(400), TextAlign.Start),
        )
        // This space below the period line separates the tile from whatever follows it.
        Spacer(modifier = Modifier.height(6.dp))
    }
}
