/*
 * Click handler that opens the follower list dialog only if isEditMode was true when it was built;
 * otherwise each call does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.component

internal class PhoneFollowerListClick(
    private val isEditMode: Boolean,
    private val showListFollowerDialog: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (isEditMode) {
            showListFollowerDialog.invoke()
        }
    }

}
