package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import com.pellavio.cherrypic.extensions.custom.ApiState
import kotlinx.coroutines.CoroutineScope

// 오류 발생 시 콜백
internal fun renameFoldersError(
    onError: (String) -> Unit,
    response: ApiState<Unit>
): (suspend CoroutineScope.() -> Unit) = {
    onError(response.message)
}
