package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

/**
 * ScrollVisibilityEffect 클래스는 사용자가 게시물 리스트를 스크롤하는 동안
 * 댓글 목록 뷰의 가시성을 관리하는 기능을 제공합니다.
 *
 * 이 클래스는 스크롤 오프셋 값을 추적하고, 특정 조건에서 댓글 목록 뷰를 비활성화하거나
 * 부모 댓글 초기화를 수행합니다.
 *
 * @param scrollOffset 스크롤 오프셋 값을 나타내는 상태 객체입니다.
 * @param commentListViewVisibility 댓글 목록 뷰의 가시성을 제어하는 상태 객체입니다.
 * @param viewModel 댓글 관련 데이터를 관리하는 ViewModel 인스턴스입니다.
 */
class ScrollVisibilityEffect(
    private val scrollOffset: State<Float>,
    private val commentListViewVisibility: MutableState<Boolean>,
    private val viewModel: PostViewModel
) {
    suspend operator fun invoke() {
        // snapshotFlow emits whenever scrollOffset changes and skips equal values; collect
        // suspends until the calling coroutine is cancelled.
        snapshotFlow(ScrollOffsetProvider(scrollOffset)).collect(
            ScrollOffsetCollector(
                commentListViewVisibility,
                viewModel
            )
        )
    }
}
