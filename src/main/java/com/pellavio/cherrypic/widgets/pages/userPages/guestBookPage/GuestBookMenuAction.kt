package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.data.enumData.menu.EMenuGuestBook

/**
 * 게스트북 카드의 메뉴 클릭 시 동작을 처리하는 콜백 클래스입니다.
 *
 * 조건 처리:
 * - 비로그인 → 계정 페이지로 이동
 * - 로그인 → 삭제 또는 신고 다이얼로그 표시
 *
 * @param viewModel 화면 상태 및 로그인 상태를 관리하는 뷰모델입니다.
 * @param showDeleteDialog 삭제 확인 다이얼로그를 표시합니다.
 * @param showReportDialog 신고 다이얼로그를 표시합니다.
 * @param navigateToAccounts 계정 페이지로 이동합니다.
 */
internal class GuestBookMenuAction(
    private val viewModel: GuestBookViewModel,
    private val showDeleteDialog: (Long) -> Unit,
    private val showReportDialog: (Long) -> Unit,
    private val navigateToAccounts: () -> Unit,
) : (Long, EMenuGuestBook) -> Unit {

    override fun invoke(guestbookId: Long, menuOption: EMenuGuestBook) {
        // The login check comes before the menu option, so logged-out users never see either
        // dialog.
        if (!viewModel.isLogin()) {
            navigateToAccounts()
            return
        }

        // Only DELETE and REPORT act. Every other option is ignored.
        when (menuOption) {
            EMenuGuestBook.DELETE -> showDeleteDialog(guestbookId)
            EMenuGuestBook.REPORT -> showReportDialog(guestbookId)
            else -> Unit
        }
    }
}
