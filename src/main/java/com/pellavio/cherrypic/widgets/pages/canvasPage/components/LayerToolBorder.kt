/*
 * Maps a layer tool's selected flag to a 1 dp STICKIT_GRAY80 border; being a function object, it
 * is invoked like a lambda.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80

private object LayerToolBorder : (Boolean) -> BorderStroke {
    override fun invoke(selected: Boolean): BorderStroke {
        return BorderStroke(1.dp, STICKIT_GRAY80)
    }
}
