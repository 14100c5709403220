/*
 * Captures a tag and a follow callback so the callback can be run without arguments.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage.component

import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue

internal class MobileCommunityTagFollowAction(
    private val onFollowCommunityTag: (Boolean) -> Unit,
    private val tag: CommunityTagValue
): () -> Unit {
    override fun invoke() {
        // The callback receives whatever isFollow holds when invoke runs.
        onFollowCommunityTag(tag.isFollow)
    }
}
