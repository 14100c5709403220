/*
 * Shows a text on a debug-colored surface, but only when the runtime debug flag is set; otherwise
 * it draws nothing.
 */
package com.pellavio.cherrypic.widgets.common.component.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pellavio.cherrypic.data.test.test.RUNTIME_MODE_IS_DEBUG
import com.pellavio.cherrypic.data.theme.color.cherrypicFgDebug
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_DEBUG_VIEW_SURFACE_COLOR
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * 디버그용 텍스트.
 *
 * 디버그 모드에서만 표출되는 컴포넌트입니다.
 *
 * @param text 표출될 텍스트.
 * @param modifier 레이아웃 변경 요소.
 * */
@Composable
fun CherrypicNewDebugText(text: String, modifier: Modifier = Modifier) {
  val runtimeModeIsDebug = RUNTIME_MODE_IS_DEBUG

  // When the flag is false, nothing is emitted, so the caller's modifier is unused and the text
  // takes no layout space.
  if (runtimeModeIsDebug) {
    CherrypicNewSurface(
      modifier = Modifier.then(modifier),
      backgroundColor = CHERRYPIC_DEBUG_VIEW_SURFACE_COLOR,
    ) {
      // Font size and line height are fixed here and cannot be set by the caller.
      CherrypicNewText(
        text = text,
        contentColor = cherrypicFgDebug,
        fontSize = 14f,
        lineHeight = 18f,
      )
    }
  }
}
