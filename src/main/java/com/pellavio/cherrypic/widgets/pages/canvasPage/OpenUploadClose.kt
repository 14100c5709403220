/*
 * Closes the upload view by setting its shared open state to false.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableState

class OpenUploadClose(
    private val openUpload: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openUpload.value = false
    }
}
