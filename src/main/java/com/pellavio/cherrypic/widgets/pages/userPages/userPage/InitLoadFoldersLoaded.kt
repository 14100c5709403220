/*
 * Replaces the view model's _postFolderList with the folders from the response.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.folder.FolderValue

class InitLoadFoldersLoaded(
    private val viewModel: UserPageViewModel,
    private val response: ApiState<List<FolderValue>>
) {
    operator fun invoke(): Boolean? {
        // Clearing comes first, so null data leaves the list empty.
        viewModel._postFolderList.clear()
        // Returns null when data is null, otherwise whatever addAll returns.
        return response.data?.let {
            viewModel._postFolderList.addAll(
                it
            )
        }
    }
}
