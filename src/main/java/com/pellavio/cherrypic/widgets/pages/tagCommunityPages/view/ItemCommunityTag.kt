/*
 * Renders one row of a community tag list. The row holds a circular tag icon, the tag name, a
 * combined post and follower count line, a trailing button supplied by the caller, and a divider
 * along the bottom. ItemCommunityTag passes isFollow to StickitTagIcon, which switches from the
 * color manager's accent colors to fixed grays when it is true. Width fractions depend on
 * isTablet(), so the content and the divider narrow differently on tablets than on phones.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * A click anywhere in the row calls onClick. The button slot defaults to an empty composable, so
 * nothing is drawn after the trailing spacer unless a button is given.
 */
@Composable
fun ItemCommunityTag(
    onClick: () -> Unit,
    isFollow: Boolean,
    tagValue: CommunityTagValue,
    button: @Composable () -> Unit = {},
    tag: String,
){
    Box(
        modifier = Modifier
            .cherrypicClickable(onClick = { onClick() })
            .fillMaxWidth()
            .cherrypicTag(tag)
            .heightIn(min = 94.dp),
        contentAlignment = Alignment.TopStart
    ){
        // Padding is applied before heightIn, so the 60dp minimum is for the content alone and the
        // row is at least 28 + 60 + 22 = 110dp tall. That exceeds the Box's own 94dp minimum.
        Row(
            modifier = Modifier
                .padding(top = 28.dp, bottom = 22.dp)
                .heightIn(min = 60.dp)
                .fillMaxWidth(if (isTablet()) 0.76f else 0.88f)
                .align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Followed tags show a gray icon instead of the accent-colored one.
            StickitTagIcon(isGrayscale = isFollow)
            Spacer(modifier = Modifier.width(12.dp))
            // The column uses weight(1f), so it only gets the width left after the icon, both
            // spacers and the button. A long name therefore wraps, up to 5 lines, rather than
            // pushing the button out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                StickitText(
                    text = tagValue.tagName,
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Start),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ){
                    // Each resource template is filled through String.format with the count as
                    // text, and the two results are joined by three spaces. With 12 posts and 3
                    // followers, the string is the post template holding "12", then "   ", then
                    // the follower template holding "3".
                    val allCountString = String.format(stringResource(R.string.template_post_count), tagValue.postCount.toString()) + "   " +
                            String.format(stringResource(R.string.template_follower_count), tagValue.followerCount.toString())
                    StickitText(
                        text = allCountString,
                        color = STICKIT_GRAY60,
                        style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(600), TextAlign.Start),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )

                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            button()
        }

        // The divider is end-aligned and its start is inset by 60dp. On a 400dp-wide phone it is
        // 376dp wide, so the visible line runs from x=84dp to the right edge. That leaves it short
        // of the icon, which starts at x=24dp.
        Divider(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .fillMaxWidth(if (isTablet()) 0.88f else 0.94f)
                .padding(start = 60.dp),
            thickness = 1.dp,
            color = STICKIT_GRAY80
        )
    }
}

@Composable
fun StickitTagIcon(
    isGrayscale: Boolean
) {
    val colorManager = getColorManager()
    // The circle's fill and the icon tint are chosen together from the same flag, so a followed
    // tag never mixes gray with accent colors.
    CherrypicNewSurface(
        modifier = Modifier,
        shape = CircleShape,
        color = if (isGrayscale) STICKIT_GRAY95 else colorManager.lightButtonColor,
    ) {
        CherrypicNewIcon(
            image = anse.yeeun.stickit.ui.R.drawable.ic_tag_layer1,
            width = 40.dp,
            height = 50.dp,
            color = if (isGrayscale) STICKIT_GRAY30 else colorManager.lightButtonFGColor
        )
    }
}
