/*
 * Hands the ApiState's message text to the caller's onError callback and never reads any
 * CommunityTagValue it may carry.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue

internal fun reportCommunityTagError(onError: (String) -> Unit, response: ApiState<CommunityTagValue>) {
    onError(response.message)
}
