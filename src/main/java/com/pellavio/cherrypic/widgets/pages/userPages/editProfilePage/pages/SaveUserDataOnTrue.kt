/*
 * Runs saveUserData only when invoked with true; a false value does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

internal class SaveUserDataOnTrue(
    private val saveUserData: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            saveUserData()
        }
    }
}
