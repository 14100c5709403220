/*
 * Records a "userpage" analytics event tagged where=comment, then navigates to the given user's
 * page, so the event is sent before navigation happens.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import com.amplitude.android.Amplitude

internal class NavigateToCommentUserAction(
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
