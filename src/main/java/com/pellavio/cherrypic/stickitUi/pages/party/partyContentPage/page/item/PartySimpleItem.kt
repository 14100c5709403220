/*
 * Draws one portrait party card: a thumbnail filling a rounded box, with a row at the top-left for
 * the participant's avatar, name and badge. When there is no thumbnail, a gray surface fills the
 * card instead. When there is a thumbnail, it is loaded with Glide, cropped to fill, and covered
 * by a faint vertical gradient. The row is drawn after the background, so it sits on top of it.
 * Callers can add trailing content to that row through a RowScope slot.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.UserBadgeIcon
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.models.vo.party.PartyParticipantValue
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.page.item.PartyUserProfile
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * The matchHeightConstraintsFirst flag is passed to aspectRatio: when true, the incoming height
 * constraints are tried first and the width is derived from them. A null partyThumbnail selects
 * the gray placeholder, and a null user leaves out the name row but keeps the avatar.
 */
@Composable
fun PartySimpleItem(
    modifier : Modifier = Modifier,
    matchHeightConstraintsFirst : Boolean,
    partyThumbnail : Any?,
    user : PartyParticipantValue? ,
    isHost : Boolean = false,
    nameRightView : @Composable RowScope.() -> Unit = {} ,
){
    // The caller's modifier is chained first so its size rules run before the aspect ratio. 0.5625
    // is width over height, so a 90dp-wide card is 160dp tall. Clipping after sizing rounds the
    // corners of the image and overlay alike.
    Box (modifier = Modifier.then(modifier)
        .aspectRatio(0.5625f, matchHeightConstraintsFirst)
        .clip(RoundedCornerShape(7.dp))){
        // 이미지 표시
        if (partyThumbnail == null) {
            // 빈 파티 - 회색 배경
            CherrypicNewSurface(
                modifier = Modifier.fillMaxSize(),
                backgroundColor = STICKIT_GRAY90
            )
        } else {
            // 사진이 있는 파티 - 그라데이션으로 가독성 확보
            GlideImage(
                modifier = Modifier.fillMaxSize(),
                imageModel = {
                    partyThumbnail
                },
                imageOptions = ImageOptions(contentScale = ContentScale.Crop),
            )

            // 텍스트 가독성을 위한 그라데이션 오버레이
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                STICKIT_GRAY0.copy(alpha = 0.2f),
                                STICKIT_GRAY100.copy(alpha = 0.2f),
                                STICKIT_GRAY100.copy(alpha = 0.2f),
                                STICKIT_GRAY0.copy(alpha = 0.2f)
                            )
                        )
                    )
            )
        }

        // Aligned inside the outer Box and declared after the background, so it is drawn over the
        // image.
        Row (modifier = Modifier.align(Alignment.TopStart)
            .padding(6.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // A plain Box stacks its children, so the host marker overlays the avatar rather than
            // sitting beside it.
            Box {
                // With no user, a null profile is passed, so PartyUserProfile decides what the
                // 18dp avatar shows.
                PartyUserProfile(
                    userProfile = user?.profile,
                    size = 18.dp
                )

                // The 7dp host marker is pinned to the avatar's top-end corner.
                if (isHost) {
                    CherrypicNewIcon(
                        modifier =  Modifier.align(Alignment.TopEnd),
                        imageRes = R.drawable.party_host_icon,
                        width = 7f.dp,
                        height = 7f.dp)
                }
            }

            // Without a user there is no name text or badge, but nameRightView below still runs.
            user?.let {
                // Weight 1 in the outer Row takes the leftover width, which pushes the
                // nameRightView content to the end.
                Row (modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically){
                    Spacer(modifier = Modifier.width(4.dp))
                    // A null name falls back to a string resource. Because the weight uses fill =
                    // false, the text is measured after the spacer and badge, so a long name is
                    // ellipsized on one line while the badge keeps its space. A short name takes
                    // only its own width.
                    StickitText(
                        text = user.name ?: stringResource(R.string.unknown_user_name),
                        color = STICKIT_GRAY100,
                        style = ETypographyStickit.newStyle(
                            fontSize = 9.sp,
                            lineHeight = 11.sp,
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Start
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f,fill = false)
                    )

                    Spacer(modifier = Modifier.width(2.dp))

                    // The badge is drawn only when the user has one, using the default color
                    // theme.
                    user.badge?.let { badge ->
                        badge.UserBadgeIcon(theme = EStickitColorTheme.default())
                    }
                }

            }

            // Invoked with the outer RowScope as receiver, so the caller's content can use weight
            // or align within this row.
            nameRightView.invoke(this)
        }
    }

}
