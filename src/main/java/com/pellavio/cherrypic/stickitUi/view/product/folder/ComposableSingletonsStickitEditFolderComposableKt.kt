/*
 * Keeps three composable lambdas on one object, so each instance is created once and reused across
 * compositions. The first fills a Row with a 12 dp gap and then add and edit buttons. Both buttons
 * are enabled, have empty click handlers and carry test tags from ETagMyPageEditFolderDialog. The
 * other two take a Color argument: one centres an edit-finish label in a Box, and the other draws
 * the add icon tinted with that colour.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.test.uiTag.pages.myPage.ETagMyPageEditFolderDialog
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Suppress("ktlint")
internal object ComposableSingletonsStickitEditFolderComposableKt {
  /**
   * The RowScope receiver ties this content to a Row. The Spacer comes first, so the add button
   * starts 12 dp after whatever precedes it.
   */
  @JvmField
  val lambda_1: @Composable RowScope.() -> Unit = {
    Spacer(Modifier.width(12.dp))
    AddButton(onClickAddButton = {}, isDisabled = false, tag = ETagMyPageEditFolderDialog.ADD_FOLDER_BUTTON.tag)
    EditButton(onClickEdit = {}, isDisabled = false, tag = ETagMyPageEditFolderDialog.EDIT_FOLDER_BUTTON.tag)
  };

  @JvmField
  val lambda_2: @Composable BoxScope.(Color) -> Unit = { btnTextColor ->
    StickitText(textRes = R.string.common_button_edit_finish, modifier = Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 8.dp), color = btnTextColor, style = ETypographyStickit.newStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center))
  };

  /**
   * The padding is passed to CherrypicNewIcon as arguments rather than through a Modifier. The
   * drawable comes from the anse.yeeun.stickit.ui R class, not the app's own R.
   */
  @JvmField
  val lambda_3: @Composable BoxScope.(Color) -> Unit = { iconColor ->
    CherrypicNewIcon(iconResId = anse.yeeun.stickit.ui.R.drawable.my_page_add_icon, horizontalPadding = 16.dp, verticalPadding = 40.dp, tint = iconColor)
  };
}
