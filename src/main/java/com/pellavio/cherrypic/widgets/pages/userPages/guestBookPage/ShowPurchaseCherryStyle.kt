package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

/**
 * 캔버스 스타일 구입 가이드 창을 보여주는 콜백 클래스입니다.
 *
 * @param setPurchaseCherryStyleVisibility 구입 가이드 창 표시 상태를 설정합니다.
 */
internal class ShowPurchaseCherryStyle(
    private val setPurchaseCherryStyleVisibility: (Boolean) -> Unit,
) : () -> Unit {
    /**
     * Passing true shows the style purchase guide.
     */
    override fun invoke() = setPurchaseCherryStyleVisibility(true)
}
