/*
 * Builds one card of the recommend search page for a recommended tag: a title row with the tag
 * icon, name, post and follower counts and a follow button, followed by a horizontal strip of post
 * thumbnails that ends in a view-more tile. The phone and tablet entry points both pass their
 * strip as the content slot of the same private base card, so the header and spacing are shared
 * and only the strip differs. The phone strip is a lazy row holding every post, while the tablet
 * strip is a scrolling row of exactly four thumbnail slots. No state is held here: each tap is
 * passed back through the navigation and follow callbacks with the tag id, and the post id where
 * one applies.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage.item

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.newUI.RECOMMEND_SEARCH_PAGE_VIEW_MORE_ITEM_SURFACE_COLOR
import com.pellavio.cherrypic.models.vo.tag.searchTag.RecommendSearchTagValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitFollowButton
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.view.item.postThumbnail.CherrypicNewItemThumbnailWithFakePager
import com.pellavio.cherrypic.widgets.pages.tagCommunityPages.view.StickitTagIcon

/**
 * Lays out the card around the content slot, from top to bottom: 10dp of space, the 60dp title
 * row, 20dp of space, the content, then 25dp of space. Tapping the title row opens the tag's page.
 * The follow button calls onFollow with the tag id and the follow state currently shown, not the
 * new one, so the caller decides how to toggle it.
 */
@Composable
private fun RecommendSearchPageRecommendTagItemBase(
    modifier: Modifier = Modifier,
    value: RecommendSearchTagValue,

    onFollow: (Long, Boolean) -> Unit,
    navigateToDetailCommunityTag: (Long) -> Unit,

    content: @Composable () -> Unit,
) {
    CherrypicNewSurface(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // This fixed description stays the same for every tag, and mergeDescendants is
                // false, so the child nodes keep their own semantics.
                contentDescription = "recommend_tag"
            },
        shape = RectangleShape
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(10.dp))

            /** title row */
            Row(
                modifier = Modifier
                    .height(60.dp)
                    .fillMaxWidth(if (isTablet()) 0.76f else 0.88f)
                    .cherrypicClickable {
                        // The whole title row is clickable, not just the name, so tapping the icon
                        // or the counts also opens the tag's page. The follow button is a child
                        // with its own onClick.
                        navigateToDetailCommunityTag(value.tagId)
                    },
                verticalAlignment = CenterVertically,
            ) {


                /** tag image */
                StickitTagIcon(isGrayscale = value.tagIsFollow)


                // The icon is greyed out when the tag is already followed, because isGrayscale
                // takes tagIsFollow.
                Spacer(modifier = Modifier.width(12.dp))


                /** title column */
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {


                    /** tag name */
                    StickitText(
                        text = value.tagName,
                        style = ETypographyStickit.newStyle(
                            fontSize = 16.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight(700),
                            align = TextAlign.Start
                        ),
                        color = STICKIT_GRAY0,
                        textOverflow = TextOverflow.Ellipsis,
                        maxLines = 5
                    )


                    // The weight(1f) on this column lets the name and counts take whatever width
                    // the icon and follow button leave, so a long name wraps (up to 5 lines)
                    // instead of pushing the button out of the row.
                    Spacer(modifier = Modifier.height(4.dp))


                    /** follower, post count row */
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {


                        // Each count is filled into its own string template as text and the two
                        // results are joined with three spaces. For example, 12 posts and 3
                        // followers become the post template filled with "12", three spaces, then
                        // the follower template filled with "3".
                        val countText = String.format(
                            stringResource(id = R.string.template_post_count),
                            value.tagPostCount.toString()
                        ) + "   " + String.format(
                            stringResource(id = R.string.template_follower_count),
                            value.tagFollowerCount.toString()
                        )


                        StickitText(
                            text = countText,
                            style = ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                lineHeight = 20.sp,
                                fontWeight = FontWeight(600),
                                align = TextAlign.Start
                            ),
                            color = STICKIT_GRAY60,
                            textOverflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )


                    }


                }


                /** follow button */
                StickitFollowButton(
                    isFollow = value.tagIsFollow,
                    onClick = {
                        onFollow(value.tagId, value.tagIsFollow)
                    },
                    tag = "recommend tag follow ${value.tagId}",
                )


            }


            // This gap, together with the trailing 25dp, is shared by both layouts because the
            // spacing sits around content() rather than inside the strips.
            Spacer(modifier = Modifier.height(20.dp))


            /** content: posts & view more */
            content()


            Spacer(modifier = Modifier.height(25.dp))


        }

    }
}

/**
 * Fills the base card with a lazy row of the tag's posts. The row spans the full width with 26dp
 * padding on each side, whereas the title row takes 88% of the width on phones.
 */
@Composable
fun RecommendSearchPageRecommendTagItemPhone(
    modifier: Modifier = Modifier,
    item: RecommendSearchTagValue,

    onFollow: (Long, Boolean) -> Unit,
    navigateToDetailCommunityTag: (Long) -> Unit,
    navigateToPostPage: (Long, Long) -> Unit,
) {
    RecommendSearchPageRecommendTagItemBase(
        modifier = modifier,
        value = item,
        onFollow = onFollow,
        navigateToDetailCommunityTag = navigateToDetailCommunityTag,
    ) {
        // Because this row is lazy, a tag with many posts only composes the thumbnails that are
        // visible.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    contentDescription = "posts"
                },
            contentPadding = PaddingValues(horizontal = 26.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ) {

            /** display posts */
            phoneTagPosts(
                scope = this,
                value = item,
                navigateToPostPage = navigateToPostPage,
                navigateToDetailCommunityTag = navigateToDetailCommunityTag
            )

        }
    }
}

/**
 * Fills the base card with a fixed tablet strip that is 76% wide, the same fraction the title row
 * uses on tablets, so the two line up.
 */
@Composable
fun RecommendSearchPageRecommendTagItemTablet(
    modifier: Modifier = Modifier,
    item: RecommendSearchTagValue,
    onFollow: (Long, Boolean) -> Unit,
    navigateToDetailCommunityTag: (Long) -> Unit,
    navigateToPostPage: (Long, Long) -> Unit,
) {
    RecommendSearchPageRecommendTagItemBase(
        modifier = modifier,
        value = item,
        onFollow = onFollow,
        navigateToDetailCommunityTag = navigateToDetailCommunityTag,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(0.76f)
                .horizontalScroll(rememberScrollState())
                .semantics(mergeDescendants = false) {
                    contentDescription = "posts"
                },
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Exactly four thumbnail slots are drawn whatever the post count, indices 0 to 3. With
            // only two posts, slots 2 and 3 get a null post.
            for (i in 0..<4) {
                val post = item.posts.getOrNull(i)
                // A missing post gives a page count of 0 and a null image uri, which is the same
                // input a post with no pages produces.
                val maxPage = post?.pages?.size ?: 0

                CherrypicNewItemThumbnailWithFakePager(
                    modifier = Modifier
                        .height(150.dp)
                        .aspectRatio(1f),
                    imageUri = post?.pages?.getOrNull(0),
                    onClick = {
                        post?.postId?.let {
                            // The callback only fires when a post exists in this slot. An empty
                            // slot's click does nothing.
                            navigateToPostPage(item.tagId, it)
                        }
                    },

                    maxPage = maxPage,
                    15.dp,
                )
            }
            // The view-more tile always comes after the four slots. It is the part that opens the
            // tag's page, and its label inside has no click of its own.
            CherrypicNewSurface(
                modifier = Modifier
                    .height(150.dp)
                    .aspectRatio(1f, true)
                    .cherrypicClickable {
                        navigateToDetailCommunityTag(item.tagId)
                    },
                shape = RoundedCornerShape(15.dp),
                color = RECOMMEND_SEARCH_PAGE_VIEW_MORE_ITEM_SURFACE_COLOR
            ) {
                viewMoreContent(
                    item = item,
                    navigateToPostPage = navigateToPostPage
                )
            }
        }
    }
}

/** The phone row of the tag's posts: a thumbnail per post, then the view-more tile (the tag's page). */
private fun phoneTagPosts(
    scope: LazyListScope,
    value: RecommendSearchTagValue,
    navigateToPostPage: (Long, Long) -> Unit,
    navigateToDetailCommunityTag: (Long) -> Unit,
) {
    // One lazy item is added for each post, in list order. An empty list adds none, leaving only
    // the view-more tile.
    scope.items(value.posts.size) { index ->
        val post = value.posts[index]
        CherrypicNewItemThumbnailWithFakePager(
            modifier = Modifier.height(150.dp).aspectRatio(1f),
            imageUri = post.pages.getOrNull(0),
            onClick = { navigateToPostPage(value.tagId, post.postId) },
            maxPage = post.pages.size,
            15.dp,
        )
    }
    // The view-more tile is always added as the last item, so the row is never empty.
    scope.item {
        CherrypicNewSurface(
            modifier = Modifier
                .height(150.dp)
                .aspectRatio(1f, true)
                .cherrypicClickable { navigateToDetailCommunityTag(value.tagId) },
            shape = RoundedCornerShape(15.dp),
            color = RECOMMEND_SEARCH_PAGE_VIEW_MORE_ITEM_SURFACE_COLOR
        ) {
            viewMoreContent(item = value, navigateToPostPage = navigateToPostPage)
        }
    }
}

/** The view-more tile's label (the tile itself opens the tag's page). */
@Composable
private fun viewMoreContent(
    item: RecommendSearchTagValue,
    navigateToPostPage: (Long, Long) -> Unit,
) {
    // Centres the label in the tile that encloses it, which sets the tile's size and colour and
    // handles the click.
    Box(contentAlignment = Alignment.Center) {
        StickitText(
            textId = R.string.search_view_more,
            color = STICKIT_GRAY60,
            style = ETypographyStickit.newStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight(500),
                align = TextAlign.Center
            )
        )
    }
}
