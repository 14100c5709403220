/*
 * Returns the pinned post while no folder is selected, and null whenever selectedFolderId is set.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

class FixedPostProvider(private val viewModel: UserPageViewModel) : () -> UserPagePostValue? {
    override fun invoke(): UserPagePostValue? {
        return if (viewModel.selectedFolderId != null) null else viewModel.pinPost.value
    }
}
