/*
 * Wraps deleteCurrentPage as a no-argument action that forwards each call.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

class DeletePageAction(private val deleteCurrentPage: () -> Unit): () -> Unit {
    override fun invoke() {
        deleteCurrentPage()
    }
}
