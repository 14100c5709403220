/*
 * Provides the table footer as a LazyItemScope composable lambda, so a lazy list can add it as an
 * item, with the footer stretched to the full row width.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTableFooter

internal object MyActivityLogViewLambda14 {
    val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
      MyActivityLogTableFooter(modifier = Modifier.fillMaxWidth())
    }
    
  }
