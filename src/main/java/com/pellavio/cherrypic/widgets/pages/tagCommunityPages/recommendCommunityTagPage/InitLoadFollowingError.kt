/*
 * Sends the response's message to onError; the tag list in the response is not read, and
 * _followTags is left as it is.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue

internal fun initLoadFollowingError(
    onError: (String) -> Unit,
    response: ApiState<List<CommunityTagValue>>,
) {
    onError.invoke(response.message)
}
