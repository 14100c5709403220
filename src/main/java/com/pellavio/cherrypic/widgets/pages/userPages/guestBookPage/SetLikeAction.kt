package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

/**
 * 하트 클릭의 콜백 클래스입니다.
 *
 * 조건 처리:
 * - 비로그인 → 계정 페이지로 이동
 * - 로그인 + 좋아요 설정 → likeGuestbook API 호출
 * - 로그인 + 좋아요 해제 → cancelLikeGuestbook API 호출
 *
 * @param viewModel 화면 상태 및 로그인 상태를 관리하는 뷰모델입니다.
 * @param onError 에러 발생 시 호출되는 콜백입니다.
 * @param onDisconnected 연결 해제 시 호출되는 콜백입니다.
 * @param navigateToAccounts 계정 페이지로 이동합니다.
 */
internal class SetLikeAction(
    private val viewModel: GuestBookViewModel,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val navigateToAccounts: () -> Unit,
) : (Long, Boolean) -> Unit {

    override fun invoke(guestbookId: Long, isLike: Boolean) {
        // Logged-out users are redirected before any like request is made.
        if (!viewModel.isLogin()) {
            navigateToAccounts()
            return
        }

        // isLike is the target state, so true sends a like and false cancels it.
        if (isLike) {
            viewModel.likeGuestbook(
                guestbookId = guestbookId,
                onError = onError,
                onDisconnected = onDisconnected,
            )
        } else {
            viewModel.cancelLikeGuestbook(
                guestbookId = guestbookId,
                onError = onError,
                onDisconnected = onDisconnected,
            )
        }
    }
}
