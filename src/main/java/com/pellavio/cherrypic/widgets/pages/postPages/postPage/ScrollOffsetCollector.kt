package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * ScrollOffsetCollector 클래스는 스크롤 오프셋 값을 수신하며,
 * 특정 조건에서 댓글 목록 뷰를 비활성화하고 부모 댓글 초기화를 수행합니다.
 *
 * @param commentListViewVisibility 댓글 목록 뷰의 가시성을 제어하는 상태 객체입니다.
 * @param viewModel 댓글 데이터와 상태를 관리하는 ViewModel 인스턴스입니다.
 */
class ScrollOffsetCollector(
    private val commentListViewVisibility: MutableState<Boolean>,
    private val viewModel: PostViewModel
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        // Only offsets strictly above 0.25 hide the list; lower offsets never make it visible
        // again.
        if (value > 0.25f) {
            commentListViewVisibility.value = false
            // The parent comment is cleared together with hiding, so a reply target does not
            // remain after the list closes.
            viewModel.setParentComment(null)
        }
    }
}
