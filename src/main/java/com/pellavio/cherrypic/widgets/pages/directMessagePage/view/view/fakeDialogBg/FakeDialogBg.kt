/*
 * Draws an empty clickable gray surface at 70% opacity and sends each click to onClick.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.fakeDialogBg

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_258
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
fun FakeDialogBg(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    CherrypicNewSurface(
        modifier = modifier
            .cherrypicClickable {
                onClick()
            },
        color = fakeDialogBgColor
    ) {}
}

/**
 * This is a getter, so the copy is made again on each read instead of being stored once.
 */
val fakeDialogBgColor: Color
    get() = CHERRYPIC_GRAY_258.copy(alpha = 0.7f)
