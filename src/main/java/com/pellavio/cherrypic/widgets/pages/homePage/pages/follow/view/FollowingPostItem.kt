/*
 * Draws one post card for the following feed from a PostValue, in two layouts: a wide tablet row
 * and a stacked mobile column. In both layouts a tap on the card calls navigateToPostByPostId with
 * the post id. A tap on the author row calls navigateToUserByUserId, but only when userId is
 * present. The like button hands the whole PostValue to onPostLikeClicked. Each layout remembers
 * its own pager state, sized from the page list, so the swipeable images and their indicator stay
 * in step. ProductView, which adds a product strip whose purchase button calls showPurchaseDialog,
 * is used only by the tablet layout.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.type.UserBadgeIcon
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.JUST_GRAY73
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.product.ProductValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitLikeButton
import com.pellavio.cherrypic.stickitUi.view.StickitPageIndicator
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickitPurchaseButton
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.date.getRelativeTime
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewPostThumbnail
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewDebugText
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun FollowingPostItemTablet(
    modifier: Modifier = Modifier,
    postValue: PostValue,
    navigateToUserByUserId: (userId: Long) -> Unit,
    navigateToPostByPostId: (postId: Long) -> Unit,
    onPostLikeClicked: (PostValue) -> Unit,
    showPurchaseDialog: () -> Unit,
) {
    val shape = RoundedCornerShape(5.dp)

    // The aspect ratio fixes the card's height at a third of its width, so a 900dp-wide card is
    // 300dp tall; the text, time and product strip inside must fit that height.
    CherrypicNewSurface(
        modifier = modifier
            .cherrypicClickable {
                navigateToPostByPostId(postValue.postId)
            }
            .aspectRatio(3f),
        color = STICKIT_GRAY100,
        elevation = 4.dp,
        shape = shape
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The page count is passed as a lambda, so the pager reads the current size of
            // postValue.pages. The same state is given to both the thumbnail and the indicator,
            // which lets the indicator follow swipes on the thumbnail.
            val pagerState = rememberPagerState { postValue.pages.size }

            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // This gives a square whose side equals the row height. Because the height is
                // settled first, a 300dp-tall card gets a 300x300 thumbnail, leaving 600dp minus
                // the 24dp spacer for the text column.
                CherrypicNewPostThumbnail(
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(1f, matchHeightConstraintsFirst = true),
                    pagerState = pagerState,
                    pages = postValue.pages
                )

                // This is placed after the thumbnail in the Box, so it is drawn on top of the
                // images, centred 10dp above their bottom edge.
                StickitPageIndicator(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 10.dp),
                    pagerState = pagerState
                )
            }

            Spacer(modifier = Modifier.width(24.dp))

            // The weight gives this column all the width left after the thumbnail and the spacer.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                // This row has its own click handler for the author. When userId is null, the
                // handler does not call navigateToUserByUserId.
                Row(
                    modifier = Modifier.cherrypicClickable {
                        postValue.userId?.let { navigateToUserByUserId(it) }
                    },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 40dp box centres a 24dp avatar, which leaves an 8dp margin on every
                        // side.
                        Box(
                            modifier = Modifier.size(40.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            StickitUserProfile(
                                modifier = Modifier.align(Alignment.Center),
                                thumbnail = postValue.userProfile,
                                size = 24.dp
                            )
                        }

                        StickitText(
                            modifier = Modifier.weight(1f),
                            text = postValue.userName,
                            color = STICKIT_GRAY0,
                            textStyle = ETypographyStickit.newStyle(
                                fontSize = 13.sp,
                                lineHeight = 16.sp,
                                fontWeight = FontWeight(600),
                                textAlign = TextAlign.Start
                            ),
                            ellipsis = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        // The badge and its 2dp gap are added only when userBadge is non-null.
                        postValue.userBadge?.let {
                            Spacer(modifier = Modifier.width(2.dp))
                            it.UserBadgeIcon()
                        }
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    // The button shows postValue.isLiked as given and does not change it. The
                    // heart changes only when the caller passes in an updated PostValue after
                    // onPostLikeClicked.
                    StickitLikeButton(
                        liked = postValue.isLiked,
                        onClick = { onPostLikeClicked(postValue) },
                    )

                    Spacer(modifier = Modifier.width(8.dp))
                }
                Spacer(modifier = Modifier.height(1.dp))
                // Weight plus vertical scroll lets a long description scroll inside the
                // fixed-height card instead of pushing the time and product strip out. A null
                // description is shown as an empty string.
                StickitText(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp, end = 8.dp)
                        .verticalScroll(rememberScrollState()),
                    text = postValue.description ?: "",
                    color = STICKIT_GRAY0,
                    textStyle = ETypographyStickit.newStyle(
                        fontSize = 14.sp,
                        lineHeight = 22.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Start
                    ),
                )
                // The relative time is pinned to the column's end, 25dp from the right edge and
                // 16dp above whatever follows.
                StickitText(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 25.dp, bottom = 16.dp),
                    text = getRelativeTime(postValue.date),
                    color = JUST_GRAY73,
                    textStyle = ETypographyStickit.newStyle(
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.End
                    ),
                )
                // The product strip is shown only when the post has a product. userId is passed
                // along only for the debug label inside ProductView.
                postValue.product?.let {
                    it.ProductView(
                        modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 14.dp, bottom = 10.dp),
                        userId = postValue.userId,
                        purchaseProduct = showPurchaseDialog
                    )
                }
            }
        }
    }
}

/**
 * The mobile layout has no fixed aspect ratio, so the card grows to fit its content. The 23dp
 * outer padding comes before the click modifier, so taps in that margin do not open the post.
 */
@Composable
fun FollowingPostItemMobile(
    modifier: Modifier = Modifier,
    postValue: PostValue,
    navigateToUserByUserId: (userId: Long) -> Unit,
    navigateToPostByPostId: (postId: Long) -> Unit,
    onPostLikeClicked: (PostValue) -> Unit,
    showPurchaseDialog: () -> Unit,
) {
    CherrypicNewSurface(
        modifier = modifier
            .padding(horizontal = 23.dp)
            .cherrypicClickable {
                navigateToPostByPostId(postValue.postId)
            },
        color = STICKIT_GRAY100,
        border = BorderStroke(1.dp, STICKIT_GRAY90),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This pager state is handed to FollowingPostItemMobileContent, which is built on each
            // composition and then asked to draw itself with Content().
            val pagerState = rememberPagerState { postValue.pages.size }

            Spacer(modifier = Modifier.height(20.dp))

            // The images sit in their own bordered surface with 6dp corners, inside the outer card
            // with 8dp corners.
            CherrypicNewSurface(
                color = STICKIT_GRAY100,
                border = BorderStroke(1.dp, STICKIT_GRAY90),
                shape = RoundedCornerShape(6.dp),
                content = { FollowingPostItemMobileContent(pagerState, postValue, showPurchaseDialog).Content() }
            )

            // Taps here follow the same rule as the tablet author row: navigation to the user
            // happens only when userId is non-null.
            Row(
                modifier = Modifier.cherrypicClickable { postValue.userId?.let { navigateToUserByUserId(it) } },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Here the avatar is drawn at 24dp directly, without the 40dp box used in the
                    // tablet layout, and an explicit 8dp spacer separates it from the name.
                    StickitUserProfile(
                        thumbnail = postValue.userProfile,
                        size = 24.dp
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    StickitText(
                        modifier = Modifier.weight(1f),
                        text = postValue.userName,
                        color = STICKIT_GRAY0,
                        textStyle = ETypographyStickit.newStyle(
                            fontSize = 15.sp,
                            lineHeight = 16.sp,
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Start
                        ),
                        ellipsis = TextOverflow.Ellipsis,
                    )

                    postValue.userBadge?.let {
                        Spacer(modifier = Modifier.width(2.dp))
                        it.UserBadgeIcon()
                    }
                }

                Spacer(modifier = Modifier.width(15.dp))

                // The 15dp spacer before this button keeps the name, which takes all remaining
                // width through its weight, from running into it.
                StickitLikeButton(
                    liked = postValue.isLiked,
                    onClick = { onPostLikeClicked(postValue) },
                )
            }

            Spacer(modifier = Modifier.height(7.5.dp))

            // On mobile the description is capped at four lines with an ellipsis, where the tablet
            // layout scrolls instead. A null description again shows as an empty string.
            StickitText(
                modifier = Modifier.fillMaxWidth(),
                text = postValue.description ?: "",
                color = STICKIT_GRAY0,
                textStyle = ETypographyStickit.newStyle(
                    fontSize = 14.sp,
                    lineHeight = 22.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Start
                ),
                ellipsis = TextOverflow.Ellipsis,
                maxLines = 4
            )

            Spacer(modifier = Modifier.height(5.dp))

            // Aligning to End right-aligns the time inside the 20dp side padding, and the 20dp
            // spacer below closes the card.
            StickitText(
                modifier = Modifier.align(Alignment.End),
                text = getRelativeTime(postValue.date),
                color = JUST_GRAY73,
                textStyle = ETypographyStickit.newStyle(
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.End
                ),
            )

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Shows a product as a horizontally scrolling strip with a purchase button beside it. A debug
 * label sits on top of the strip in the same Box.
 */
@Composable
private fun ProductValue.ProductView(
    modifier: Modifier = Modifier,
    userId: Long?,
    purchaseProduct: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        CherrypicNewSurface(
            modifier = Modifier.fillMaxWidth(),
            color = STICKIT_GRAY95
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weight gives the scrolling list every width the purchase button does not
                // need, so the button is never pushed off-screen.
                LazyRow(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // ProductRowContent returns a builder for this product. It is called with the
                    // LazyRow's list scope (this), which is where the row's items are added.
                    ProductRowContent(this@ProductView)(this)
                }

                // The button sits outside the LazyRow with a fixed 60dp height, so it stays in
                // place while the products scroll. It calls purchaseProduct directly.
                this@ProductView.StickitPurchaseButton(
                    modifier = Modifier
                        .padding(
                            horizontal = 8.05.dp,
                            vertical = 10.dp
                        )
                        .height(60.dp),
                    onClick = purchaseProduct
                )
            }
        }

        // The label is drawn last in the Box, so it lies over the strip's top-start corner. It
        // prints the literal text null when userId is missing.
        CherrypicNewDebugText(text = "pid : ${productId}, uid : ${userId ?: "null"}")
    }
}
