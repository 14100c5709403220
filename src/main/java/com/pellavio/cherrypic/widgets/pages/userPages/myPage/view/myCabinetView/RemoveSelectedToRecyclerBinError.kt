package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import com.pellavio.cherrypic.extensions.custom.ApiState
import kotlinx.coroutines.CoroutineScope

// error 표시용 콜백
internal fun removeSelectedToRecyclerBinError(
    onError: (String) -> Unit,
    response: ApiState<Unit>
): (suspend CoroutineScope.() -> Unit) = {
    onError(response.message)
}
