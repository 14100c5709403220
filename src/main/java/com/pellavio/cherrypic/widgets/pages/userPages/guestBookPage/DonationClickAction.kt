package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

/**
 * 후원 계좌 클릭 시 동작을 처리하는 콜백 클래스입니다.
 *
 * 조건 처리:
 * - 비로그인 → 계정 페이지로 이동
 * - 로그인 + 본인 유저 페이지 → 설정 페이지 후원 섹션으로 이동
 * - 로그인 + 타인 유저 페이지 → 아무 동작 없음
 *
 * @param viewModel 화면 상태 및 로그인 상태를 관리하는 뷰모델입니다.
 * @param navigateToAccounts 계정 페이지로 이동합니다.
 * @param ownerUserId 현재 유저 페이지의 소유자 ID입니다.
 * @param navigateToSettingPageDonation 설정 페이지 후원 섹션으로 이동합니다.
 */
internal class DonationClickAction(
    private val viewModel: GuestBookViewModel,
    private val navigateToAccounts: () -> Unit,
    private val ownerUserId: Long,
    private val navigateToSettingPageDonation: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Logged-out users are sent to the accounts page whoever owns the page.
        if (!viewModel.isLogin()) {
            navigateToAccounts()
            return
        }

        val selfUserId = viewModel.selfUserId.value
        // When selfUserId is still null, the click does nothing, even on the user's own page.
        if (selfUserId != null && selfUserId == ownerUserId) {
            navigateToSettingPageDonation()
        }
    }
}
