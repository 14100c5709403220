/*
 * Holds two fixed composable lambdas for a language-setting dialog, each built once when the
 * object is first used. The first runs in a BoxScope and takes a Color parameter that its body
 * does not read. It draws the settings icon as a 28 dp glyph inside a 40 dp box. The second runs
 * as a lazy list item. It draws a full-width divider and then two left-aligned gray text lines
 * taken from string resources.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

internal object LanguageSettingDialogSingletons {
  val lambda1: @Composable BoxScope.(Color) -> Unit = {
    CherrypicNewIcon(
      iconResId = anse.yeeun.stickit.ui.R.drawable.my_page_setting_icon,
      boxSize = 40.dp,
      iconSize = 28.dp,
    )
  }
  /**
   * The LazyItemScope receiver means this content runs as an item of a lazy list. The Column fills
   * the item width and stacks its children from the top, aligned to the start edge.
   */
  val lambda2: @Composable LazyItemScope.() -> Unit = {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // With the 10 dp gap above the divider, the 1 dp divider itself and the 15 dp gap below it,
      // the first text line starts 26 dp below the item top.
      Spacer(modifier = Modifier.height(10.dp))
      TabRowDefaults.Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = STICKIT_GRAY80,
      )
      Spacer(modifier = Modifier.height(15.dp))
      // Both text lines use the same style from ETypographyStickit.newStyle: 14 sp text on a 20 sp
      // line height, weight 600, start-aligned. A one-line string is therefore 20 sp tall.
      StickitText(
        stringResId = com.pellavio.cherrypic.R.string.setting_page_language_setting_dialog_hope_1,
        textColor = STICKIT_GRAY50,
        textStyle =
            ETypographyStickit.newStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Start,
              ),
      )
      // Only 4 dp separates the two strings, so they sit close together as one block under the
      // divider.
      Spacer(modifier = Modifier.height(4.dp))
      StickitText(
        stringResId = com.pellavio.cherrypic.R.string.setting_page_language_setting_dialog_hope_2,
        textColor = STICKIT_GRAY50,
        textStyle =
            ETypographyStickit.newStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Start,
              ),
      )
    }
  }
}
