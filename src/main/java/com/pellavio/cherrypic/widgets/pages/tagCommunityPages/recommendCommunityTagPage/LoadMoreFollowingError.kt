/*
 * Forwards response.message to onError.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue

internal fun loadMoreFollowingError(
    onError: (String) -> Unit,
    response: ApiState<List<CommunityTagValue>>,
) {
    // Only the message is used; any CommunityTagValue list in the response is dropped, so
    // _followTags gains nothing here.
    onError.invoke(response.message)
}
