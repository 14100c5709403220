package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.runtime.MutableState

/**
 * 체리 스튜디오 플랜 보유 상태를 반전시키는 미리보기 이벤트 핸들러.
 */
internal class TogglePurchasedStudioPlan(
    private val purchasedStudioPlan: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Flips studio plan ownership, which decides both isPlanPurchased and the studio receipt.
        purchasedStudioPlan.value = !purchasedStudioPlan.value
    }
}
