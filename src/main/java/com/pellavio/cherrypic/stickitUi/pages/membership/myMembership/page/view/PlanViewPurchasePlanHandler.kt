/*
 * Forwards to purchasePlan only when invoked with true, and a false call returns without side
 * effects.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

/**
 * 확인된 클릭에서 플랜 구매를 호출합니다.
 */
private class PlanViewPurchasePlanHandler(
    private val purchasePlan: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            purchasePlan()
        }
    }
}
