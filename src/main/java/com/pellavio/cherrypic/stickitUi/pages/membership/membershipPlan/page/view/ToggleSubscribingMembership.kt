/*
 * Flips the given subscribing flag on each call, so two calls in a row leave it as it started.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.runtime.MutableState

/**
 * 멤버십 가입 상태를 반전시키는 미리보기 이벤트 핸들러.
 */
internal class ToggleSubscribingMembership(
    private val subscribingMembership: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        subscribingMembership.value = !subscribingMembership.value
    }
}
