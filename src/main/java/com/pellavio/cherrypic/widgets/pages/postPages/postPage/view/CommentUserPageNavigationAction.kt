/*
 * Wraps user-page navigation so each call first logs an Amplitude "userpage" event with "where"
 * set to "comment", then navigates with the given user id.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import com.amplitude.android.Amplitude

internal class CommentUserPageNavigationAction(
    private val amplitude: Amplitude,
    private val navigateToUserPageByUserId: (Long) -> Unit,
) : (Long) -> Unit {

    override fun invoke(userId: Long) {
        // The event is tracked before navigating, so it is already sent even if the navigation
        // callback throws.
        amplitude.track(PAGE_USER_AMPLITUDE_KEY, mapOf(PAGE_KEY to WHERE_VALUE_COMMENT))
        navigateToUserPageByUserId(userId)
    }

    companion object {
        private const val PAGE_USER_AMPLITUDE_KEY = "userpage"
        private const val PAGE_KEY = "where"
        private const val WHERE_VALUE_COMMENT = "comment"
    }
}
