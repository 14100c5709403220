/*
 * Calls the view model's refreshCurrentPost with the error and disconnection callbacks fixed at
 * construction, so callers supply no arguments.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModel

internal class RefreshCurrentPostAction(
  private val viewModel: PostViewModel,
  private val onError: (String) -> Unit,
  private val onDisconnected: () -> Unit,
) : () -> Unit {
  override fun invoke() {
    viewModel.refreshCurrentPost(onError, onDisconnected)
  }
}
