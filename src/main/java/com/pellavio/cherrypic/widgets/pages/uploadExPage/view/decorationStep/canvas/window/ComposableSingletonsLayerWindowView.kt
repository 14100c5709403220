package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.canvas.window

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

// Plus icon shown as StickitButton content; the content color is not used.
internal val lambda1: @Composable BoxScope.(Color) -> Unit = { _ -> CherrypicNewIcon(iconRes = R.drawable.new_fg_plus, iconSize = 14.dp, size = 48.dp) }
