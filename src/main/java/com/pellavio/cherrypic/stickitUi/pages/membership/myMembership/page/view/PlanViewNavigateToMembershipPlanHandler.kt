package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

/**
 * 확인된 클릭에서 멤버십 플랜 화면 이동을 호출합니다.
 */
private class PlanViewNavigateToMembershipPlanHandler(
    private val navigateToMembershipPlan: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // A false argument means the click was not confirmed, so no navigation to the membership
        // plan happens.
        if (confirmed) {
            navigateToMembershipPlan()
        }
    }
}
