/*
 * Applies a chosen donation amount: closes the donation dialog, stores the amount in the view
 * model, then settles the comment input state.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

internal class SetCommentDonation(
    private val showCommentDonationSetDialog: (Int?) -> Unit,
    private val viewModel: PostViewModel,
    private val commentInsertViewVisibility: MutableState<Boolean?>,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        showCommentDonationSetDialog(null)
        viewModel.setCommentDonation(it)
        // A null visibility becomes false, while an existing true or false is left as it is.
        if (commentInsertViewVisibility.value == null) {
            commentInsertViewVisibility.value = false
        }
    }
}
