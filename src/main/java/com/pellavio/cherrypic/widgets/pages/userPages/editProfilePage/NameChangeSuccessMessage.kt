/*
 * Looks up the name-change success string from resources with the stored context and delivers it
 * through onError, so that callback also carries success text.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import android.content.Context

import com.pellavio.cherrypic.R

class NameChangeSuccessMessage(
    private val onError: (String) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        onError(context.getString(R.string.edit_user_profile_name_change_success))
    }
}
