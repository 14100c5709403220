package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

/**
 * 파티 디테일을 접기 위한 상세 페이지 콜백 함수
 */
internal class CollapseDetail(
    private val expandDetail: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // It always passes false, so this callback only collapses.
        expandDetail(false)
    }
}
