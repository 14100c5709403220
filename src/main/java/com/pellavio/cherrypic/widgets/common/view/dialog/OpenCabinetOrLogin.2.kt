package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

/**
 * Opens the Cabinet panel if the user is logged in, or shows a login prompt and navigates
 * to the Accounts page if not.
 */
internal class OpenCabinetOrLogin(
    private val canvasViewModel: CanvasViewModel,
    private val showToast: (String) -> Unit,
    private val notLoginMessage: String,
    private val navigateToAccounts: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // When not logged in, the toast is shown before navigation, and the panel flags are left
        // unchanged.
        if (!canvasViewModel.isLogin()) {
            showToast(notLoginMessage)
            navigateToAccounts()
        } else {
            // Drafts are closed before the cabinet opens, so both panels are never open together.
            canvasViewModel.openItemDrafts.value = false
            canvasViewModel.openCabinet.value = true
        }
    }
}
