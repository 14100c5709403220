package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogChargePhoneHeader

internal object ComposableSingletonsMyActivityLogViewKt5 {
  /**
   * The charge header gets an empty phone number, so it is drawn with no number.
   */
  private val `lambda-1`: @Composable () -> Unit = { MyActivityLogChargePhoneHeader(
      modifier = Modifier.fillMaxWidth().padding(end = 20.dp),
      chargePhoneNumber = ""
  )
  }

  internal val lambda1: @Composable () -> Unit
    @JvmName("getLambda-1")
    get() = `lambda-1`
}
