/*
 * Renders one feed card for a post: a bordered thumbnail area, an optional product label in the
 * top-end corner, a dot page indicator along the bottom, and a row underneath holding the author
 * content and a like button. StickitPostItem wraps the whole card in a button that opens the post
 * page, and nested buttons send product, author and like taps to their own callbacks. One
 * PagerState is created per card and passed both to PostThumbnailContent and to the indicator, so
 * both read the same page position. The indicator draws one dot per page for two to five pages,
 * and a leading item, three groups and a trailing item for six or more.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_RED0
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.product.ProductValue
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewDebugText
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Every button handler here acts only when the Boolean it receives is true. Test tags are built
 * from the post and user ids, so each card and its parts get distinct tags.
 */
@Composable
fun StickitPostItem(
    modifier: Modifier = Modifier,
    screenType: ETypeScreenByWidth,
    postValue: PostValue,
    onLike: (PostValue) -> Unit,
    navigateToPostPage: () -> Unit,
    navigateToUserPage: (userId: Long) -> Unit,
    showPurchaseDialog: () -> Unit
) {
    StickitButtonNoStyle(
        onClick = { if (it) navigateToPostPage() },
        testTag = "home_post_${postValue.postId}",
        modifier = Modifier.then(modifier)
    ) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                // The page count is never below 1: a post with zero pages still gets a one-page
                // state, for example 0 becomes 1. The indicator then draws nothing, because
                // Indicator returns early for one page.
                val pagerState =
                    rememberPagerState(pageCount = { postValue.pages.size.coerceAtLeast(1) })

                // The corner radius is 8dp when isTablet reports a tablet width and 4dp otherwise.
                CherrypicNewSurface(
                    shape = RoundedCornerShape(if (isTablet(screenType)) 8.dp else 4.dp),
                    color = STICKIT_GRAY100,
                    border = BorderStroke(1.dp, STICKIT_GRAY90)
                ) {
                    // PostThumbnailContent returns a value that the trailing () invokes with no
                    // arguments inside the surface.
                    PostThumbnailContent(
                        pagerState = pagerState,
                        postValue = postValue
                    )()
                }
                postValue.product?.let {
                    // An already purchased or self-created product passes null in place of a
                    // handler. Any other status gets a handler that calls showPurchaseDialog. The
                    // minimum sizes keep the label's button at least 40dp in both directions, and
                    // the padding is applied inside that box.
                    StickitButtonNoStyle(
                        onClick = if (it.isPurchased == ETypePurchaseStatus.PURCHASED
                            || it.isPurchased == ETypePurchaseStatus.SELF_CREATED
                        ) null else { { clicked: Boolean -> if (clicked) showPurchaseDialog() } },
                        testTag = "home_product_${postValue.postId}",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .heightIn(min = 40.dp)
                            .widthIn(min = 40.dp)
                            .padding(horizontal = 7.dp, vertical = 10.dp),
                    ) {
                        // ProductLabelScope(it) returns a function that is applied to the button's
                        // content scope through (this).
                        ProductLabelScope(it)(this)
                    }
                }

                // The indicator is skipped for an empty page list. A single page also shows
                // nothing, because Indicator itself returns early.
                if (postValue.pages.isNotEmpty()) {
                    StickitPageIndicator(
                        pagerState = pagerState,
                        modifier = Modifier
                            .semantics { }
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 11.dp)
                    )

                }
                CherrypicNewDebugText(text = postValue.postId.toString())
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A post with no userId passes null as the handler, and its test tag reads
                // "home_user_null" through string interpolation.
                StickitButtonNoStyle(
                    onClick = postValue.userId?.let { userId ->
                        { clicked: Boolean -> if (clicked) navigateToUserPage(userId) }
                    },
                    testTag = "home_user_${postValue.userId}",
                    modifier = Modifier.weight(1f)
                ) {
                    // weight(1f) lets the author content take all the row width the like button
                    // leaves free.
                    StickitPostItemContent(postValue, screenType).invoke(this)
                }
                // LikeButton holds no state of its own, so the heart's colour changes only when
                // the caller supplies a PostValue with a new isLiked.
                LikeButton(
                    isLiked = postValue.isLiked,
                    onClick = { onLike(postValue) }
                )
            }
        }
    }
}


@Composable
private fun LikeButton(
    modifier: Modifier = Modifier,
    isLiked: Boolean,
    onClick: () -> Unit
) {
    // StickitButton hands a colour to its content lambda, and that colour is forwarded to the
    // heart icon. The style sets red for a liked post and gray otherwise, with a transparent
    // border.
    StickitButton(
        onClick = { clicked -> if (clicked) onClick() },
        testTag = "home_like_button",
        modifier = Modifier.Companion.then(modifier),
        buttonStyle = EStyleButtonBase.newStyle(
            color = if (isLiked) STICKIT_RED0 else STICKIT_GRAY70,
            borderColor = Color.Transparent,
        ),
    ) { color ->
        LikeButtonContent(color)
    }
}

/**
 * PURCHASED and SELF_CREATED share the same gray container and text colours. Any other status
 * takes the button colours from the colour manager. The label text is also chosen per status, in
 * the when below.
 */
@Composable
fun ProductValue.ProductLabel(modifier: Modifier) {
    val colorManager = getColorManager()
    val containerColor = when (isPurchased) {
        ETypePurchaseStatus.PURCHASED -> STICKIT_GRAY50
        ETypePurchaseStatus.SELF_CREATED -> STICKIT_GRAY50
        else -> colorManager.buttonColor
    }

    CherrypicNewSurface(
        modifier = modifier,
        shape = CircleShape,
        color = containerColor
    )
    {
        // The value is declared without an initializer and assigned exactly once in every branch
        // of the when below. The else branch makes that when exhaustive, which is what lets the
        // compiler accept the assignment.
        val text: Int
        val textStyle: TextStyle = ETypographyStickit.newStyle(
            fontSize = 9.sp,
            lineHeight = 13.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        val textColor = when (isPurchased) {
            ETypePurchaseStatus.PURCHASED -> STICKIT_GRAY100
            ETypePurchaseStatus.SELF_CREATED -> STICKIT_GRAY100
            else -> colorManager.buttonFGColor
        }
        when (isPurchased) {
            ETypePurchaseStatus.PURCHASED -> text = R.string.post_item_already_buy_price
            ETypePurchaseStatus.SELF_CREATED -> text = R.string.post_item_my_product
            else -> text = R.string.post_item_product

        }
        StickitText(
            modifier = Modifier.padding(
                vertical = 4.dp,
                horizontal = 10.dp
            ),
            textId = text,
            textStyle = textStyle,
            color = textColor
        )
    }
}

/**
 * Fixes the indicator's spacing at 8dp, with 8dp large dots and 5dp small dots.
 */
@Composable
fun StickitPageIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier
) {
    Indicator(
        state = pagerState,
        modifier = modifier,
        spacedBy = 8.dp,
        bigCircleSize = 8.dp,
        smallCircleSize = 5.dp,
    )
}

@Composable
private fun Indicator(
    state: PagerState,
    modifier: Modifier = Modifier,
    spacedBy: Dp,
    bigCircleSize: Dp,
    smallCircleSize: Dp,
) {
    // Zero or one page draws no indicator at all.
    if (state.pageCount <= 1) {
        return
    }

    // Two to five pages draw one large-dot item for each index from 0 to pageCount - 1. For
    // example, 4 pages give indexes 0 to 3.
    if (state.pageCount < 6) {
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(spacedBy),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.then(modifier)
        ) {
            items(state.pageCount) {
                IndicatorItem(
                    state = state,
                    index = it,
                    bigCircleSize = bigCircleSize,
                )
            }
        }
    } else {
        // Six or more pages give five lazy items. For 6 pages the three groups are [1], 2..3 and
        // [4]. Because pageCount is at least 6, the middle range always holds at least two
        // indexes.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(spacedBy),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.then(modifier)
        ) {
            item {
                FirstIndicatorItem(
                    state = state,
                    smallCircleSize = smallCircleSize,
                    bigCircleSize = bigCircleSize
                )
            }
            // Pages between the first and last item, split into three groups
            itemsIndexed(
                listOf(
                    listOf(1),
                    2..state.pageCount - 3,
                    listOf(state.pageCount - 2)
                )
            ) { _, it ->
                IndicatorGroup(
                    list = it,
                    state = state,
                    bigCircleSize = bigCircleSize
                )
            }
            item {
                LastIndicatorItem(
                    state = state,
                    smallCircleSize = smallCircleSize,
                    bigCircleSize = bigCircleSize
                )
            }
        }
    }
}

/**
 * selected defaults to isSelected, so callers may pass either one, and an explicit selected takes
 * precedence. The size is applied after the caller's modifier. A selected dot is filled with the
 * lighter gray, an unselected one with the darker gray, and both get a 1dp border.
 */
@Composable
internal fun Circle(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    size: Dp,
    selected: Boolean = isSelected,
) {
    CherrypicNewSurface(
        modifier = Modifier
            .then(modifier)
            .size(size),
        shape = CircleShape,
        color = if (selected) STICKIT_GRAY100 else STICKIT_GRAY80,
        border = BorderStroke(1.dp, STICKIT_GRAY70)
    )
}

// The indicator's dots, drawn by the item classes beside this file.
@Composable
private fun LazyItemScope.IndicatorItem(state: PagerState, index: Int, bigCircleSize: Dp) =
    IndicatorBigCircleItem(state, bigCircleSize)(this, index)

/**
 * Builds an IndicatorLeadingItem and invokes it with the current LazyItemScope.
 */
@Composable
private fun LazyItemScope.FirstIndicatorItem(state: PagerState, smallCircleSize: Dp, bigCircleSize: Dp) =
    IndicatorLeadingItem(state, smallCircleSize, bigCircleSize)(this)

/**
 * The group is wrapped in a one-element list and invoked with index 0, so that index always
 * addresses this group.
 */
@Composable
private fun LazyItemScope.IndicatorGroup(list: Iterable<Int>, state: PagerState, bigCircleSize: Dp) =
    IndicatorItems(listOf(list), state, bigCircleSize)(this, 0)

/**
 * Builds an IndicatorTrailingItem and invokes it with the current LazyItemScope.
 */
@Composable
private fun LazyItemScope.LastIndicatorItem(state: PagerState, smallCircleSize: Dp, bigCircleSize: Dp) =
    IndicatorTrailingItem(state, smallCircleSize, bigCircleSize)(this)

/** The heart of the like button, in the button's text colour. */
@Composable
private fun LikeButtonContent(color: Color) {
    // The icon is drawn 18dp wide and 40dp tall and tinted with the colour received from the
    // button.
    CherrypicNewIcon(res = anse.yeeun.stickit.ui.R.drawable.ic_common_like, width = 18.dp, height = 40.dp, color = color)
}
