/*
 * Opens the cabinet panel when the user is logged in; otherwise it shows the supplied message as a
 * toast and navigates to the accounts screen.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

class OpenCabinetAction(
    private val canvasViewModel: CanvasViewModel,
    private val showToast: (String) -> Unit,
    private val notLoginMessage: String,
    private val navigateToAccounts: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!canvasViewModel.isLogin()) {
            showToast(notLoginMessage)
            navigateToAccounts()
        } else {
            // Drafts is closed before the cabinet is opened, so this path never leaves both flags
            // true.
            canvasViewModel.openItemDrafts.value = false
            canvasViewModel.openCabinet.value = true
        }
    }
}
