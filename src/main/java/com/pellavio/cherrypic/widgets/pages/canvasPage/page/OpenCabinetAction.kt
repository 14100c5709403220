/*
 * Logged-out users are sent to handleNotLogin. Otherwise the item drafts flag is cleared before
 * the cabinet flag is set, so this path never leaves both flags true.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

internal class OpenCabinetAction(
    private val canvasViewModel: CanvasViewModel,
    private val handleNotLogin: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (canvasViewModel.isLogin().not()) handleNotLogin()
        else {
            canvasViewModel.openItemDrafts.value = false
            canvasViewModel.openCabinet.value = true
        }
    }
}
