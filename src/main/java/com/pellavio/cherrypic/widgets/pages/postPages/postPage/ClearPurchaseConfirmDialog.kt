/*
 * Closes the purchase confirm dialog by clearing the post held in its state, since a non-null post
 * is what shows it.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.models.vo.post.PostDetailValue

internal class ClearPurchaseConfirmDialog(
    private val purchaseConfirmDialogVisibility: MutableState<PostDetailValue?>,
) : () -> Unit {
    override fun invoke() {
        purchaseConfirmDialogVisibility.value = null
    }
}
