/*
 * Asks the view model whether a user id, which may be null, belongs to the current user.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

class IsMeReference(private val viewModel: PartyContentViewModel) : (Long?) -> Boolean {
    override fun invoke(userId: Long?): Boolean = viewModel.isMe(userId)
}
