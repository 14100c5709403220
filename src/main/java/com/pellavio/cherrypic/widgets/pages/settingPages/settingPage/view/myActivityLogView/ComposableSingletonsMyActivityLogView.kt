/*
 * Holds a fixed set of composable lambdas for the activity log table: loading placeholders,
 * headers, log rows, empty-state messages, footer labels and a spacer. Each one is a val on a
 * singleton object, so it is built once and the same instance is reused by every caller. The
 * LazyItemScope lambdas can only run with that receiver, as lazy list item content, while the ()
 * -> Unit ones are plain slots. Several lambdas draw the same row body and differ only in surface
 * shape and border, so the caller can pick the look that fits the row's position.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.cherrypicBgWhite
import com.pellavio.cherrypic.data.theme.color.cherrypicBlue50
import com.pellavio.cherrypic.data.theme.color.cherrypicNeutral50
import com.pellavio.cherrypic.data.theme.color.cherrypicNeutral70
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTableFooter

object `ComposableSingletons$MyActivityLogViewKt` {
  internal val lambda_1: @Composable () -> Unit = {
    LoadingTableHead()
  }
  /**
   * Loading row on a RectangleShape surface with no border, so stacked rows meet without rounded
   * gaps.
   */
  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    CherrypicNewSurface(bgColor = cherrypicBgWhite, shape = RectangleShape) {
      LoadingTableContents()
    }
  }
  /**
   * Same loading row, but on the default surface shape with a neutral border instead of a forced
   * rectangle.
   */
  internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
    CherrypicNewSurface(bgColor = cherrypicBgWhite, borderColor = cherrypicNeutral50) {
      LoadingTableContents()
    }
  }
  /**
   * Only the bottom corners are rounded at 24.dp, so this fits under the last row. The divider
   * separates the centered label from the rows above it.
   */
  internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
    CherrypicNewSurface(bgColor = cherrypicBgWhite, shape = RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp), borderColor = cherrypicNeutral50) {
      Divider(color = cherrypicNeutral50)
      Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        Text(text = "더보기", color = cherrypicNeutral50)
      }
    }
  }
  internal val lambda_5: @Composable () -> Unit = {
    MyActivityLogTableHead(modifier = Modifier.fillMaxWidth())
  }
  internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
    CherrypicNewSurface(bgColor = cherrypicBgWhite, shape = RectangleShape) {
      // toBeLogItem is read each time the lambda runs, not when it is created, so every use of
      // this shared instance shows whatever toBeLogItem holds at that moment.
      ActivityLogTableCommonContent(name = toBeLogItem.name, imageRes = toBeLogItem.resId)
    }
  }
  /**
   * Lambdas 6, 7, 8, 12 and 18 all draw this same row body; this one adds a neutral border on the
   * default shape.
   */
  internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
    CherrypicNewSurface(bgColor = cherrypicBgWhite, borderColor = cherrypicNeutral50) {
      ActivityLogTableCommonContent(name = toBeLogItem.name, imageRes = toBeLogItem.resId)
    }
  }
  /**
   * Rounded at 24.dp on every corner and bordered, so the row can stand alone as a card.
   */
  internal val lambda_8: @Composable LazyItemScope.() -> Unit = {
    CherrypicNewSurface(bgColor = cherrypicBgWhite, shape = RoundedCornerShape(24.dp), borderColor = cherrypicNeutral50) {
      ActivityLogTableCommonContent(name = toBeLogItem.name, imageRes = toBeLogItem.resId)
    }
  }
  /**
   * Empty-state message with 24.dp vertical padding. Unlike lambda_20, it uses a rectangle shape
   * and has no width modifier, so its width is left to the parent.
   */
  internal val lambda_9: @Composable () -> Unit = {
    CherrypicNewSurface(paddingVertical = 24.dp, bgColor = cherrypicBgWhite, shape = RectangleShape) {
      Text(text = "현재 계정정보에 상용구 로그가 없습니다.", color = cherrypicNeutral70)
    }
  }
  internal val lambda_10: @Composable LazyItemScope.() -> Unit = {
    CherrypicNewSurface(bgColor = cherrypicBgWhite, shape = RoundedCornerShape(24.dp), borderColor = cherrypicNeutral50) {
      // Divider is called without a color here, so it uses its default color rather than the
      // neutral shade lambda_4 passes.
      Divider()
      Text(text = "닫기", color = cherrypicNeutral50, modifier = Modifier.padding(8.dp, 16.dp))
    }
  }
  internal val lambda_11: @Composable LazyItemScope.() -> Unit = {
    Text(text = "로그가 존재하지 않습니다.")
  }
  /**
   * Bare row body with no surface, for callers that supply their own container.
   */
  internal val lambda_12: @Composable LazyItemScope.() -> Unit = {
    ActivityLogTableCommonContent(name = toBeLogItem.name, imageRes = toBeLogItem.resId)
  }
  internal val lambda_13: @Composable () -> Unit = {
    Text(modifier = Modifier, text = "파일명")
  }
  /**
   * Passes lambda_13 as the surface content, so the header text comes from that shared instance
   * rather than a new lambda.
   */
  internal val lambda_14: @Composable LazyItemScope.() -> Unit = {
    CherrypicNewSurface(bgColor = cherrypicBgWhite, content = lambda_13)
  }
  internal val lambda_15: @Composable LazyItemScope.() -> Unit = {
    MyActivityLogTableFooter(Modifier.fillMaxWidth())
  }
  internal val lambda_16: @Composable LazyItemScope.() -> Unit = {
    EmptyTableView(Modifier.fillMaxWidth())
  }
  /**
   * Reserves a fixed 63.dp full-width blank item in the list.
   */
  internal val lambda_17: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(63.dp).fillMaxWidth())
  }
  /**
   * Same rectangle surface and row body as lambda_6.
   */
  internal val lambda_18: @Composable LazyItemScope.() -> Unit = {
    CherrypicNewSurface(bgColor = cherrypicBgWhite, shape = RectangleShape) {
      ActivityLogTableCommonContent(name = toBeLogItem.name, imageRes = toBeLogItem.resId)
    }
  }
  internal val lambda_19: @Composable () -> Unit = {
    Text(text = "닫기", color = cherrypicBlue50)
  }
  /**
   * Unlike lambda_9, this stretches both the surface and the text to full width and rounds the
   * surface at 24.dp.
   */
  internal val lambda_20: @Composable () -> Unit = {
    CherrypicNewSurface(modifier = Modifier.fillMaxWidth(), paddingVertical = 24.dp, bgColor = cherrypicBgWhite, shape = RoundedCornerShape(24.dp)) {
      Text(text = "현재 계정정보에 관리자 로그가 없습니다.", color = cherrypicNeutral70, modifier = Modifier.fillMaxWidth())
    }
  }
}
