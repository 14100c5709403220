package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTableFooter

internal object ComposableSingletonsMyActivityLogViewKt18 {
  /**
   * The footer fills the row width; Modifier.fillMaxWidth is the only modifier it gets here.
   */
  private val `lambda-1`: @Composable LazyItemScope.() -> Unit = { MyActivityLogTableFooter(modifier = Modifier.fillMaxWidth()) }

  /**
   * The getter's JvmName "getLambda-1" is the name callers link against, so renaming it breaks
   * them.
   */
  internal val lambda1: @Composable LazyItemScope.() -> Unit
    @JvmName("getLambda-1")
    get() = `lambda-1`
}
