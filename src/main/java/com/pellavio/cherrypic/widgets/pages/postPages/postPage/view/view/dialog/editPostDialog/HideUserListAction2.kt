/*
 * Calls the showUserList callback with false every time it is invoked.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

internal class HideUserListAction2(private val showUserList: (Boolean) -> Unit) : () -> Unit {
  override fun invoke() {
    showUserList(false)
  }
}
