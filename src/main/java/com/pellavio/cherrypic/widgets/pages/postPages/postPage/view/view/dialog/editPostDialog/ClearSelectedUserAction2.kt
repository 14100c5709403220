/*
 * Wraps the view model's clearSelectedUser call as a no-argument function object.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

internal class ClearSelectedUserAction2(private val receiver: PostPageEditPostViewModel) : () ->
    Unit {
  override fun invoke() {
    receiver.clearSelectedUser()
  }
}
