/*
 * Callback that logs a "userpage" analytics event tagged where=post, then navigates to the given
 * user's page.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import com.amplitude.android.Amplitude

private class TrackAndNavigateToUser(
    private val amplitude: Amplitude,
    private val navigateToUserPageByUserId: (userId: Long) -> Unit,
) : (Long) -> Unit {
    override fun invoke(userId: Long) {
        amplitude.track("userpage", mapOf("where" to "post"))
        navigateToUserPageByUserId(userId)
    }
}
