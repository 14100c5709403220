/*
 * Passes a folders response's message to the error callback as it is, without checking the
 * response state.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue

internal suspend fun showFoldersError(
    onError: (String) -> Unit,
    response: ApiState<List<CabinetFolderValue>>,
) {
    onError(response.message)
}
