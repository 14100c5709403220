/*
 * Draws one square statistics tile for a post, with the post's thumbnail filling the tile and a
 * gray bar along its bottom edge showing a sticker icon beside the post's usage count. The
 * function reads only itemId, thumbnail and usageCount from the PostStatsItemValue. It hands the
 * id, the thumbnail as a one-page list and the tag to CherrypicNewItemSimplePost, and formats the
 * count with convertProfileCountToString.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.models.vo.post.PostStatsItemValue
import com.pellavio.cherrypic.utils.number.convertProfileCountToString
import com.pellavio.cherrypic.widgets.common.component.CherrypicNewItemSimplePost
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

import anse.yeeun.stickit.ui.R

@Composable
fun ItemMyPagePostStatisticsChild(
    modifier: Modifier = Modifier,
    post: PostStatsItemValue,
    tag: String,
) {

    // The fixed 132dp size comes before the caller's modifier, so it sets the outer constraints
    // and a size passed in by the caller cannot enlarge the tile; modifiers such as padding still
    // apply inside it.
    Box(
        modifier = Modifier
            .size(132.dp)
            .aspectRatio(1f)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // Box stacks children in order, so this thumbnail is drawn first and the count bar below
        // it paints on top. Its 3dp corner radius matches the bar's rounded bottom corners, so the
        // two edges line up.
        CherrypicNewItemSimplePost(
            modifier = Modifier.fillMaxSize().background(STICKIT_GRAY90),
            id = post.itemId,
            pages = listOf(post.thumbnail),
            roundedCornerDp = 3.dp,
            borderThickness = 1.dp,
            tag = tag,
        )

        // Usage count bar pinned to the bottom of the thumbnail
        CherrypicNewSurface(
            containerColor = STICKIT_GRAY60,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            shape = RoundedCornerShape(bottomEnd = 3.dp, bottomStart = 3.dp),
        ) {
            // Arrangement.Center keeps the icon and the count side by side in the middle of the
            // full-width bar, and the vertical padding sets the bar's height around the 12dp icon.
            Row(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 4.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    drawable = R.drawable.my_page_stats_sticker_layer2,
                    tint = STICKIT_GRAY100,
                    width = 12.dp,
                    height = 12.dp,
                )

                Spacer(modifier = Modifier.width(2.dp))

                // The count text is produced by convertProfileCountToString rather than printed as
                // the raw usageCount, and it uses the same color as the icon tint.
                StickitText(
                    text = convertProfileCountToString(post.usageCount),
                    textStyle = ETypographyStickit.newStyle(
                        fontSize = 7.92.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 8.58.sp,
                        textAlign = TextAlign.End,
                    ),
                    color = STICKIT_GRAY100,
                )
            }
        }
    }
}
