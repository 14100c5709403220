package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.utils.apiState.isEmpty
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isSuccessFul

internal suspend fun applyPostListResult(
    model: NewHomeViewModel,
    list: ApiState<Pair<Long, List<PostValue>>>,
    onError: (errorMessage: String) -> Unit,
) {
    // Cleared before any check, so error and empty results both leave an empty list.
    model._postList.clear()

    if (list.isError) {
        // 로딩을 실패한 경우에 실행할 함수
        onError(list.message)
        // Return skips the success branch so an error never adds stale data.
        return
    }

    if (list.isEmpty) {
        // 결과가 없는 경우
        return
    }

    // Null data adds nothing rather than throwing.
    if (list.isSuccessFul) {
        // 결과가 성공적으로 받아진 경우
        // 전역 postList에 결과 저장
        model._postList.addAll(list.data?.second ?: listOf())
    }
}
