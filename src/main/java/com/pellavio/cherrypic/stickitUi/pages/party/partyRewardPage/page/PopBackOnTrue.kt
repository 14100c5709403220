package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

// 파일 파트 함수: popBack on selected
private class PopBackOnTrue(
    private val popBack: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected) {
            // Only a true selection pops back; false is ignored, so the screen stays.
            popBack()
        }
    }
}
