package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.runtime.MutableState

/**
 * 멤버십 가입 불가 상태를 반전시키는 미리보기 이벤트 핸들러.
 */
internal class ToggleCannotSubscribe(
    private val cannotSubscribe: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // Flips the can't-subscribe flag that the view model exposes as cannotStartSubscribe.
        cannotSubscribe.value = !cannotSubscribe.value
    }
}
