/*
 * Callback that checks login first. With no user logged in, it shows the given message and then
 * navigates to accounts.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel

internal class OpenCabinetOrLogin(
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
            // The drafts flag is cleared before the cabinet flag is raised, so this call never
            // leaves both set.
            canvasViewModel.openItemDrafts.value = false
            canvasViewModel.openCabinet.value = true
        }
    }
}
