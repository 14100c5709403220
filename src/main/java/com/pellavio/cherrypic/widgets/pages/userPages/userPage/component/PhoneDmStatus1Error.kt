/*
 * Click handler that passes one fixed string resource ID, the status 1 DM not-available message,
 * to the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.component

import com.pellavio.cherrypic.R

internal class PhoneDmStatus1Error(
    private val onError: (Int) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onError.invoke(R.string.user_page_dm_availablilty_not_available_status_1)
    }

}
