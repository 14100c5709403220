package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.runtime.MutableState

/**
 * 체리 스타일 플랜 보유 상태를 반전시키는 미리보기 이벤트 핸들러.
 */
internal class TogglePurchasedStylePlan(
    private val purchasedStylePlan: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Flips style plan ownership, which decides both isPlanPurchased and the style receipt.
        purchasedStylePlan.value = !purchasedStylePlan.value
    }
}
