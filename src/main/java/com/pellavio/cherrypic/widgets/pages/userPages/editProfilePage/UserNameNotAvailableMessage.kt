/*
 * Looks up the name-not-available string from resources with the stored context and passes it to
 * onError each time it is invoked, with no other effect.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import android.content.Context

import com.pellavio.cherrypic.R

class UserNameNotAvailableMessage(
    private val onError: (String) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        onError(
            context.getString(R.string.edit_user_profile_not_available_string)
        )
    }
}
