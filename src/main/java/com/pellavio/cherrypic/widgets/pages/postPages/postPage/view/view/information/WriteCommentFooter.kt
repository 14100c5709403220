/*
 * Draws a bottom bar for commenting on a post: a gray surface with a thin top divider, the
 * viewer's profile image, a hint line, an optional donation slot and an edit icon button. The
 * surface calls showCommentInsertView when tapped and the icon button calls showDrawCommentView.
 * It keeps no state, so the caller decides what each callback opens.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

@Preview(
    name = "댓글 창",
    showBackground = true,
    backgroundColor = 0xffffff
)
@Composable
internal fun WriteCommentFooter() {
    CherrypicTheme {

    }
}

/**
 * userProfile goes straight to StickitUserProfile as its url and may be null. donationButton
 * defaults to an empty lambda, so without it the hint is followed directly by the icon button.
 */
@Composable
fun WriteCommentFooter(
    userProfile: String?,
    donationButton: @Composable RowScope.() -> Unit = {},
    showCommentInsertView: () -> Unit,
    showDrawCommentView: () -> Unit,
    @StringRes hintRes: Int,
) {
    // The click sits on the surface's modifier, so the whole footer, including the divider and
    // margins, is a tap target for text input.
    CherrypicNewSurface(
        modifier = Modifier
            .cherrypicClickable(
                onClick = { showCommentInsertView() }
            ),
        color = STICKIT_GRAY95
    ) {
        Column(
            modifier = Modifier
        ) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = STICKIT_GRAY90
            )
            // The height is only a 48 dp minimum. The row would grow if a child needed more, but
            // the profile needs 44 dp (28 plus 8 above and below).
            Row(
                modifier = Modifier
                    .heightIn(
                        min = 48.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.width(16.dp))
                StickitUserProfile(
                    url = userProfile,
                    modifier = Modifier
                        .padding(
                            vertical = 8.dp
                        ),
                    size = 28.dp
                )
                Spacer(Modifier.width(8.dp))
                // weight(1f) gives the hint all the width the fixed-size items leave, which pushes
                // the donation slot and icon button to the right edge.
                StickitText(
                    textRes = hintRes,
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            vertical = 10.dp
                        ),
                    color = STICKIT_GRAY50,
                    textStyle = ETypographyStickit.newStyle(
                        13.sp,
                        16.sp,
                        FontWeight(600),
                        TextAlign.Start
                    )
                )
                // This runs in the RowScope, so the caller's content sits inline before the icon
                // button and may use Row modifiers.
                donationButton()
                CherrypicNewIconButton(
                    iconRes = R.drawable.my_page_edit_icon,
                    iconSize = 18.dp,
                    size = 30.dp,
                    onClick = showDrawCommentView
                )
                // This matches the 16 dp gap on the left, keeping the 30 dp button off the right
                // edge.
                Spacer(Modifier.width(10.dp))
            }
        }

    }
}
