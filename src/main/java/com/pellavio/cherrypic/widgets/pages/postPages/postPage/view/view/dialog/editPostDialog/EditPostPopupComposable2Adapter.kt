package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

// Adapts a plain callback to a suspend function type.
internal class EditPostPopupComposable2Adapter(private val receiver: () -> Unit) : suspend () -> Unit {
  /**
   * The callback runs to completion without suspending, so the caller resumes straight after it.
   */
  override suspend operator fun invoke() = receiver()
}
