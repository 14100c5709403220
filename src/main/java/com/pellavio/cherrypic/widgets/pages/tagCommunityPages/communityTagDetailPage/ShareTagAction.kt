/*
 * Hands shareApplink the context, a share-title string resource and a relative path for the tag.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.web.shareApplink

class ShareTagAction(
    private val viewModel: CommunityTagDetailViewModel,
    private val context: Context,
): ()->Unit {
    override fun invoke() {
        // tagId is read on each call, so a tagId of 42 gives the path "tag/42".
        val tagId = viewModel.tagId
        shareApplink(
            context,
            R.string.tag_page_share_tag_title,
            "tag/$tagId"
        )
    }
}
