/*
 * Passes the message of the announcement-list ApiState to the error callback and ignores the list
 * itself.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.announcement.HomeAnnouncementValue

internal fun announcementListError(
    onError: (String) -> Unit,
    response: ApiState<List<HomeAnnouncementValue>>
) {
    onError(response.message)
}
