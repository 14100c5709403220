/*
 * Adapts the view model's focus setter into a two-argument function that takes a tag and the
 * coroutine scope to run it in.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.models.vo.tag.communityTag.FollowingCommunityTagValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SetTagFocusedLambda(private val viewModel: NewHomeViewModel) : Function2<FollowingCommunityTagValue, CoroutineScope, Unit> {
    override fun invoke(tag: FollowingCommunityTagValue, scope: CoroutineScope) {
        // The call runs in a coroutine launched on the caller's scope, so invoke may return before
        // the focus changes.
        scope.launch {
            viewModel.setFocusedTag(tag)
        }
    }
}
