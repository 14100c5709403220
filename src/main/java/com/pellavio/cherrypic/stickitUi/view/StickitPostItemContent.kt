/*
 * Lays out one post's author row: a round profile image, the user name and, if the post has one, a
 * user badge. The class holds the post and the screen type, and `invoke` must run inside
 * composable code. The screen type only chooses the image size; all other sizes and styles are
 * fixed.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.UserBadgeIcon
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY10
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

internal class StickitPostItemContent(
    private val postValue: PostValue,
    private val screenType: ETypeScreenByWidth,
) {
    @Composable
    fun invoke(boxScope: BoxScope) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The profile image is 25 dp wide on tablet screen types and 22 dp on all others.
            StickitUserProfile(
                userProfile = postValue.userProfile,
                size =
                    if (screenType.isTablet()) {
                        25.dp
                    } else {
                        22.dp
                    },
            )
            Spacer(modifier = Modifier.width(7.dp))
            // With `weight(1f, fill = false)` the name can shrink to leave room for the badge but
            // never grows past its text. A long name is cut to one line ending in an ellipsis. The
            // 16 sp line plus 24 dp of vertical padding makes the name taller than either image
            // size, so it sets the row height.
            StickitText(
                text = postValue.userName,
                modifier =
                    Modifier
                        .weight(1f, fill = false)
                        .padding(vertical = 12.dp),
                style =
                    ETypographyStickit.newStyle(
                        textSize = 13.sp,
                        lineHeight = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Start,
                    ),
                textColor = STICKIT_GRAY10,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The 2 dp gap and the badge appear only when the post has a badge. Otherwise the name
            // ends the row.
            postValue.userBadge?.let {
                Spacer(modifier = Modifier.width(2.dp))
                it.UserBadgeIcon()
            }
        }
    }
}
