/*
 * Passes the description state's value to the confirm callback, reading it when invoked rather
 * than when constructed.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import androidx.compose.runtime.MutableState

internal class ConfirmDescriptionAction2(
  private val confirm: (String) -> Unit,
  private val postDescription: MutableState<String>,
) : () -> Unit {
  override fun invoke() {
    confirm(postDescription.value)
  }
}
