/*
 * On each call, passes the view model's post-change and user-change maps to the pop-back callback.
 * The maps are read at call time, not when this object is built.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue

class PopBackAction(
    private val popBack: (
        Map<Long, PostChangesValue?>,
        Map<Long, UserChangesValue>
    ) -> Unit,
    private val viewModel: CommunityTagDetailViewModel
): ()->Unit {
    override fun invoke() {
        popBack(
            viewModel.postChangeMap,
            viewModel.userChangeMap
        )
    }
}
