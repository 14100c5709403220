/*
 * Builds the body of the community tag list as a function that takes a LazyListScope. It first
 * adds a leading item from lambda_1, then picks the tag list that matches the view model's
 * selected menu. An empty list gives a single item from lambda_2. Otherwise, unless a refresh is
 * running, each tag becomes an ItemCommunityTag with a remembered click action and a follow
 * button. The shared refreshing flag is set by RecommendCommunityTagRefresh.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.pellavio.cherrypic.data.enumData.menu.EMenuRecommendCommunityTag
import com.pellavio.cherrypic.widgets.pages.tagCommunityPages.view.ItemCommunityTag

internal class RecommendCommunityTagListContent(
    private val viewModel: RecommendCommunityTagViewModel,
    private val refreshing: MutableState<Boolean>,
    private val navigateToDetailCommunityTagPage: (Long) -> Unit,
    private val navigateToAccounts: () -> Unit,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // This item is added before any check, so it appears whether the list is empty, refreshing
        // or filled.
        lazyListScope.item(content = lambda_1)

        // The when lists both enum values and has no else, so a new EMenuRecommendCommunityTag
        // value will not compile until it is handled here.
        val recommendTags = when (viewModel.selectedMenu) {
            EMenuRecommendCommunityTag.RECOMMEND -> viewModel.recommendTags
            EMenuRecommendCommunityTag.FOLLOW -> viewModel.followTags
        }
        if (recommendTags.isEmpty()) {
            lazyListScope.item(content = lambda_2)
        } else if (!refreshing.value) {
            lazyListScope.items(
                count = recommendTags.size,
                key = null,
                contentType = { null },
                itemContent = { index ->
                    val tag = recommendTags.get(index)
                    val isFollow = tag.isFollow
                    val navigateToDetail = remember(
                        key1 = navigateToDetailCommunityTagPage,
                        key2 = tag
                    ) {
                        OpenTagDetailAction(
                            navigateToDetailCommunityTagPage = navigateToDetailCommunityTagPage,
                            tagValue = tag
                        )
                    }
                    ItemCommunityTag(
                        onClick = navigateToDetail,
                        isFollow = isFollow,
                        tagValue = tag,
                        button = { FollowTagButtonContent(
                            tagValue = tag,
                            viewModel = viewModel,
                            navigateToAccounts = navigateToAccounts,
                            onError = { onError(it ?: "") },
                            onDisconnected = onDisconnected
                        )() },
                        tag = "community tag ${tag.tagId}"
                    )
                },
            )
        }
    }

}
