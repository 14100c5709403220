package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

/**
 * 게스트북 보관함 용량을 구매하는 콜백 클래스입니다.
 *
 * 조건 처리:
 * - 로그인 상태 확인
 * - 체리 잔액 vs 필요 체리 비교
 * - 체리 부족 시 충전 페이지로 이동
 */
internal class PurchaseStorageAction(
    private val viewModel: GuestBookViewModel,
    private val navigateToCherryChargePageByLessCherry: () -> Unit,
    private val onError: (String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val onSuccessGuestbookPurchase: () -> Unit,
) : (Int) -> Unit {

    override fun invoke(additionalCapacity: Int) {
        // A logged-out user gets no error callback and no navigation. The purchase is simply
        // skipped.
        if (!viewModel.isLogin()) {
            // 로그인이 필요한 기능입니다.
            return
        }

        // With no known price, the action stops and makes no purchase.
        val requiredCherry = viewModel.boxSizeUp5Price.value ?: return
        // The balance is cut to Int before the comparison. For example, a balance of 4 against a
        // price of 5 opens the charge page instead.
        if (viewModel.cherryBalance.value.toInt() < requiredCherry) {
            navigateToCherryChargePageByLessCherry()
            return
        }

        viewModel.purchaseGuestbookStorage(
            type = additionalCapacity,
            onError = onError,
            onDisconnected = onDisconnected,
            onSuccess = onSuccessGuestbookPurchase,
        )
    }
}
