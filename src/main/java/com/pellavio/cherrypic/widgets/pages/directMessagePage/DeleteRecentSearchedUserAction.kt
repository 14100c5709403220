/*
 * Exposes the view model's removal of one recent searched user as a callback that takes that
 * user's value object.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue

class DeleteRecentSearchedUserAction(private val viewModel: DirectMessageViewModel) :
    (DirectMessageUserValue) -> Unit {
    override fun invoke(it: DirectMessageUserValue) {
        viewModel.deleteRecentSearchedUser(it)
    }
}
