package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan

/**
 * 전달된 체리 플랜을 무시하는 미리보기 이벤트 핸들러.
 */
internal object IgnoreCherryPlan : (ETypeCherryPlan) -> Unit {

    /**
     * Takes the plan type only to match the callback signature; the value is discarded.
     */
    override fun invoke(type: ETypeCherryPlan) = Unit // 동작 없음
}
