/*
 * Predicate that selects drafts by id, usable wherever a (DirectMessageDraftValue) -> Boolean is
 * expected.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue

internal class RemoveMessageDraftMatcher(
    private val draftId: String,
) : (DirectMessageDraftValue) -> Boolean {

    override fun invoke(draft: DirectMessageDraftValue): Boolean {
        // Plain equality, so every draft carrying this draftId matches, not only the first.
        return (draft.draftId == draftId)
    }
}
