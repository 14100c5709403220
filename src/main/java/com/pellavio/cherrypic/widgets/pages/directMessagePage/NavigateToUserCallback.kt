/*
 * Wraps user navigation as a (Long?) -> Unit callback: a non-null id goes to
 * navigateToUserByUserId, while null reports the user info error string through onError.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import android.content.Context
import com.pellavio.cherrypic.R

class NavigateToUserCallback(
    private val onError: (String) -> Unit,
    private val context: Context,
    private val navigateToUserByUserId: (Long) -> Unit,
) : (Long?) -> Unit {
    override fun invoke(userId: Long?) {
        userId?.let {
            navigateToUserByUserId(it)
        } ?: onError(context.getString(R.string.message_api_get_user_info_error))
    }
}
