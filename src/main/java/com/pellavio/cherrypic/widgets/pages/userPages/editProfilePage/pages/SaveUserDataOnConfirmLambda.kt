package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

import kotlin.jvm.internal.Lambda

// Saves the edited user data only when the click is confirmed.
internal class SaveUserDataOnConfirmLambda(
    private val saveUserData: () -> Unit
) : Lambda<Unit>(1), (Boolean) -> Unit {

    /**
     * A false value leaves the data unsaved, so an unconfirmed click has no side effect.
     */
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            saveUserData()
        }
    }
}
