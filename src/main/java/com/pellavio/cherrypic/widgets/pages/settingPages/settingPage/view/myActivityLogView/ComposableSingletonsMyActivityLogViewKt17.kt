package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.data.theme.color.cherrypicBgWhite
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

internal object ComposableSingletonsMyActivityLogViewKt17 {
  /**
   * The surface content comes from lambda5 in ComposableSingletonsMyActivityLogViewKt, so changing
   * that lambda changes this item too.
   */
  private val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
      CherrypicNewSurface(
          color = cherrypicBgWhite,
          content = ComposableSingletonsMyActivityLogViewKt.lambda5,
      )
  }

  /**
   * Exposed through a getter so the private backticked field stays hidden while callers read a
   * stable name.
   */
  internal val lambda1: @Composable LazyItemScope.() -> Unit
    @JvmName("getLambda-1")
    get() = `lambda-1`
}
