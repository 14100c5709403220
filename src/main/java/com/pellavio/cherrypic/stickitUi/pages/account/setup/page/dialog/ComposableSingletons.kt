/*
 * Holds two composable lambdas as object fields, so each is created once and reused. One shows the
 * gender-selection dialog with empty callbacks and no current gender. The other draws the dialog's
 * submit label inside a box.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.setup.page.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

object ComposableSingletons {
  object AccountSetupPageSelectGenderDialogKt {
    internal val lambda_1: @Composable () -> Unit = { AccountSetupPageSelectGenderDialog(
    onDismissRequest = {  },
    currentGender = rememberUpdatedState(null),
    saveGender = { }
    ) }

    /**
     * The caller supplies the text color. The label is centered in the enclosing box, and align is
     * only reachable through the BoxScope receiver, which is why the modifier is built inside
     * with(boxScope).
     */
    internal val lambda_2: @Composable BoxScope.(Color) -> Unit = { color: Color -> val boxScope = this
    StickitText(
    textContents = R.string.account_setup_page_select_gender_submit_button,
    modifier = with(boxScope) {
    Modifier
    .padding(horizontal = 20.dp, vertical = 9.dp)
    .align(Alignment.Center) },
    color = color,
    style = ETypographyStickit.newStyle(
    fontSize = 16.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight(700),
    textAlign = TextAlign.Center)) }
  }
}
