/*
 * Lays out a user header: a profile image on the left, then a column with the user name and
 * caller-supplied content beside it, and more caller-supplied content below. The phone and tablet
 * variants share this structure. They differ in image size, the gap after the image, row alignment
 * and an extra spacer before the bottom content. The name-row slot runs in RowScope, so callers
 * can use weight or align inside it.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.test.uiTag.ETestTagUserPage
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun UserHeaderPhone(
    modifier: Modifier = Modifier,
    userName: String,
    userThumbnail: String?,
    nameRightContent: @Composable  RowScope.() -> Unit,
    nameBottomContent: @Composable () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // align(Alignment.Top) overrides the row's centered alignment, so the image stays pinned
        // to the top as the column grows. zIndex(1f) draws it above its siblings wherever they
        // overlap.
        StickitUserProfile(
            imageUrl = userThumbnail,
            modifier = Modifier
                .align(Alignment.Top)
                .zIndex(1f)
                .cherrypicTag(ETestTagUserPage.USER_DATA_VIEW_PROFILE_IMAGE),
            size = 84.dp
        )
        Spacer(modifier = Modifier.width(25.dp))
        // weight(1f) gives the column all width left after the 84dp image and the 25dp spacer.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weighted children are measured after unweighted ones, so nameRightContent gets
                // its width first. A long name then shrinks instead of pushing that content out.
                // With fill = false, a short name is not stretched, so the right content sits
                // directly after it.
                StickitText(
                    text = userName,
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(18.sp, 24.sp, FontWeight(700), TextAlign.Start),
                    modifier = Modifier.weight(1f, fill = false)
                )

                nameRightContent()
            }
            nameBottomContent()
        }
    }
}

@Composable
fun UserHeaderTablet(
    modifier: Modifier,
    userName: String,
    userThumbnail: String?,
    nameRightContent: @Composable RowScope.() -> Unit,
    nameBottomContent: @Composable () -> Unit
) {
    // Row alignment is Bottom here, but both the image and the column override it with Top.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // Same top pinning and drawing order as the phone variant, with a smaller 70dp image.
        StickitUserProfile(
            imageUrl = userThumbnail,
            modifier = Modifier
                .zIndex(1f)
                .align(Alignment.Top)
                .cherrypicTag(ETestTagUserPage.USER_DATA_VIEW_PROFILE_IMAGE),
            size = 70.dp
        )
        Spacer(modifier = Modifier.width(20.dp))
        Column(
            modifier = Modifier
                .align(Alignment.Top)
                .weight(1f),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StickitText(
                    text = userName,
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(18.sp, 24.sp, FontWeight(700), TextAlign.Start),
                    modifier = Modifier.weight(1f, fill = false)
                )
                nameRightContent()
            }
            // This 6dp gap between the name row and the bottom content appears only in the tablet
            // variant.
            Spacer(modifier = Modifier.height(6.dp))
            nameBottomContent()
        }
    }
}
