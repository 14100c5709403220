/*
 * Creates fresh nullable Compose state for the purchase confirm dialog, holding a PostDetailValue
 * and starting at null, with a new state on every call.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.pellavio.cherrypic.models.vo.post.PostDetailValue

object PurchaseConfirmDialogVisibilityInit : () -> MutableState<PostDetailValue?> {
    override fun invoke(): MutableState<PostDetailValue?> {
        return mutableStateOf(null)
    }

}
