package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState

/**
 * PostIndexEffect 클래스는 사용자가 스크롤하여 새로운 게시물로 이동할 때의 추가 작업을 관리합니다.
 *
 * 이 클래스는 게시물 리스트를 스크롤하는 동안 현재 페이지를 추적하고, 필요한 상태를 갱신합니다.
 *
 * 이 클래스의 operator invoke 함수는 다음 작업을 수행합니다.
 * - 페이지 상태 추적: 현재 보이는 게시물의 페이지 인덱스를 가져옵니다.
 * - 인덱스 갱신: 사용자가 로그인되어 있고, 현재 페이지가 이전에 표시된 인덱스보다 크며 해당 게시물이 존재하는 경우에만 인덱스를 갱신합니다.
 * - 중복 방지: 인덱스는 증가하는 경우에만 갱신되므로 동일한 게시물에 대해 여러 번 갱신되지 않습니다.
 * - 후원 상태 초기화: 페이지가 바뀔 때마다 후원 상태를 초기화합니다.
 *
 * @param viewModel 게시물 데이터와 사용자 상태를 관리하는 ViewModel 인스턴스입니다.
 * @param prevShownEventIndex 마지막으로 이벤트가 표시된 페이지 인덱스를 저장하는 상태 객체입니다.
 */
class PostIndexEffect(
    private val viewModel: PostViewModel,
    private val prevShownEventIndex: MutableState<Int>
) {
    suspend operator fun invoke() {
        // Reads the pager's current page at the time of the call; the caller decides when to run
        // it again.
        val index = viewModel.pagerState.currentPage
        // The index only moves forward and only for logged-in users, so revisiting a page never
        // lowers it.
        if (viewModel.isLogin() && index > prevShownEventIndex.value) {
            if (viewModel.getPostByIndex(index) != null) prevShownEventIndex.value = index
        }
        // Donation state is cleared on every call, whatever the login or index result.
        viewModel.clearDonation()
    }
}
