/*
 * Handles a tap on the upload control. A logged-out user is sent to handleNotLogin, and more than
 * 50 drafts shows a toast. Otherwise openUpload is set to true.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

internal class AppBarUploadAction(
    private val canvasViewModel : CanvasViewModel,
    private val handleNotLogin : () -> Unit,
    private val context : Context,
    private val openUpload : MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        if (!canvasViewModel.isLogin()) {
            handleNotLogin()
        } else if (canvasViewModel.itemDrafts.size > 50) {
            Toast.makeText(context, context.getString(R.string.template_canvas_item_count_limit_message).format(50), Toast.LENGTH_SHORT).show()
        } else {
            openUpload.value = true
        }
    }
}
