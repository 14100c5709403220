/*
 * Turns the boolean result of a block change into the matching on or off string and passes it to
 * onError, leaving any dialog as it is.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import android.content.Context
import com.pellavio.cherrypic.R

class BlockUserResultMessageCallback(private val onError: (String) -> Unit, private val context: Context) : (Boolean) -> Unit {
    override fun invoke(isBlock: Boolean) {
        if (isBlock)
            onError((context.getString(R.string.user_page_block_user_on)))
        else
            onError((context.getString(R.string.user_page_block_user_off)))
    }
}
