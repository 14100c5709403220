/*
 * Shared composable lambdas for the sticker-information input screen: a "Finish" button label that
 * follows the caller's color, and a fixed close icon. As top-level vals, each lambda is created
 * once and reused wherever it is passed.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.uploadSticker

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// "Finish" label shown as StickitButton content, drawn in the button's content color.
internal val lambda1: @Composable BoxScope.(Color) -> Unit = { color -> StickitText(textId = R.string.common_button_finish, modifier = Modifier.padding(horizontal = 10.dp), color = color, style = ETypographyStickit.TITLE_LARGE.style()) }

/**
 * Close icon with an 11dp glyph in a 24dp area; it takes no color parameter, so it cannot follow a
 * caller's content color the way lambda1 does.
 */
internal val lambda2: @Composable () -> Unit = { CherrypicNewIcon(iconRes = R.drawable.new_fg_close, iconSize = 11.dp, size = 24.dp) }
