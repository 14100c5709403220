package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

/**
 * 작성하기 클릭의 콜백 클래스입니다.
 *
 * 조건 처리:
 * - 비로그인 → 계정 페이지로 이동
 * - 로그인 → 그림판(캔버스) 열기
 *
 * @param viewModel 화면 상태 및 로그인 상태를 관리하는 뷰모델입니다.
 * @param showGuestBookCanvas 그림판 표시 상태를 설정합니다.
 * @param navigateToAccounts 계정 페이지로 이동합니다.
 */
internal class WriteGuestBookAction(
    private val viewModel: GuestBookViewModel,
    private val showGuestBookCanvas: (Boolean) -> Unit,
    private val navigateToAccounts: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Logged-out users go to the accounts page instead of opening the canvas.
        if (viewModel.isLogin()) {
            showGuestBookCanvas(true)
        } else {
            navigateToAccounts()
        }
    }
}
