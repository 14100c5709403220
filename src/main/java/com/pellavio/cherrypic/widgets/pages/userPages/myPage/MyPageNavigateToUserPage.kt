/*
 * Function object that records a "userpage" analytics event tagged as coming from the followee
 * list, then navigates to the given user's page.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import com.amplitude.android.Amplitude

class MyPageNavigateToUserPage(
    private val amplitude: Amplitude,
    private val navigateToUserPage: (Long) -> Unit,
) : (Long) -> Unit {
    override fun invoke(userId: Long) {
        amplitude.track(
            "userpage",
            eventProperties = mapOf(
                "where" to "followee_list",
            ),
        )
        navigateToUserPage(userId)
    }
}
