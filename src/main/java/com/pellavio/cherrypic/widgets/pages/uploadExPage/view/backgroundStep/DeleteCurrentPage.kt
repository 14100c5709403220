/*
 * Adapts the delete callback into a no-argument function that forwards each call.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

private class DeleteCurrentPage(
    private val deleteCurrentPage: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        deleteCurrentPage()
    }
}
