/*
 * Box content that centers a check icon whose checked state follows selectModeVisibility.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.page

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.stickitUi.component.icon.check.StickitCheckIcon3

// 파일 파트 함수: 선택 모드 체크 아이콘
private class SelectModeCheckIcon(
    private val selectModeVisibility: State<Boolean>,
) {
    @Composable
    operator fun BoxScope.invoke() {
        // Reading selectModeVisibility.value inside the composable subscribes to it, so the icon
        // recomposes when select mode changes.
        StickitCheckIcon3(
            modifier = Modifier.align(Alignment.Center),
            isChecked = selectModeVisibility.value,
        )
    }
}
