/*
 * Suspend action passing a user's follow change to the view model's user-change handler, tracking
 * a search page follow event only when changeFollow is true.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.sync.UserChangesValue

internal class UpdateFollow(
        private val changeFollow: Boolean,
        private val model: SearchResultViewModel,
        private val userId: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (changeFollow) model._amplitude.track("follow", mapOf("where" to "search_page"))
        model.handleUserChanged(userId, UserChangesValue(changeFollow))
    }

}
