/*
 * Handles making an item draft from the lasso. It refuses with a toast at 50 or more drafts, shows
 * the register dialog when the view model asks for it, and otherwise opens the drafts and starts
 * the lasso copy.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.content.Context
import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.R
import kotlinx.coroutines.Job

internal class OnMakeItemDraftLambda(
    private val canvasViewModel: CanvasViewModel,
    private val toast: (String) -> Unit,
    private val context: Context,
    private val registerLassoToStickerDialogVisibility: MutableState<Boolean>,
    private val copyLassoToProductLayer: () -> Job,
) : () -> Unit {
    override fun invoke() {
        // at most 50 item drafts are allowed
        if (canvasViewModel.itemDrafts.size >= 50)
            toast(String.format(
                context.getString(R.string.template_canvas_item_count_limit_message),
                50))
        else if (canvasViewModel.showRegisterLassoToSticker)
            registerLassoToStickerDialogVisibility.value = true
        else {
            canvasViewModel.openItemDrafts.value = true
            // The returned Job is dropped, so this returns before the draft has been created.
            copyLassoToProductLayer()
        }
    }
}
