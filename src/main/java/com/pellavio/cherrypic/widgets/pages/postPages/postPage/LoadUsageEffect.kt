package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageViewModel

/**
 * LoadUsageEffect 클래스는 게시물 및 상품 정보를 로드하는 데 필요한 비동기 작업을 관리합니다.
 *
 * 이 클래스는 게시물의 현재 상태를 기반으로 댓글 목록과 상품 사용 정보를 비동기적으로 로드합니다.
 *
 * 이 클래스의 operator invoke 함수는 다음 작업을 수행합니다.
 * - 현재 게시물 가져오기: ViewModel의 현재 게시물 정보를 가져옵니다.
 * - 댓글 목록 로드: 댓글 정보를 초기화하여 상태를 업데이트합니다.
 * - 상품 사용 데이터 로드: 게시물에 포함된 상품 정보를 초기화합니다.
 *
 * @param viewModel 게시물 데이터와 상태를 관리하는 ViewModel 인스턴스입니다.
 * @param onError 에러 처리 시 호출되는 콜백 함수입니다.
 * @param onDisconnected 연결이 끊겼을 때 호출되는 콜백 함수입니다.
 * @param usageViewModel 상품 사용 정보를 관리하는 ViewModel 인스턴스입니다.
 */
class LoadUsageEffect(
    private val viewModel: PostViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val usageViewModel: PostPagePostItemUsageViewModel
) {
    suspend operator fun invoke() {
        // Nothing loads while there is no current post.
        viewModel.currentPost.value?.let { post ->
            viewModel.initLoadCommentList(onError, onDisconnected)
                .join()
            // The post id is taken once at the start, so it may differ from currentPost if that
            // changes during the comment load.
            usageViewModel.loadPostListUsingProductItems(
                postId = post.postId,
                onError = onError,
                onDisconnected = onDisconnected
            ).join()
        }
    }
}
