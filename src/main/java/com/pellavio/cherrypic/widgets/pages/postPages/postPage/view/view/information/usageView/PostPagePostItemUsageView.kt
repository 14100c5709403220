/*
 * Shows a post's usage details as one vertical lazy list: a used-posts block, a row of used-item
 * thumbnails, the post's tags and its date. When the view enters composition it asks
 * usageViewModel to load the used-posts data for postId. The same error and disconnect handlers go
 * to that load and to the used-posts block. UsageFirstPost reads usedProductsList from the same
 * view model and draws nothing while that list is empty. The tags-row helper is a LazyListScope
 * extension that adds one lazy item per tag.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY10
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.view.item.postThumbnail.CherrypicNewItemThumbnail
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.models.vo.post.PostDetailTagValue
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError

@Composable
fun PostPagePostItemUsageView(
    postId: Long,
    date: String,
    tags: List<PostDetailTagValue>,
    navigateToPostByPostId: (Long) -> Unit,
    navigateToTagPage: (Long) -> Unit,
    changeToDescriptionView: () -> Unit,
    usageViewModel: PostPagePostItemUsageViewModel,
) {
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // Keyed on Unit, so the load runs once each time this view enters composition; a later change
    // of postId while it stays composed does not start a new load.
    LaunchedEffect(Unit) {
        usageViewModel.initLoadPostProductUsedPostsList(postId, onError, onDisconnected)
    }

    Column {
        // All four blocks sit in one LazyColumn, so they scroll together as a single list.
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
        ) {
            item {
                // The value built here is invoked with this item's LazyItemScope as its receiver.
                UsedPostsItemContent(usageViewModel, changeToDescriptionView, postId, navigateToPostByPostId, onDisconnected, onError)(this)
            }
            item {
                UsageFirstPost(usageViewModel, navigateToPostByPostId)
            }
            item {
                with(PostPagePostItemUsageViewTagsItem(tags, navigateToTagPage)) { invoke() }
            }
            item {
                with(PostPagePostItemUsageViewDateItem(date)) { invoke() }
            }
        }
    }
}

/** The stickers used in the post: each opens the post it comes from. */
@Composable
private fun UsageFirstPost(usageViewModel: PostPagePostItemUsageViewModel, navigateToPostByPostId: (Long) -> Unit) {
    // An empty list returns before the heading, so neither the title nor an empty row is shown.
    if (usageViewModel.usedProductsList.isEmpty()) return
    StickitText(
        R.string.post_page_usage_view_post_used_items,
        modifier = Modifier.padding(start = 20.dp, top = 13.dp, bottom = 13.dp),
        color = STICKIT_GRAY10,
        style = ETypographyStickit.newStyle(18.sp, 21.sp, FontWeight(600), TextAlign.Start),
    )
    // The row's 20dp horizontal padding matches the heading's 20dp start padding, which lines the
    // first thumbnail up under the title.
    LazyRow(contentPadding = PaddingValues(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Three items, for example, take 3 × 70 + 2 × 12 = 234dp, plus 40dp of padding, for 274dp
        // of row width.
        items(usageViewModel.usedProductsList) { item ->
            CherrypicNewItemThumbnail(Modifier.size(70.dp).cherrypicClickable(onClick = UsedPostClickAction(item, navigateToPostByPostId)), item.productThumbnail)
        }
    }
}

/** The post's tags in a row; each opens its tag's page. */
internal fun LazyListScope.PostPagePostItemUsageViewTagsRow(tags: List<PostDetailTagValue>, navigateToTagPage: (Long) -> Unit) {
    // As a LazyListScope extension, this must be called inside a lazy list's content block; each
    // tag becomes its own item, so tags a and b give "#a" and "#b".
    items(tags) { tag ->
        StickitText(
            "#${tag.tagName}",
            modifier = Modifier.cherrypicClickable { navigateToTagPage(tag.tagId) },
            color = STICKIT_GRAY10,
            style = ETypographyStickit.newStyle(15.sp, 18.sp, FontWeight(500), TextAlign.Start),
        )
    }
}
