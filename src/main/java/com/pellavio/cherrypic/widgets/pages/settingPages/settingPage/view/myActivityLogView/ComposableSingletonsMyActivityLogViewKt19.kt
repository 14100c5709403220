package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsMyActivityLogViewKt19 {
  private val `lambda-1`: @Composable LazyItemScope.() -> Unit = { EmptyTableView(modifier = Modifier.fillMaxWidth()) }

  internal val lambda1: @Composable LazyItemScope.() -> Unit
    /**
     * With this JVM name the getter is called as getLambda-1.
     */
    @JvmName("getLambda-1")
    get() = `lambda-1`
}
