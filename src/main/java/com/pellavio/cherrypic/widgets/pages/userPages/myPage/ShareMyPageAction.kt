/*
 * Shares a link to the user's page when invoked. With a loaded user it calls shareApplink with the
 * page title and a "user/<userId>" path; with no user it passes the localized user-info error to
 * onError.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import android.content.Context
import androidx.compose.runtime.State
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.utils.web.shareApplink

internal class ShareMyPageAction(
    private val userValue: State<MyUserValue?>,
    private val onError : (String) -> Unit,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        userValue.value?.let { user ->
            shareApplink(
                context,
                R.string.my_page_share_title,
                "user/${user.userId}"
            )
        }?: run {
            context.getString(R.string.message_api_get_user_info_error).let {
                onError(it)
            }
        }
    }
}
