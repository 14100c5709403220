/*
 * Turns a guestbook author's user ID, which may be null, into navigation to that user's page.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import android.content.Context
import com.pellavio.cherrypic.R

/**
 * 게스트북 작성자의 유저 페이지로 이동하는 콜백 클래스입니다.
 */
internal class NavigateToUserPageAction(
    private val onError: (String) -> Unit,
    private val context: Context,
    private val navigateToUserPage: (Long) -> Unit,
) : (Long?) -> Unit {

    override fun invoke(userId: Long?) {
        if (userId != null) {
            navigateToUserPage(userId)
        } else {
            // A null ID reports the user-info error string through onError, so no navigation
            // happens.
            onError(context.getString(R.string.message_api_get_user_info_error))
        }
    }
}
