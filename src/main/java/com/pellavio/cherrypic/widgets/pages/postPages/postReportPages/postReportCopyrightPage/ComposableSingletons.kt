package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportCopyrightPage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.POST_REPORT_COPYRIGHT_PAGE_BACK_BUTTON_TEXT_COLOR
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

object ComposableSingletonsPostReportCopyrightPageKt {
  /**
   * The spacer comes first, so the title is drawn after an 8 dp horizontal gap.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Spacer(
      modifier = Modifier.width(8.dp)
    )
    CherrypicNewText(
        stringResourceId = R.string.post_report_copyright_select_report_title,
        resourceTextColor = POST_REPORT_COPYRIGHT_PAGE_BACK_BUTTON_TEXT_COLOR,
        fontSize = 15f,
        lineHeight = 26f
    )
  }

  internal val lambda_2: @Composable () -> Unit = {
    Spacer(
      modifier = Modifier.width(8.dp)
    )
    CherrypicNewText(
        stringResourceId = R.string.post_report_copyright_select_report_title,
        resourceTextColor = POST_REPORT_COPYRIGHT_PAGE_BACK_BUTTON_TEXT_COLOR,
        fontSize = 15f,
        lineHeight = 26f
    )
  }
}
