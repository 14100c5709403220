/*
 * Opens the first content's author profile when both the content and its user are present.
 * Otherwise, including while the content is still null, it shows a short toast with the user-info
 * error message.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.vo.party.PartyContentValue

internal class NavigateToUserOrToast(
    private val firstContent: State<PartyContentValue?>,
    private val navigateToUser: (Long) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        firstContent.value?.user?.let { navigateToUser(it.userId) } ?: Toast.makeText(
            context,
            R.string.message_api_get_user_info_error,
            Toast.LENGTH_SHORT
        ).show()
    }
}
