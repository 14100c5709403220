/*
 * Records a "userpage" analytics event tagged where=post on Amplitude, then navigates to the given
 * user's page.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import com.amplitude.android.Amplitude

class PostPagePhoneUserPageNavigation(
    private val amplitude: Amplitude,
    private val navigateToUserPageByUserId: (Long) -> Unit
) : (Long) -> Unit
{

    override operator fun invoke(userId: Long) {
        amplitude.track("userpage", mapOf(Pair("where", "post")))
        navigateToUserPageByUserId(userId)
    }

}
