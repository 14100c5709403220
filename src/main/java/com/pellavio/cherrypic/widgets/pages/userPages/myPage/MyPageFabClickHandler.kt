package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import com.amplitude.android.Amplitude

/**
 * 마이 페이지의 Floating Action Button 클릭 이벤트를 처리하는 핸들러입니다.
 * 
 * @param amplitude Amplitude 분석
 * @param onFabClicked FAB 클릭 시 실행할 함수
 */
class MyPageFabClickHandler(
    private val amplitude: Amplitude,
    private val onFabClicked: () -> Unit
) : () -> Unit {
    
    override fun invoke() {
        trackNoteCreate()
    }
    
    /**
     * Sends "note_create" with where=home first, then runs onFabClicked, so every click is tracked
     * before the action.
     */
    private fun trackNoteCreate() {
        amplitude.track(
            "note_create",
            eventProperties = mapOf("where" to "home")
        )
        onFabClicked()
    }
}
