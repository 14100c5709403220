/*
 * Forwards each received search word unchanged to the view model's setSearchWord method.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

internal class SearchWordSetter(private val receiver: PostPageEditPostViewModel) : (String) -> Unit {
  override fun invoke(searchWord: String) {
    receiver.setSearchWord(searchWord)
  }
}
