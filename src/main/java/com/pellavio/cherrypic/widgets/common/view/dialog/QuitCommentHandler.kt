/*
 * Calls the quit callback on every invocation, ignoring the boolean argument.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

internal class QuitCommentHandler(
    private val quitEditComment: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(confirm: Boolean) {
        quitEditComment()
    }
}
