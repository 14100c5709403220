package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.data.theme.color.cherrypicBgWhite
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

internal object ComposableSingletonsMyActivityLogViewKt2 {
  /**
   * The LazyItemScope receiver type lets this be passed directly as the content of a lazy list
   * item.
   */
  private val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
      CherrypicNewSurface(
          color = cherrypicBgWhite,
          content = ComposableSingletonsMyActivityLogViewKt.lambda9,
      )
  }

  internal val lambda1: @Composable LazyItemScope.() -> Unit
    @JvmName("getLambda-1")
    get() = `lambda-1`
}
