/*
 * Handles a finished block change: it hides the block dialog, then reports the new state as text
 * through onError, using the on string for true and the off string for false.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import android.content.Context
import com.pellavio.cherrypic.R

class BlockUserResultCallback(private val showBlockDialog: (Boolean) -> Unit, private val onError: (String) -> Unit, private val context: Context) : (Boolean) -> Unit {
    override fun invoke(isBlock: Boolean) {
        showBlockDialog(false)
        if (isBlock)
            onError((context.getString(R.string.user_page_block_user_on)))
        else
            onError((context.getString(R.string.user_page_block_user_off)))
    }
}
