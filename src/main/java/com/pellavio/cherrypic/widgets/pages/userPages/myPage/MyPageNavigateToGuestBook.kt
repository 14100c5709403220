/*
 * Function object that opens the current user's guest book: with a user value present it records a
 * "guestbook" analytics event and navigates by that user's id, otherwise it reports a localized
 * error.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import android.content.Context
import androidx.compose.runtime.State
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.vo.user.MyUserValue

class MyPageNavigateToGuestBook(
    private val userValue: State<MyUserValue?>,
    private val onError: (String) -> Unit,
    private val context: Context,
    private val amplitude: Amplitude,
    private val navigateToGuestBookByUserId: (userId: Long) -> Unit,
) : () -> Unit {
    override fun invoke() {
        userValue.value?.let {
            amplitude.track("guestbook")
            navigateToGuestBookByUserId(it.userId)
        } ?: run {
            // With no user value, nothing is tracked and no navigation happens; only the error
            // callback runs.
            onError(context.getString(R.string.message_api_get_user_info_error))
        }
    }
}
