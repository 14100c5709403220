package com.pellavio.cherrypic.widgets.pages.postPages.postPage

/**
 * BlockPostAction 클래스는 특정 게시물의 차단 상태를 관리하는 기능을 수행합니다.
 *
 * 사용자가 게시물을 차단하거나 해제할 때 필요한 작업을 처리하며,
 * 필요한 경우 로그인 페이지로 이동하거나 적절한 메시지를 표시합니다.
 *
 * @param viewModel 게시물 데이터와 차단 상태를 관리하는 ViewModel 인스턴스입니다.
 * @param navigateToAccounts 로그인 페이지로 이동하기 위한 람다 함수입니다.
 * @param onError 에러 또는 사용자 피드백 메시지를 표시하는 람다 함수입니다.
 * @param onDisconnected 연결이 끊겼을 때 호출하는 람다 함수입니다.
 * @param blockOnMessage 게시물 차단 시 표시될 메시지입니다.
 * @param blockOffMessage 게시물 차단 해제 시 표시될 메시지입니다.
 */
class BlockPostAction(
    private val viewModel: PostViewModel,
    private val navigateToAccounts: () -> Unit,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val blockOnMessage: String,
    private val blockOffMessage: String
) : (Long) -> Unit {
    /**
     * Toggles the block: a post already in blockedPostIds is unblocked, and any other post is
     * blocked.
     */
    override fun invoke(postId: Long) {
        // Logged-out users are sent to accounts, and no block request is made.
        if (!viewModel.isLogin()) {
            navigateToAccounts()
        } else {
            if (!viewModel.blockedPostIds.contains(postId)) {
                viewModel.blockPost(
                    postId = postId,
                    onError = onError,
                    onDisconnected = onDisconnected
                )
                // The message is shown right after the request is made, without waiting for its
                // result, so it can appear even if onError later reports a failure.
                onError(blockOnMessage)
            } else {
                viewModel.cancelBlockPost(
                    postId = postId,
                    onError = onError,
                    onDisconnected = onDisconnected
                )
                // As with blocking, the unblock message is shown without waiting for the request
                // to finish.
                onError(blockOffMessage)
            }
        }
    }
}
