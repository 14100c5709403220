/*
 * Invoking an instance reports a folder-loading response by passing its message to onError and
 * ignores the folder list.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.folder.FolderValue

class InitLoadFoldersError(
    private val onError: (String) -> Unit,
    private val response: ApiState<List<FolderValue>>
) {
    operator fun invoke() {
        onError(
            response.message
        )
    }
}
