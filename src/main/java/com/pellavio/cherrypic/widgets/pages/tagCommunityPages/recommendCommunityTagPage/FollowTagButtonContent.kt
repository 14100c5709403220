/*
 * Composable that draws a follow button for one community tag, showing its isFollow state and
 * wiring clicks to a FollowTagAction built from the same tag, view model and callbacks. A new
 * action object is created on each call, so the click handler always uses the tagValue this
 * instance holds.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue
import com.pellavio.cherrypic.stickitUi.component.button.StickitFollowButton

internal class FollowTagButtonContent(
    private val tagValue: CommunityTagValue,
    private val viewModel: RecommendCommunityTagViewModel,
    private val navigateToAccounts: () -> Unit,
    private val onError: (message: String?) -> Unit,
    private val onDisconnected: () -> Unit
) {
    @Composable
    operator fun invoke() {
        StickitFollowButton(
            isFollow = tagValue.isFollow,
            onClick = FollowTagAction(
                viewModel = viewModel,
                navigateToAccounts = navigateToAccounts,
                tagValue = tagValue,
                onError = onError,
                onDisconnected = onDisconnected
            ),
            tag = "follow tag ${tagValue.tagId}"
        )
    }
}
