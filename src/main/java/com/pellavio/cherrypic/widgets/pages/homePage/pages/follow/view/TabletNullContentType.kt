/*
 * Returns null for every item, null included, so all entries share one content type.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue

internal object TabletNullContentType : (FollowingUserValue?) -> Nothing? {
    override operator fun invoke(item: FollowingUserValue?): Nothing? = null
}
