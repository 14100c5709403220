package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

/**
 * 아무 동작도 하지 않는 미리보기 이벤트 핸들러.
 */
internal object PreviewNoOpOpenCannotSubscribeGuide : () -> Unit {

    /**
     * Shared singleton that ignores every call, for parameters that need a no-argument callback.
     */
    override fun invoke() = Unit // 동작 없음
}
