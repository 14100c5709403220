package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTableFooter

internal object ComposableSingletonsMyActivityLogViewKt3 {
  /**
   * This is private and set up once with the object, so every read through lambda1 returns this
   * same instance.
   */
  private val `lambda-1`: @Composable LazyItemScope.() -> Unit = { MyActivityLogTableFooter(modifier = Modifier.fillMaxWidth()) }

  internal val lambda1: @Composable LazyItemScope.() -> Unit
    @JvmName("getLambda-1")
    get() = `lambda-1`
}
