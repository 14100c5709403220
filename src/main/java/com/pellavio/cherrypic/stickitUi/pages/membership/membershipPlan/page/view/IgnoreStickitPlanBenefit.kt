package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import com.pellavio.cherrypic.stickitUi.pages.membership.data.StickitPlanBenefit

/**
 * 전달된 플랜 혜택을 무시하는 미리보기 이벤트 핸들러.
 */
internal object IgnoreStickitPlanBenefit : (StickitPlanBenefit) -> Unit {

    /**
     * Takes the benefit only to match the callback signature; the value is discarded.
     */
    override fun invoke(benefit: StickitPlanBenefit) = Unit // 동작 없음
}
