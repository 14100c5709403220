/*
 * Click handler that opens the detail page for the tag it was built with, passing only that tag's
 * id.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue

internal class OpenTagDetailAction(
    private val navigateToDetailCommunityTagPage: (tagId: kotlin.Long) -> Unit,
    private val tagValue: CommunityTagValue
) : () -> Unit {
    override fun invoke() {
        navigateToDetailCommunityTagPage(tagValue.tagId)
    }
}
