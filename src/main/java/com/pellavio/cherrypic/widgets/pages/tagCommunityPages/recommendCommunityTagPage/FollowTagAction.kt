/*
 * Click handler that toggles the follow state of one community tag through the view model. Each
 * call checks login first, then chooses cancel or add and passes the same error and disconnection
 * callbacks either way.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue

internal class FollowTagAction(
    private val viewModel: RecommendCommunityTagViewModel,
    private val navigateToAccounts: () -> Unit,
    private val tagValue: CommunityTagValue,
    private val onError: (message: String?) -> Unit,
    private val onDisconnected: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Guests are sent to the accounts screen instead of toggling the follow state.
        if (!viewModel.isLogin()) {
            navigateToAccounts()
            return
        }
        // The choice reads isFollow from the tagValue captured at construction, so it follows the
        // value this instance was built with, not later changes.
        if (tagValue.isFollow) {
            viewModel.cancelFollowTag(
                tagId = tagValue.tagId,
                onError = onError,
                onDisconnected = onDisconnected
            )
        } else {
            viewModel.addFollowTag(
                tagId = tagValue.tagId,
                onError = onError,
                onDisconnected = onDisconnected
            )
        }
    }
}
