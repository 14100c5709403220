package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import androidx.compose.runtime.State

// 파일 파트 함수: 선택 모드 토글 (전달된 값은 무시)
private class SelectModeToggle(
    private val showSelectMode: (Boolean) -> Unit,
    private val selectModeVisibility: State<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The passed checked value is ignored; the toggle always flips the current visibility, so
        // true becomes false and false becomes true.
        val current = selectModeVisibility.value
        showSelectMode(!current)
    }
}
