/*
 * Turns a Boolean answer into a call of deleteRewardAtOnce, made only when the answer is true.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

class DeleteRewardOnConfirm(
    private val deleteRewardAtOnce: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isConfirmed: Boolean) {
        if (isConfirmed) {
            deleteRewardAtOnce()
        }
    }
}
