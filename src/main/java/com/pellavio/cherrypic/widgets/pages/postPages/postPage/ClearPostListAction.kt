/*
 * Empties the view model's post list on every invocation.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

class ClearPostListAction(private val viewModel: PostViewModel) {
    operator fun invoke() {
        viewModel.postList.clear()
    }
}
