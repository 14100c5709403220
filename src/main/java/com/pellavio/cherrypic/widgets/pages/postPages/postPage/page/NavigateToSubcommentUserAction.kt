/*
 * Works the same as NavigateToCommentUserAction: it logs the "userpage" event with where=comment,
 * then opens the page for the given user id.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import com.amplitude.android.Amplitude

internal class NavigateToSubcommentUserAction(
    private val amplitude: Amplitude,
    private val navigateToUserPageByUserId: (Long) -> Unit
) : (Long) -> Unit {
    override fun invoke(userId: Long) {
        amplitude.track(
            "userpage",
            mapOf("where" to "comment")
        )
        navigateToUserPageByUserId(userId)
    }
}
