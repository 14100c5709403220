/*
 * Shows a guest-book draft as a tappable card: a dashed-bordered surface with a fixed 2:1 shape,
 * showing the thumbnail file under a half-transparent gray overlay with a centered icon and text
 * label. The card sits inside a padded Column, followed by a Row that keeps at least 40dp of
 * height. Tapping anywhere on the card calls openCanvas; apart from its parameters, the composable
 * keeps no state of its own.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.grid

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import anse.yeeun.stickit.ui.R as UiR
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_100
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.stroke.dashedBorder
import com.skydoves.landscapist.glide.GlideImage

import java.io.File

/**
 * The caller's modifier goes on the surface, not the outer Column, so any size or click settings
 * it carries apply to the card while the padding around it stays fixed.
 */
@Composable
fun GuestBookDraftItem(
    modifier: Modifier = Modifier,
    thumbnail: File,
    openCanvas: () -> Unit,
    colorTheme: State<EStickitColorTheme>
) {
    Column(
        modifier = Modifier
            .padding(
                start = 8.dp,
                end = 8.dp,
                top = 10.dp,
                bottom = 4.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier comes first in the chain, so its width constraints reach
        // aspectRatio(2f), which makes the height half the width: a card 160dp wide is 80dp tall.
        CherrypicNewSurface(
            modifier = Modifier
                .then(modifier)
                .dashedBorder(
                    width = 2.dp,
                    dashLength = 4.dp,
                    color = STICKIT_GRAY90,
                    spaceLength = 6.dp,
                    radius = 8.dp
                )
                .aspectRatio(2f)
                .cherrypicClickable {
                    // The callback gets no draft data, so whoever supplies it must already know
                    // which draft to open.
                    openCanvas()
                },
            shape = RoundedCornerShape(3.dp),
            border = BorderStroke(1.dp, CHERRYPIC_GRAY_100)
        ) {
            // Box draws its children in order, so the thumbnail is at the bottom, the overlay
            // covers it, and the icon and label sit on top of both.
            Box {
                GlideImage(
                    imageModel = { thumbnail },
                )

                // matchParentSize sizes the overlay to the Box as measured from its other
                // children, without the overlay changing that size, so the 0.5-alpha gray covers
                // exactly the thumbnail area.
                Box(modifier = Modifier
                    .matchParentSize()
                    .background(STICKIT_GRAY30.copy(alpha = 0.5f)))

                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CherrypicNewIcon(
                        id = UiR.drawable.my_page_guestbook_icon,
                        width = 24.dp,
                        height = 24.dp,
                        tint = STICKIT_GRAY100
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    StickitText(
                        id = R.string.guest_book_page_draft_item_continue,
                        style = ETypographyStickit.newStyle(
                            fontSize = 16.sp,
                            height = 20.sp,
                            fontWeight = FontWeight.W700,
                            textAlign = TextAlign.Center
                        ),
                        color = STICKIT_GRAY100
                    )
                }
            }
        }

        Row(
            modifier = Modifier
                .heightIn(min = 40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
        }
    }
}
